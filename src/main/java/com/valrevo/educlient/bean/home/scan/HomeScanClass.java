/*
 * Carries a reply built around one Data object. Data describes an organisation, campus, class and
 * teacher, and lists that class's students as ClassStudentInfo entries. Callers start with
 * getData() and then use the nested getters. Each field is private and only read through a getter,
 * except a student's status, which setStudentStatus can overwrite. Data and ClassStudentInfo are
 * inner classes, not static ones, so each instance is bound to an enclosing HomeScanClass object.
 */
package com.valrevo.educlient.bean.home.scan;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 学生扫码班级信息
 * </pre>
 */
public class HomeScanClass extends HttpBaseBean {
    /**
     * Nothing here assigns this field, so getData() returns null until the object has been filled;
     * check it before reading nested values.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String classId;

        private String orgId;

        private String orgName;

        private String logo;

        private String className;

        private String teacherId;

        private String campusName;

        private String teacherName;

        /**
         * Primitive long, so a missing value reads as 0 rather than null, unlike the String fields
         * around it.
         */
        private long teacherInteraction;

        private ArrayList<ClassStudentInfo> students;

        public String getClassId() {
            return classId;
        }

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
         * Returns the same list object the field holds, not a copy, so changes made through it are
         * seen by every later caller; it is null if the list was never filled.
         */
        public ArrayList<ClassStudentInfo> getStudents() {
            return students;
        }

        public String getClassName() {
            return className;
        }

        public String getOrgId() {
            return orgId;
        }
    }

    /**
     * One student entry of the class; its int and long fields read as 0 when absent, and its
     * String fields read as null.
     */
    public class ClassStudentInfo {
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
         * Stored as a long here, while HomeScanStudent.StudentInfo stores sno as a String, so
         * values moved between the two types need converting.
         */
        private long sno;

        private String photoAddress;

        private String recommenderId;

        private String recommenderType;

        private String email;

        private String stId;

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

        /**
         * The only setter in this file; it changes the status of this one entry and leaves every
         * other field as it was.
         */
        public void setStudentStatus(int studentStatus) {
            this.studentStatus = studentStatus;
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

        /**
         * Reads as 0 both when the count is zero and when it was never supplied.
         */
        public int getHasClassCount() {
            return hasClassCount;
        }
    }
}
