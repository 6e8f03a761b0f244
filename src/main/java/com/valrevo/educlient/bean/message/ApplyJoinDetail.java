/*
 * Response bean for the detail of one membership application: the base response fields come from
 * HttpBaseBean and the payload sits in data as a JoinDetail. JoinDetail only stores the applicant,
 * target and review fields through paired getters and setters; it derives, checks and converts
 * nothing, so each getter returns exactly what was last set.
 */
package com.valrevo.educlient.bean.message;

import com.valrevo.educlient.bean.HttpBaseBean;

public class ApplyJoinDetail extends HttpBaseBean {

    /**
     * Payload of the response; null until set, so check it before reading any detail field.
     */
    private JoinDetail data;

    public JoinDetail getData() {
        return data;
    }

    public void setData(JoinDetail data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * ApplyJoinDetail instance.
     */
    public class JoinDetail {

        /**
         * Every identifier here is a string, including orgId, targetId and orgStuId. Compare them
         * with equals, not as numbers.
         */
        private String id; // 申请列表“申请id”字段
        private String orgId; // 机构id
        private String orgName; //机构名称
        private String campusName; //分校名称
        private String orgLogFile; //机构log
        /**
         * Holds only the name; which kind of target it names is given by targetType below.
         */
        private String targetName; //目标名称
        private String className; // 班级名称
        private String orgStuId; // 机构学员id
        private String bindingUserId; // 绑定人申请id
        private String bindingUserInteraction; // 绑定人圈圈号
        private String introduceUserName; // 介绍人名称
        private String introduceUserInteraction; // 介绍人圈圈号
        /**
         * applyType and targetType keep their codes as strings, so compare them against "1" or "2"
         * as text. Comparing them to an int literal does not compile.
         */
        private String applyType; // 申请类型：1：会员 2：老师&会员
        private String targetType; // 申请目标类型：1：机构 2：班级
        private String targetId; // 申请目标id
        private String stuName; // 学员名
        /**
         * The ID number, birthday and phone are raw strings; this class applies no format check or
         * parsing to them.
         */
        private String idNo; // 身份证号码
        private String birthday; // 出生日期
        /**
         * age is a string rather than a number, so any arithmetic on it needs an explicit parse by
         * the caller.
         */
        private String age; // 年龄
        private String phone; // 手机号
        private String photoAddress; // 照片地址
        private String interactionNumber; // 交互号
        private String urgentPhone; // 紧急联系人号码
        private String urgentName; // 紧急联系人名称
        /**
         * applyTime, acceptedTime, createTime and updateTime stay as delivered strings. Nothing
         * here turns them into dates, so their format is whatever the setter received.
         */
        private String applyTime; // 申请时间
        private String acceptedTime; // 通过/拒绝时间
        private String acceptedResult; // 通过结果
        private String acceptedRemark; // 通过/拒绝备注
        private String createTime;
        private String updateTime;
        /**
         * Stored as one ready-made label. It is not built from orgName, campusName and className,
         * so changing those three leaves this value untouched.
         */
        private String showClassName; // 报班名称 “机构名称-分校名称-班级名称”
        /**
         * An int field never set reads 0, which is none of the codes listed for applyStatus or
         * gender.
         */
        private int targetClassTimes; // 当前课时数
        private int applyStatus; // 申请状态：1：待审批 3：通过 4：拒绝
        /**
         * A boolean field never set reads false, so isAutoAttention returns false in that case.
         */
        private boolean autoAttention; // 拒绝后，是否自动关注，0：否 1：是
        private int gender; // 性别 1:女 2:男

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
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

        public String getOrgLogFile() {
            return orgLogFile;
        }

        public void setOrgLogFile(String orgLogFile) {
            this.orgLogFile = orgLogFile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgStuId() {
            return orgStuId;
        }

        public void setOrgStuId(String orgStuId) {
            this.orgStuId = orgStuId;
        }

        public String getBindingUserId() {
            return bindingUserId;
        }

        public void setBindingUserId(String bindingUserId) {
            this.bindingUserId = bindingUserId;
        }

        public String getBindingUserInteraction() {
            return bindingUserInteraction;
        }

        public void setBindingUserInteraction(String bindingUserInteraction) {
            this.bindingUserInteraction = bindingUserInteraction;
        }

        public String getIntroduceUserName() {
            return introduceUserName;
        }

        public void setIntroduceUserName(String introduceUserName) {
            this.introduceUserName = introduceUserName;
        }

        public String getIntroduceUserInteraction() {
            return introduceUserInteraction;
        }

        public void setIntroduceUserInteraction(String introduceUserInteraction) {
            this.introduceUserInteraction = introduceUserInteraction;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

        public String getInteractionNumber() {
            return interactionNumber;
        }

        public void setInteractionNumber(String interactionNumber) {
            this.interactionNumber = interactionNumber;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public void setUrgentPhone(String urgentPhone) {
            this.urgentPhone = urgentPhone;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public void setUrgentName(String urgentName) {
            this.urgentName = urgentName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getAcceptedTime() {
            return acceptedTime;
        }

        public void setAcceptedTime(String acceptedTime) {
            this.acceptedTime = acceptedTime;
        }

        public String getAcceptedResult() {
            return acceptedResult;
        }

        public void setAcceptedResult(String acceptedResult) {
            this.acceptedResult = acceptedResult;
        }

        public String getAcceptedRemark() {
            return acceptedRemark;
        }

        public void setAcceptedRemark(String acceptedRemark) {
            this.acceptedRemark = acceptedRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored combined label as is; it is not recomputed when the separate name
         * setters run.
         */
        public String getShowClassName() {
            return showClassName;
        }

        public void setShowClassName(String showClassName) {
            this.showClassName = showClassName;
        }

        /**
         * Returns the stored count, or 0 if it was never set.
         */
        public int getTargetClassTimes() {
            return targetClassTimes;
        }

        public void setTargetClassTimes(int targetClassTimes) {
            this.targetClassTimes = targetClassTimes;
        }

        /**
         * Returns the raw status code; turning codes 1, 3 and 4 into text happens outside this
         * class.
         */
        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public boolean isAutoAttention() {
            return autoAttention;
        }

        public void setAutoAttention(boolean autoAttention) {
            this.autoAttention = autoAttention;
        }

        /**
         * Returns the raw numeric code without mapping it to text; 0 if it was never set.
         */
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
