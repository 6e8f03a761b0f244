/*
 * Holds a reply's integer code and msg text; neither field has a setter.
 */
package com.valrevo.educlient.bean;

public class HttpBaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
