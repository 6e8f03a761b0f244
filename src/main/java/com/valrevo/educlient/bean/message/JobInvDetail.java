/*
 * Response bean for the detail of one job invitation: base fields come from HttpBaseBean and the
 * payload is an InvDetail in data. InvDetail stores the message, sender, status and display fields
 * exactly as set, with no derived values. The today and moreThreeDays flags are stored values, not
 * computed from senderTime or expiresTime.
 */
package com.valrevo.educlient.bean.message;

import com.valrevo.educlient.bean.HttpBaseBean;

/**
 * 对接邀约详情界面，获取详情数据Bean
 */

public class JobInvDetail extends HttpBaseBean {

    /**
     * Null until set, so check it before reading the detail's fields.
     */
    private InvDetail data;

    public InvDetail getData() {
        return data;
    }

    public void setData(InvDetail data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing JobInvDetail instance.
     */
    public class InvDetail {
        private String id; // 对接id
        /**
         * messageType and messageRecipient hold their codes as strings, while senderType,
         * recipientType and messageStatus are ints. Compare the string codes as text and the
         * others as numbers.
         */
        private String messageType; // 消息类型 0：申请 1：邀约
        private String messageRecipient; // 消息接收对象： 1：老会员 2：新会员 3：机构会员 4：公司会员
        private String messageContent; // 消息内容
        private String messageSender; // 消息发送者
        private int senderType; // 发送方类型：1：机构 2:用户
        private int recipientType; // 消息接收者类型：1：机构 2:用户
        /**
         * senderTime and expiresTime are raw strings. No expiry check runs against them here, so
         * an expired message shows only through the stored messageStatus.
         */
        private String senderTime; // 发送时间
        private String expiresTime; // 到期时间
        /**
         * Reads 0 when never set, which is not one of the listed status codes.
         */
        private int messageStatus; // 消息状态： 1：待处理 2：被拒绝 3：已过期
        private String handleResult; // 处理结果
        private String handleTime; // 处理时间
        /**
         * extendStr and extendLabel are stored verbatim; this class does not parse or validate
         * them.
         */
        private String extendStr; // 拓展字段
        private String extendLabel; //  扩展标签
        private String selectSource; // 选择源 1：职邀约-潜在会员 2：职邀约-备选会员
        private String orgName; // 邀约-发送者-机构名称
        private String campusName; // 邀约-发送者-校区名称
        private String orgLogoFile; // 机构Logo

        /**
         * Setting the time fields does not update these flags; a flag never set reads false.
         */
        private boolean today; // 邀约是否是针对当天的
        private boolean moreThreeDays; // 邀约事件日期是否还有三天及三天以上
        /**
         * A string code, unlike the int type fields above, so compare it as text.
         */
        private String type; // 类型 针对多设备同步调整使用：职邀约邀同桌数据、交友同伴初始类型（0/1）

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageRecipient() {
            return messageRecipient;
        }

        public void setMessageRecipient(String messageRecipient) {
            this.messageRecipient = messageRecipient;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageSender() {
            return messageSender;
        }

        public void setMessageSender(String messageSender) {
            this.messageSender = messageSender;
        }

        public int getSenderType() {
            return senderType;
        }

        public void setSenderType(int senderType) {
            this.senderType = senderType;
        }

        public int getRecipientType() {
            return recipientType;
        }

        public void setRecipientType(int recipientType) {
            this.recipientType = recipientType;
        }

        public String getSenderTime() {
            return senderTime;
        }

        public void setSenderTime(String senderTime) {
            this.senderTime = senderTime;
        }

        public String getExpiresTime() {
            return expiresTime;
        }

        public void setExpiresTime(String expiresTime) {
            this.expiresTime = expiresTime;
        }

        /**
         * Returns the raw status code without interpreting it.
         */
        public int getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }

        public String getHandleResult() {
            return handleResult;
        }

        public void setHandleResult(String handleResult) {
            this.handleResult = handleResult;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public String getExtendStr() {
            return extendStr;
        }

        public void setExtendStr(String extendStr) {
            this.extendStr = extendStr;
        }

        public String getExtendLabel() {
            return extendLabel;
        }

        public void setExtendLabel(String extendLabel) {
            this.extendLabel = extendLabel;
        }

        public String getSelectSource() {
            return selectSource;
        }

        public void setSelectSource(String selectSource) {
            this.selectSource = selectSource;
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

        public String getOrgLogoFile() {
            return orgLogoFile;
        }

        public void setOrgLogoFile(String orgLogoFile) {
            this.orgLogoFile = orgLogoFile;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        /**
         * Returns the stored flag only; no date arithmetic happens here.
         */
        public boolean isMoreThreeDays() {
            return moreThreeDays;
        }

        public void setMoreThreeDays(boolean moreThreeDays) {
            this.moreThreeDays = moreThreeDays;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
