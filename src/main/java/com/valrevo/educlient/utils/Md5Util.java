/*
 * Turns a string into its MD5 digest, written as lowercase hexadecimal.
 */
package com.valrevo.educlient.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    @NonNull
    public static String md5(String data) {
        // Null or empty input returns "" instead of a hash.
        if (TextUtils.isEmpty(data))
            return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset before hashing.
            byte[] db = digest.digest(data.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : db) {
                // Masking with 0xFF gives the unsigned value 0-255. Single digits are padded: byte
                // 10 gives "a", then "0a". Each of the 16 digest bytes therefore adds exactly two
                // characters, making 32.
                String hexString = Integer.toHexString(0xFF & b);
                if (hexString.length() == 1) {
                    hexString =  "0" + hexString;
                }
                builder.append(hexString);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
