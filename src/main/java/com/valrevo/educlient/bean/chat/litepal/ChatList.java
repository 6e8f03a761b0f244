/*
 * Stores one row of the chat conversation list as a LitePal model, since it extends
 * LitePalSupport, so each field here maps to a column of its table. Besides the conversation id
 * and the last message's text, type, time, id and send state, it keeps an unread count, a top
 * value and the organization's id, name, campus and portrait. It also keeps three spare string
 * columns and an item type. Equality and hashing look only at orgId, so collections treat all
 * entries for one organization as a single entry.
 */
package com.valrevo.educlient.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

public class ChatList extends LitePalSupport{
    private long conversationId;
    /**
     * Top, unread count, send state and item type are plain ints with no range check in this
     * class.
     */
    private int top;
    private int unreadCount;
    private String lastMessage;
    private int lastMessageType;
    private long lastMessageDate;
    private long lastMessageId;
    private long userNo;
    private int sendState;
    private String orgId;
    private String orgName;
    private String campusName;
    private String orgPortrait;
    private String chatListOne;
    private String chatListTwo;
    private String chatListThree;
    private int itemType;

    /**
     * Written out explicitly, because declaring any other constructor would otherwise drop the
     * implicit no-argument one.
     */
    public ChatList() {}

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getOrgPortrait() {
        return orgPortrait;
    }

    public void setOrgPortrait(String orgPortrait) {
        this.orgPortrait = orgPortrait;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(int lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public long getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(long lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getChatListOne() {
        return chatListOne;
    }

    public void setChatListOne(String chatListOne) {
        this.chatListOne = chatListOne;
    }

    public String getChatListTwo() {
        return chatListTwo;
    }

    public void setChatListTwo(String chatListTwo) {
        this.chatListTwo = chatListTwo;
    }

    public String getChatListThree() {
        return chatListThree;
    }

    public void setChatListThree(String chatListThree) {
        this.chatListThree = chatListThree;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Two chat list entries are equal when they have the same orgId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // ChatList, even with the same orgId.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatList chatList = (ChatList) o;

        // Entries that differ only in conversationId, unread count or last message still compare
        // equal, and two entries whose orgId is null also equal each other.
        return orgId != null ? orgId.equals(chatList.orgId) : chatList.orgId == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals: a null orgId hashes to 0, so equal entries always share a hash code.
        return orgId != null ? orgId.hashCode() : 0;
    }
}
