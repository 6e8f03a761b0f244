/*
 * Stores one team message as a LitePal model with the same fields as PushMessageInfo, except that
 * the class name is kept in className instead of banjiName. Each field maps to a table column,
 * values are stored as set with no checks, and unset numbers read as 0. Equality and hashing
 * depend only on msgid, so two instances with the same msgid are interchangeable in sets and maps,
 * whatever their other fields hold.
 */
package com.valrevo.educlient.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

public class TeamMessageInfo extends LitePalSupport{

    private String appflag;
    private int pushflag;
    private String msg;
    private String orgName;
    private String stuNo;
    public String getPortraitAddress() {
        return portraitAddress;
    }

    public void setPortraitAddress(String portraitAddress) {
        this.portraitAddress = portraitAddress;
    }

    /**
     * The field is declared below its accessors, but with no initializers anywhere in the class
     * that placement has no runtime effect.
     */
    private String portraitAddress;
    private long toUser;
    private long msgid;
    private long optionTime;
    private long beginTime;
    private long sendTime;
    private int classHour;
    private long userInteraction;

    public long getUserInteraction() {
        return userInteraction;
    }

    public void setUserInteraction(long userInteraction) {
        this.userInteraction = userInteraction;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public long getToUser() {
        return toUser;
    }

    public void setToUser(long toUser) {
        this.toUser = toUser;
    }
    private String nickName;
    private String optionName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getClassHour() {
        return classHour;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }


    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getOptionTime() {
        return optionTime;
    }

    public void setOptionTime(long optionTime) {
        this.optionTime = optionTime;
    }


    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    private String className;

    public String getAppflag() {
        return appflag;
    }

    public void setAppflag(String appflag) {
        this.appflag = appflag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPushflag() {
        return pushflag;
    }

    public void setPushflag(int pushflag) {
        this.pushflag = pushflag;
    }

    public String getStuNo() {
        return stuNo;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    // Named apart from LitePalSupport.getClassName(), which gives the model's table.
    public String getTeamClassName() {
        return className;
    }

    /**
     * The setter keeps the plain name while the getter does not, so code reading this value must
     * call getTeamClassName.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    private String applyId;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TeamMessageInfo teamMessageInfo = (TeamMessageInfo) o;

        // Only msgid decides equality, so instances never given a msgid all equal one another
        // through the default 0.
        return msgid == teamMessageInfo.msgid;

    }

    @Override
    public int hashCode() {
        // Uses the same 64-to-32-bit fold as Long.hashCode. For msgid -1 the unsigned shift gives
        // 0xFFFFFFFF, the XOR leaves only the high half set, and the int cast yields 0, the same
        // hash as msgid 0.
        return (int) (msgid^ (msgid >>> 32));
    }
}
