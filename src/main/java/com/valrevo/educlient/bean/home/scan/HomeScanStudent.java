/*
 * Describes one student and whether they are bound. Data pairs an isBinding flag with a
 * StudentInfo, and StudentInfo lists the users bound to that student as BindUserInfo entries.
 * Callers go getData(), then getStudentVo(), then getStuBindingUser(); each of these returns null
 * when its part was never filled. Compared with the student types in the sibling files,
 * StudentInfo stores guardian as a boolean and sno as a String, and counts classes in classCount
 * rather than hasClassCount.
 */
package com.valrevo.educlient.bean.home.scan;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 学生扫码信息
 * </pre>
 */
public class HomeScanStudent extends HttpBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * An unfilled boolean reads as false, so false does not distinguish "not bound" from
         * "value missing".
         */
        private boolean isBinding;

        /**
         * Null when no student was supplied; check it before calling the StudentInfo getters.
         */
        private StudentInfo studentVo;

        public StudentInfo getStudentVo() {
            return studentVo;
        }

        public boolean isBinding() {
            return isBinding;
        }
    }

    public class StudentInfo {
        private String id;

        private String name;

        private String birthday;

        private int age;

        private String idNo;

        private int gender;

        private long interactionNumber;

        private String phone;

        private String urgentPhone;

        private String urgentName;

        private String remark;

        private String orgId;

        /**
         * A boolean here, while ClassStudentInfo and OtherStudentInfo hold guardian as a String; a
         * separate String is kept in stGuardian.
         */
        private boolean guardian;

        /**
         * A String here, unlike the long sno in the other student types.
         */
        private String sno;

        private String photoAddress;

        private String recommenderId;

        private String recommenderType;

        private String email;

        private String stId;

        private int studentStatus;

        /**
         * Read through getClassCount(); it reads as 0 when missing.
         */
        private int classCount;

        private String stGuardian;

        private ArrayList<BindUserInfo> stuBindingUser;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdNo() {
            return idNo;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public String getOrgId() {
            return orgId;
        }

        public boolean isGuardian() {
            return guardian;
        }

        public String getSno() {
            return sno;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public String getRecommenderId() {
            return recommenderId;
        }

        public String getRecommenderType() {
            return recommenderType;
        }

        public String getEmail() {
            return email;
        }

        public String getStId() {
            return stId;
        }

        public int getStudentStatus() {
            return studentStatus;
        }

        public int getClassCount() {
            return classCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getStGuardian() {
            return stGuardian;
        }

        /**
         * Returns the field's own list, so edits through it are shared; null if never filled, and
         * empty when no user is bound.
         */
        public ArrayList<BindUserInfo> getStuBindingUser() {
            return stuBindingUser;
        }
    }

    /**
     * One user bound to the student; all fields are read-only, and the int and long fields default
     * to 0.
     */
    public class BindUserInfo {
        private String id;

        private long interactionNumber;

        private String portraitAddress;

        private int userStatus;

        private String nickName;

        private String mobilePhone;

        private int gender;

        public String getId() {
            return id;
        }

        public int getGender() {
            return gender;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public int getUserStatus() {
            return userStatus;
        }
    }
}
