/*
 * Stores one chat message as a LitePal row: extending LitePalSupport provides the library's save
 * and query methods, and each private field becomes a column. orgId, orgName, city, userNumber,
 * copy and unreadTag have setters but no getters, so this class writes them and never reads them.
 */
package com.valrevo.educlient.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

public class ChatMessage extends LitePalSupport {

    /**
     * orgId, orgName and orgPortrait are plain strings; of the three, only orgPortrait has a
     * getter.
     */
    private String orgId;
    private String orgName;
    private String orgPortrait;
    private String portrait;
    private String nickname;
    private String city;
    /**
     * interaction and userNumber are longs, so values beyond the int range are stored intact.
     */
    private long interaction;
    private long userNumber;
    /**
     * date is a long, while dateTime and dateStr are strings. Each has its own setter, and nothing
     * here derives one from another.
     */
    private long date;
    private String dateTime;
    private String dateStr;
    private String message;
    /**
     * messageType and sendMsgState are plain int codes; this class accepts any value and leaves
     * their meaning to callers.
     */
    private int messageType;
    private int sendMsgState;
    /**
     * width, height and length are ints that stay 0 until set, so a row saved without them keeps
     * 0.
     */
    private int width;
    private int height;
    private int length;
    /**
     * msgid is a separate long field, stored like any other column.
     */
    private long msgid;
    /**
     * appFlag and msgFlag are free-form strings with no checks.
     */
    private String appFlag;
    private String msgFlag;
    private boolean copy;
    private int unreadTag;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgPortrait() {
        return orgPortrait;
    }

    public void setOrgPortrait(String orgPortrait) {
        this.orgPortrait = orgPortrait;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getInteraction() {
        return interaction;
    }

    public void setInteraction(long interaction) {
        this.interaction = interaction;
    }

    public void setUserNumber(long userNumber) {
        this.userNumber = userNumber;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getSendMsgState() {
        return sendMsgState;
    }

    public void setSendMsgState(int sendMsgState) {
        this.sendMsgState = sendMsgState;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public String getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public void setCopy(boolean copy) {
        this.copy = copy;
    }

    public void setUnreadTag(int unreadTag) {
        this.unreadTag = unreadTag;
    }
}
