/*
 * Holds a teacher list reply: the outer object carries a list of TeacherData, each a read-only
 * record of names, portrait address, schooling and teacher age, exposed through getters alone.
 */
package com.valrevo.educlient.bean.organization;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class OrgTeacherList extends HttpBaseBean {

    private List<TeacherData> data;

    public List<TeacherData> getData() {
        return data;
    }

    public class TeacherData {

        private String id;
        private String nickName;
        private String realName;
        private String portraitAddress;
        private String recordSchooling;
        /**
         * An int, so a missing age reads as 0 rather than null.
         */
        private int teacherAge;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getRecordSchooling() {
            return recordSchooling;
        }

        public int getTeacherAge() {
            return teacherAge;
        }
    }
}
