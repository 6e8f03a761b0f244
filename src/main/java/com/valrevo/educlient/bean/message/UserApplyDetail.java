/*
 * Response bean whose data holds the user and target details used to fill in a membership
 * application. UserApply is Parcelable so it can be passed between Android components.
 * writeToParcel writes the fields in a fixed sequence, and the protected constructor, reached
 * through CREATOR, reads them back in that same sequence. Both sequences must stay aligned: a new
 * field has to be added at the same position in both.
 */
package com.valrevo.educlient.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.educlient.bean.HttpBaseBean;

/**
 * 申请入会时，接口获取用户信息成功，然后填写申请者信息的bean类
 */

public class UserApplyDetail extends HttpBaseBean {

    /**
     * Public as well as exposed through getData and setData, so code may assign it directly
     * without the setter.
     */
    public UserApply data;

    public UserApply getData() {
        return data;
    }

    public void setData(UserApply data) {
        this.data = data;
    }

    /**
     * Static nested class, so CREATOR can build instances without an enclosing UserApplyDetail.
     * Only the Parcel constructor is declared, so Java generates no no-argument constructor, and a
     * plain new UserApply() does not compile.
     */
    public static class UserApply implements Parcelable{

        private String id; // 申请列表“申请id”字段
        private String targetUser; // 被申请人
        private String targetUserInteraction; // 被申请人圈圈号（交互号）
        private String targetUserPhone; // 手机号
        private String targetUserIdNo; // 身份证号
        private String targetUserPhoto; // 被申请人头像
        private String targetOrg; // 机构id
        private String targetOrgName; // 机构名称
        private String targetOrgLogo; // 机构log
        /**
         * Kept as the raw string; nothing here restricts it to the two listed values.
         */
        private String originate; // 发起端（APP_CIRCLE：申请会员 APP_CLASSROOM：申请课堂）
        /**
         * applyType, targetType and userType are string codes, so compare them as text.
         */
        private String applyType; // 申请类型：1：会员 2：老师&会员
        private String targetType; // 申请目标类型：1：机构 2：班级
        private String targetId; // 申请目标id
        private String userType; // 申请人类型：1：老会员 2：新会员 3：机构会员 4：公司会员
        private String applyTime; // 申请时间
        /**
         * May be null. Parcel.writeString and readString carry a null string through, so null
         * survives a parcel round trip.
         */
        private String acceptedTime; // 通过/拒绝时间（可能为null）
        private String remark; // 预留字段
        private String remarkName; // 备注名称
        private String targetLabel; // 申请依据名称（机构、班级、老师的名称/申请状态）
        private String targetLabelName;//申请依据名称标签，有其对应的颜色
        private String targetPost; // 申请入会职位名
        private String targetPostName;//职位标签
        private String targetCampusName;//校区名称
        /**
         * These ints read 0 if never set, which is outside the applyStatus codes 1 to 6.
         */
        private int gender; // 性别
        private int applyStatus; // 申请状态 1：待处理 2：被拒绝 3：对方同意-会员 4：已过期 5：已撤销 6：对方已拒绝
        /**
         * Stored count as set; no limit on it is enforced in this class.
         */
        private int applyTimes; // 一个月申请次数
        private String acceptedResult; // 通过/拒绝结果
        private String acceptedRemark; // 通过/拒绝备注

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(String targetUser) {
            this.targetUser = targetUser;
        }

        public String getTargetUserInteraction() {
            return targetUserInteraction;
        }

        public void setTargetUserInteraction(String targetUserInteraction) {
            this.targetUserInteraction = targetUserInteraction;
        }

        public String getTargetUserPhone() {
            return targetUserPhone;
        }

        public void setTargetUserPhone(String targetUserPhone) {
            this.targetUserPhone = targetUserPhone;
        }

        public String getTargetUserIdNo() {
            return targetUserIdNo;
        }

        public void setTargetUserIdNo(String targetUserIdNo) {
            this.targetUserIdNo = targetUserIdNo;
        }

        public String getTargetUserPhoto() {
            return targetUserPhoto;
        }

        public void setTargetUserPhoto(String targetUserPhoto) {
            this.targetUserPhoto = targetUserPhoto;
        }

        public String getTargetOrg() {
            return targetOrg;
        }

        public void setTargetOrg(String targetOrg) {
            this.targetOrg = targetOrg;
        }

        public String getTargetOrgName() {
            return targetOrgName;
        }

        public void setTargetOrgName(String targetOrgName) {
            this.targetOrgName = targetOrgName;
        }

