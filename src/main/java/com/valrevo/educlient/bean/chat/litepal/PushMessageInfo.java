/*
 * Stores one push notification as a LitePal model, since it extends LitePalSupport, so its fields
 * map to table columns. It carries the message text and flags, the organization, student number,
 * class name, apply id, the sender's nickname and portrait, an option name, several long time
 * values and a class hour count. Identity rests on msgid alone, because equals and hashCode ignore
 * every other field.
 */
package com.valrevo.educlient.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

public class PushMessageInfo extends LitePalSupport{
    private String appflag;
    private int pushflag;
    private String msg;
    private String orgName;
    private String stuNo;
    private String portraitAddress;
    /**
     * Ids and times are longs, so unset values read as 0; two records never given a msgid
     * therefore compare equal.
     */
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

    public String getPortraitAddress() {
        return portraitAddress;
    }

    public void setPortraitAddress(String portraitAddress) {
        this.portraitAddress = portraitAddress;
    }

    public long getToUser() {
        return toUser;
    }

    public void setToUser(long toUser) {
        this.toUser = toUser;
    }
    /**
     * None of the fields has an initializer, so declaring some of them between methods changes
     * nothing at runtime.
     */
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

    private String banjiName;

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

    public String getBanjiName() {
        return banjiName;
    }

    public void setBanjiName(String banjiName) {
        this.banjiName = banjiName;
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
        // Because getClass is compared, a PushMessageInfo never equals a TeamMessageInfo, even
        // when both hold the same msgid.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PushMessageInfo teamMessageInfo = (PushMessageInfo) o;

        return msgid == teamMessageInfo.msgid;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit msgid into 32 bits by XOR-ing its high half into its low half, which
        // gives the same value as Long.hashCode. For msgid 0x100000002 the shift gives 1, the XOR
        // gives 0x100000003 and the int cast keeps 3.
        return (int) (msgid^ (msgid >>> 32));
    }
}
