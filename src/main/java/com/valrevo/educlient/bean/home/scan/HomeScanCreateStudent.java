/*
 * Has the same shape as the class reply in HomeScanClass, but Data has no class id or class name.
 * It holds organisation, campus and teacher details plus a list of OtherStudentInfo entries.
 * OtherStudentInfo has the same fields as HomeScanClass.ClassStudentInfo but no setter, so every
 * value is read-only once filled. Both nested types are inner classes tied to an enclosing
 * HomeScanCreateStudent.
 */
package com.valrevo.educlient.bean.home.scan;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 学生扫码新建用户
 * </pre>
 */
public class HomeScanCreateStudent extends HttpBaseBean {
    /**
     * Stays null until the object is filled, so getData() callers must handle null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Unlike HomeScanClass.Data, there are no classId or className fields, so code that handles
     * both replies cannot read a class from this one.
     */
    public class Data {
        private String orgId;

        private String orgName;

        private String logo;

        private String teacherId;

        private String campusName;

        private String teacherName;

        /**
         * Primitive, so it reads as 0 when the value was not supplied.
         */
        private long teacherInteraction;

        private ArrayList<OtherStudentInfo> students;

        public String getOrgName() {
            return orgName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getLogo() {
            return logo;
        }

        public long getTeacherInteraction() {
            return teacherInteraction;
        }

        /**
         * Hands back the field's own list rather than a copy; it is null when no list was filled.
         */
        public ArrayList<OtherStudentInfo> getStudents() {
            return students;
        }

        public String getOrgId() {
            return orgId;
        }
    }

    /**
     * A separate type with the same fields as ClassStudentInfo; the two are not interchangeable,
     * so code written for one cannot take the other.
     */
    public class OtherStudentInfo {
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

        private String createTime;

        private String updateTime;

        private String orgId;

        private String guardian;

        /**
         * Kept as a long, matching ClassStudentInfo but not HomeScanStudent.StudentInfo, where it
         * is a String.
         */
        private long sno;

        private String photoAddress;

        private String recommenderId;

        private String recommenderType;

        private String email;

        private String stId;

        /**
         * Has no setter here, unlike ClassStudentInfo, so the status cannot be changed after
         * filling.
         */
        private int studentStatus;

        private int hasClassCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getAge() {
            return age;
        }

        public String getIdNo() {
            return idNo;
        }

        public int getGender() {
            return gender;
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

        public String getGuardian() {
            return guardian;
        }

        public long getSno() {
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

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getHasClassCount() {
            return hasClassCount;
        }
    }
}
