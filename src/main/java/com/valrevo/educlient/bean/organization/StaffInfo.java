/*
 * Holds a staff detail reply: data carries a list of education entries, each a school with
 * entrance and graduation times, and a Teacher holding an introduction text. All fields are
 * private and only readable through getters.
 */
package com.valrevo.educlient.bean.organization;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class StaffInfo extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Typed as ArrayList rather than List, so anything that fills this field must supply an
         * ArrayList.
         */
        private ArrayList<EduExpInfo> memberEduExpList;
        private Teacher teacher;

        public ArrayList<EduExpInfo> getMemberEduExpList() {
            return memberEduExpList;
        }

        public Teacher getTeacher() {
            return teacher;
        }
    }

    public class Teacher {

        private String teacherIntroduction;

        public String getTeacherIntroduction() {
            return teacherIntroduction;
        }
    }

    public class EduExpInfo {

        private String school;
        /**
         * Times are raw strings with no format fixed here, so callers parse or show them as they
         * come.
         */
        private String entranceTime;
        private String graduationTime;

        public String getSchool() {
            return school;
        }

        public String getEntranceTime() {
            return entranceTime;
        }

        public String getGraduationTime() {
            return graduationTime;
        }
    }

    public class Info {
    }

    public class RoleInfo {
    }

    public class LabelInfo {
    }
}
