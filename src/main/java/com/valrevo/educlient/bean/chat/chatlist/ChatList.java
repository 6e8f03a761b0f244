/*
 * Chat list response that extends BaseChatGetData for the shared header fields and adds data, a
 * list of ChatListInfo entries. Each entry carries ids, begin and end times, a state, a top value,
 * a message count and the largest message id. Unlike the base class, every field here has a
 * setter, so entries can be changed in place after they are filled.
 */
package com.valrevo.educlient.bean.chat.chatlist;

import com.valrevo.educlient.bean.chat.BaseChatGetData;

import java.util.ArrayList;

public class ChatList extends BaseChatGetData{

    /**
     * Null until it is assigned; getData hands out this same list instance, so callers that modify
     * the list change this object's contents.
     */
    private ArrayList<ChatListInfo> data;

    public ArrayList<ChatListInfo> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public void setData(ArrayList<ChatListInfo> data) {
        this.data = data;
    }


    /**
     * Non-static inner class: each instance holds a reference to an enclosing ChatList and cannot
     * be created without one.
     */
    public class ChatListInfo {

        private String clientid;
        /**
         * The long and int fields are primitives, so a missing value reads as 0 and cannot be told
         * apart from a real zero.
         */
        private long conversationid;
        private long client;
        private long begintime;
        private long customerservice;
        private String orgid;
        private int conversationstate;
        private long endtime;
        private int top;
        private int messageNumber;
        /**最大消息的序号**/
        private long biggestMsgId;

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public long getConversationid() {
            return conversationid;
        }

        public void setConversationid(long conversationid) {
            this.conversationid = conversationid;
        }

        public long getClient() {
            return client;
        }

        public void setClient(long client) {
            this.client = client;
        }

        public long getBegintime() {
            return begintime;
        }

        public void setBegintime(long begintime) {
            this.begintime = begintime;
        }

        public long getCustomerservice() {
            return customerservice;
        }

        public void setCustomerservice(long customerservice) {
            this.customerservice = customerservice;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public int getConversationstate() {
            return conversationstate;
        }

        public void setConversationstate(int conversationstate) {
            this.conversationstate = conversationstate;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getMessageNumber() {
            return messageNumber;
        }

        public void setMessageNumber(int messageNumber) {
            this.messageNumber = messageNumber;
        }

        /**
         * Held as a long; narrowing it to an int would drop the high bits of large ids.
         */
        public long getBiggestMsgId() {
            return biggestMsgId;
        }

        public void setBiggestMsgId(long biggestMsgId) {
            this.biggestMsgId = biggestMsgId;
        }
    }
}
