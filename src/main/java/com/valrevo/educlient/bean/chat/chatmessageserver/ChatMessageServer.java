/*
 * Models a chat payload received from the server: the inherited fields of BaseChatGetData plus a
 * single ChatInfo record held in data. ChatInfo carries one message with its sender and receiver
 * ids, conversation and message ids, display details of the sender, a type code, size values and a
 * send time. Neither class checks or converts its values, so readers get exactly what was set.
 * Unset numeric fields read as 0 and unset strings read as null.
 */
package com.valrevo.educlient.bean.chat.chatmessageserver;

import com.valrevo.educlient.bean.chat.BaseChatGetData;

public class ChatMessageServer extends BaseChatGetData {

    /**
     * Null until setData is called, so callers of getData must handle a payload that carried no
     * record.
     */
    private ChatInfo data;

    public ChatInfo getData() {
        return data;
    }

    public void setData(ChatInfo data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so every ChatInfo holds a reference to an enclosing
     * ChatMessageServer, and code outside the outer class must create one as outer.new ChatInfo().
     */
    public class ChatInfo {
        private String msg;
        /**
         * Sender and receiver ids are longs, so a missing value reads as 0 rather than null and
         * cannot be told apart from an id of 0.
         */
        private long touser;
        private String cityfullname;
        private String portraitaddress;
        private long conversationid;
        private String appflag;
        private String nickname;
        private long msgid;
        private long fromuser;
        /**
         * The type code is a plain int with no check on its range; width, height and length below
         * are likewise unchecked ints.
         */
        private int msgtype;
        private String orgid;
        private int width;
        private int height;
        private int length;
        private long sendtime;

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

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }
    }

}