        public String getTargetOrgLogo() {
            return targetOrgLogo;
        }

        public void setTargetOrgLogo(String targetOrgLogo) {
            this.targetOrgLogo = targetOrgLogo;
        }

        public String getOriginate() {
            return originate;
        }

        public void setOriginate(String originate) {
            this.originate = originate;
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

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getTargetLabel() {
            return targetLabel;
        }

        public void setTargetLabel(String targetLabel) {
            this.targetLabel = targetLabel;
        }

        public String getTargetLabelName() {
            return targetLabelName;
        }

        public void setTargetLabelName(String targetLabelName) {
            this.targetLabelName = targetLabelName;
        }

        public String getTargetPost() {
            return targetPost;
        }

        public void setTargetPost(String targetPost) {
            this.targetPost = targetPost;
        }

        public String getTargetPostName() {
            return targetPostName;
        }

        public void setTargetPostName(String targetPostName) {
            this.targetPostName = targetPostName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public int getApplyTimes() {
            return applyTimes;
        }

        public void setApplyTimes(int applyTimes) {
            this.applyTimes = applyTimes;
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

        public String getTargetCampusName() {
            return targetCampusName;
        }

        public void setTargetCampusName(String targetCampusName) {
            this.targetCampusName = targetCampusName;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: 22 strings, then
         * gender, applyStatus and applyTimes as ints, then 3 more strings. Parcel values are
         * positional, so reading an int where a string was written shifts every later field.
         */
        protected UserApply(Parcel onParcel) {
            id = onParcel.readString();
            targetUser = onParcel.readString();
            targetUserInteraction = onParcel.readString();
            targetUserPhone = onParcel.readString();
            targetUserIdNo = onParcel.readString();
            targetUserPhoto = onParcel.readString();
            targetOrg = onParcel.readString();
            targetOrgName = onParcel.readString();
            targetOrgLogo = onParcel.readString();
            originate = onParcel.readString();
            applyType = onParcel.readString();
            targetType = onParcel.readString();
            targetId = onParcel.readString();
            userType = onParcel.readString();
            applyTime = onParcel.readString();
            acceptedTime = onParcel.readString();
            remark = onParcel.readString();
            remarkName = onParcel.readString();
            targetLabel = onParcel.readString();
            targetLabelName = onParcel.readString();
            targetPost = onParcel.readString();
            targetPostName = onParcel.readString();
            // The three ints sit between the two string blocks; they must stay at this position to
            // match writeToParcel.
            gender = onParcel.readInt();
            applyStatus = onParcel.readInt();
            applyTimes = onParcel.readInt();
            acceptedResult = onParcel.readString();
            acceptedRemark = onParcel.readString();
            // Read last even though the field is declared earlier, because parcel order, not
            // declaration order, decides the position.
            targetCampusName = onParcel.readString();
        }

        /**
         * Required by Parcelable for unmarshalling; createFromParcel hands the parcel to the
         * protected constructor.
         */
        public static final Creator<UserApply> CREATOR = new Creator<UserApply>() {
            @Override
            public UserApply createFromParcel(Parcel source) {
                return new UserApply(source);
            }

            // Returns an array of the requested size, filled with nulls.
            @Override
            public UserApply[] newArray(int size) {
                return new UserApply[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 28 fields in the order the constructor reads them. The flags argument i is
         * not consulted, so the output is the same for every flag value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(targetUser);
            parcel.writeString(targetUserInteraction);
            parcel.writeString(targetUserPhone);
            parcel.writeString(targetUserIdNo);
            parcel.writeString(targetUserPhoto);
            parcel.writeString(targetOrg);
            parcel.writeString(targetOrgName);
            parcel.writeString(targetOrgLogo);
            parcel.writeString(originate);
            parcel.writeString(applyType);
            parcel.writeString(targetType);
            parcel.writeString(targetId);
            parcel.writeString(userType);
            parcel.writeString(applyTime);
            parcel.writeString(acceptedTime);
            parcel.writeString(remark);
            parcel.writeString(remarkName);
            parcel.writeString(targetLabel);
            parcel.writeString(targetLabelName);
            parcel.writeString(targetPost);
            parcel.writeString(targetPostName);
            // These three ints must be read back at the same point in the constructor.
            parcel.writeInt(gender);
            parcel.writeInt(applyStatus);
            parcel.writeInt(applyTimes);
            parcel.writeString(acceptedResult);
            parcel.writeString(acceptedRemark);
            // Last value written, matching the final read in the constructor.
            parcel.writeString(targetCampusName);
        }
    }
}
