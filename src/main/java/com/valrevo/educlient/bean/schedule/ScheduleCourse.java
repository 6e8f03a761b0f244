/*
 * Holds a schedule reply: a list of Schedule entries, each pairing one student's info with that
 * student's class consume records. ClassConsumeRecords is read-only apart from setters for name,
 * photo, gender and sno, and it orders records by their begin time.
 */
package com.valrevo.educlient.bean.schedule;

import android.support.annotation.NonNull;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCourse extends HttpBaseBean {

    private ArrayList<Schedule> data;

    public ArrayList<Schedule> getData() {
        return data;
    }

    public class Schedule {

        private OrgStudentInfo orgStudentInfo;
        private List<ClassConsumeRecords> classConsumeRecords;

        public OrgStudentInfo getOrgStudentInfo() {
            return orgStudentInfo;
        }

        public List<ClassConsumeRecords> getClassConsumeRecords() {
            return classConsumeRecords;
        }
    }

    public class OrgStudentInfo {

        private String name;
        private String photoAddress;
        private String sno;
        private int gender;

        public String getName() {
            return name;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public String getSno() {
            return sno;
        }

        public int getGender() {
            return gender;
        }
    }

    /**
     * Comparable so a list of records can be sorted with Collections.sort; only beginTime is
     * compared, so two records on different dates with the same begin time compare as equal.
     */
    public class ClassConsumeRecords implements Comparable<ClassConsumeRecords> {

        private String className;
        private String classDate;
        private String beginTime;
        private String endTime;
        private String originalDate;
        private int studentConsumeType;
        private String operator;
        private String name;
        private String photoAddress;
        private int gender;
        /**
         * A long here while OrgStudentInfo keeps sno as a String, so copying it across needs a
         * parse, e.g. Long.parseLong("1024") gives 1024, and non-digit text throws
         * NumberFormatException.
         */
        private long sno;

        public String getClassName() {
            return className;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOriginalDate() {
            return originalDate;
        }

        public int getStudentConsumeType() {
            return studentConsumeType;
        }

        public String getOperator() {
            return operator;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setSno(long sno) {
            this.sno = sno;
        }

        // 按上课开始时间(HH:mm)排序
        @Override
        public int compareTo(@NonNull ClassConsumeRecords o) {
            // String order matches time order only for zero-padded values: "09:30" sorts before
            // "10:00", but "9:30" sorts after it because '9' is greater than '1'. A null beginTime
            // on either side throws NullPointerException.
            return beginTime.compareTo(o.beginTime);
        }
    }
}
