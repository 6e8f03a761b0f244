/*
 * Checks input; a password passes with 6 to 18 chars inclusive, and null fails.
 */
package com.valrevo.educlient.utils;

/**
 * 输入校验
 */
public class ValidateUtil {

    //密码：6-18位
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 18;
    }
}
