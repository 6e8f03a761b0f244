/*
 * Chat response carrying a list of unread message records. Each record identifies itself by
 * conversation id alone, so hash-based collections of records treat all messages of one
 * conversation as a single entry.
 */
package com.valrevo.educlient.bean.chat.unreadmessage;

import com.valrevo.educlient.bean.chat.BaseChatGetData;

import java.util.ArrayList;

public class UnreadMessage extends BaseChatGetData {

    private ArrayList<MessageInfo> data;

    public ArrayList<MessageInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MessageInfo> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an UnreadMessage instance. The id and time
     * fields are longs and read as 0 when unset.
     */
    public static class MessageInfo {

        private long touser;
        private String cityfullname;
        private String portraitaddress;
        private long conversationid;
        private String appflag;
        private String nickname;
        private long msgid;
        private long fromuser;
        private String msg;
        private int msgtype;
        private String orgid;
        private long sendtime;

        /**
         * width, height and length default to 0 when unset, and nothing in this class ties them to
         * msgtype.
         */
        private int width;
        private int height;
        private int length;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getTouser() {
            return touser;
        }

        public void setTouser(long touser) {
            this.touser = touser;
        }

        public String getCityfullname() {
            return cityfullname;
        }

        public void setCityfullname(String cityfullname) {
            this.cityfullname = cityfullname;
        }

        public String getPortraitaddress() {
            return portraitaddress;
        }

        public void setPortraitaddress(String portraitaddress) {
            this.portraitaddress = portraitaddress;
        }

        public long getConversationid() {
            return conversationid;
        }

        public void setConversationid(long conversationid) {
            this.conversationid = conversationid;
        }

        public String getAppflag() {
            return appflag;
        }

        public void setAppflag(String appflag) {
            this.appflag = appflag;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getMsgid() {
            return msgid;
        }

        public void setMsgid(long msgid) {
            this.msgid = msgid;
        }

        public long getFromuser() {
            return fromuser;
        }

        public void setFromuser(long fromuser) {
            this.fromuser = fromuser;
        }

        public int getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(int msgtype) {
            this.msgtype = msgtype;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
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

        /**
         * Equality ignores every field except conversationid. Two records with different msgid or
         * msg but the same conversationid are equal, so a HashSet keeps only the first one added.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass() means a subclass instance never equals a MessageInfo, even when
            // the two share a conversationid.
            if (o == null || getClass() != o.getClass()) return false;

            MessageInfo that = (MessageInfo) o;

            return conversationid == that.conversationid;

        }

        /**
         * Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, which keeps it
         * consistent with equals. For example, conversationid 4294967297 has both halves equal to
         * 1, so the XOR leaves only bit 32 set and the int cast gives 0.
         */
        @Override
        public int hashCode() {
            return (int) (conversationid ^ (conversationid >>> 32));
        }

    }
}
