/*
 * Common header fields for chat responses, including message code, sub-code, state, flags and user
 * identifiers, with getters only. Subclasses such as ChatList add a typed data payload on top of
 * these fields.
 */
package com.valrevo.educlient.bean.chat;

public class BaseChatGetData {
    private String appflag;
    private String userid;
    private String usertoken;
    /**
     * Primitive fields default to 0 when never assigned, so an absent value reads the same as a
     * real zero.
     */
    private long userno;
    private int msgcode;
    private int state;
    private int submsgcode;
    private String msgflag;
    private int serverid;

    public int getMsgcode() {
        return msgcode;
    }

    public int getSubmsgcode() {
        return submsgcode;
    }

    public String getMsgflag() {
        return msgflag;
    }

    public int getState() {
        return state;
    }

    public long getUserno() {
        return userno;
    }

    public String getAppflag() {
        return appflag;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public int getServerid() {
        return serverid;
    }

    public String getUserid() {
        return userid;
    }
}
