/*
 * Mutable chat response that carries an int count at the top level plus a nested record describing
 * one pushed item. Every field has a getter and a setter, so callers can build or rewrite the
 * whole object.
 */
package com.valrevo.educlient.bean.chat.push;

import com.valrevo.educlient.bean.chat.BaseChatGetData;

public class PushUnreadAmount extends BaseChatGetData {

    /**
     * Primitive, so an unset count reads as 0 rather than null. It is stored apart from the nested
     * data and is not derived from it.
     */
    private int unreadcount;
    private UnreadAmount data;

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public UnreadAmount getData() {
        return data;
    }

    public void setData(UnreadAmount data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so constructing it needs an existing PushUnreadAmount, e.g.
     * outer.new UnreadAmount(). Unset String fields read as null and unset numeric ones as 0.
     */
    public class UnreadAmount {

        private String msg;
        private int pushflag;
        private String nickName;
        /**
         * Ids and times are longs, so values beyond the int range (e.g. 3000000000) fit without
         * overflow.
         */
        private long msgid;
        private long sendTime;
        private long toUser;
        /**
         * applyId and appflag are strings while toUser and msgid are longs, so identifiers in this
         * record are not all the same type.
         */
        private String applyId;
        private String appflag;
        private long optionTime;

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getMsgid() {
            return msgid;
        }

        public void setMsgid(long msgid) {
            this.msgid = msgid;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getToUser() {
            return toUser;
        }

        public void setToUser(long toUser) {
            this.toUser = toUser;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getAppflag() {
            return appflag;
        }

        public void setAppflag(String appflag) {
            this.appflag = appflag;
        }

        public long getOptionTime() {
            return optionTime;
        }

        public void setOptionTime(long optionTime) {
            this.optionTime = optionTime;
        }
    }
}
