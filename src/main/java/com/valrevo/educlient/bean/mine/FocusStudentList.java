/*
 * Wraps a list of students. Unlike most sibling beans, StudentInfo is a static nested class that
 * implements Serializable, so it can be created on its own with new and passed wherever a
 * Serializable is required. Every field has a setter, but userId, nickName, nation, portrait,
 * studentStatus, createTime and updateTime have no getter and cannot be read back through this
 * class.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.List;

public class FocusStudentList extends HttpBaseBean {

    private List<StudentInfo> data;

    public List<StudentInfo> getData() {
        return data;
    }

    /**
     * Because the class is static, serializing an instance does not pull in an enclosing
     * FocusStudentList. Every field is a String, an int or a boolean, so the object serializes
     * without custom handling. No serialVersionUID is declared, so the runtime derives one from
     * the class shape, and adding or removing fields can stop copies serialized earlier from being
     * read back.
     */
    public static class StudentInfo implements Serializable {

        private String id;
        private String userId;
        private String realName;
        private String nickName;
        private String phone;
        private String birthday;
        private int age;
        private int gender;
        private String nation;
        private String portrait;
        private String urgentName;
        private String urgentPhone;
        /**
         * autoAttention is the only boolean field and defaults to false.
         */
        private boolean autoAttention;
        private int studentStatus;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public void setUrgentName(String urgentName) {
            this.urgentName = urgentName;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public void setUrgentPhone(String urgentPhone) {
            this.urgentPhone = urgentPhone;
        }

        public boolean isAutoAttention() {
            return autoAttention;
        }

        public void setAutoAttention(boolean autoAttention) {
            this.autoAttention = autoAttention;
        }

        public void setStudentStatus(int studentStatus) {
            this.studentStatus = studentStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
