/*
 * Schedule response bean whose list of lesson entries can be sorted by start time. Each entry's
 * compareTo builds a date-time string from classDate and beginTime, parses both sides and orders
 * them chronologically. Entries starting in the same minute fall back to the pinyin of the student
 * name, so the sort is alphabetical within a time slot. The list and entries are plain mutable
 * holders; nothing here sorts the list itself, callers do that with the Comparable ordering.
 */
package com.valrevo.educlient.bean.schedule;

import android.support.annotation.NonNull;

import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.utils.PinYinUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @Description: 新课程表数据
 */

public class NewScheduleData extends HttpBaseBean{

    /**
     * The list reference is stored as given by setData or the mapper and stays null until one of
     * them fills it.
     */
    private ArrayList<NewSchedule> data;

    public ArrayList<NewSchedule> getData() {
        return data;
    }

    public void setData(ArrayList<NewSchedule> data) {
        this.data = data;
    }

    /**
     * Inner (non-static) entry type; its natural order is start time, then student-name pinyin, as
     * implemented in compareTo.
     */
    public class NewSchedule implements Comparable<NewSchedule> {

        private String campusName;
        private int consumeType;
        private String className;
        private int gender;
        private String orgIcon;
        private String studentName;
        private String beginTime;
        private String endTime;
        private String classDate;
        private String orgName;

        private String courseName;//补课课程
        private String originalDate;//原上课日期

        private String operator;//补课操作人
        private String operationTime;//补课操作时间

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getClassDate() {
            return classDate;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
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

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getOrgIcon() {
            return orgIcon;
        }

        public void setOrgIcon(String orgIcon) {
            this.orgIcon = orgIcon;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getOriginalDate() {
            return originalDate;
        }

        public void setOriginalDate(String originalDate) {
            this.originalDate = originalDate;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(String operationTime) {
            this.operationTime = operationTime;
        }

        /**
         * Converts studentName with chineseToPinYinF first; if that throws
         * BadHanyuPinyinOutputFormatCombination the trace is printed and PinYinUtil.getPinyin is
         * used instead, so the exception never reaches compareTo. The string is recomputed on
         * every call and is not cached.
         */
        public String getPinyin(){
            String pinyin = "";
            try {
                pinyin = PinYinUtil.chineseToPinYinF(studentName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(studentName);
            }
            return pinyin;
        }


        /**
         * Both timestamps come from the same pattern, so the comparison works only while classDate
         * is yyyy-MM-dd and beginTime is HH:mm; a beginTime of 08:30 sorts before 09:00 on the
         * same date because the parsed millisecond values differ.
         */
        @Override
        public int compareTo(@NonNull NewSchedule schedule) {
            // A new formatter per call keeps compareTo free of shared mutable state, since
            // SimpleDateFormat instances are not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A null classDate or beginTime becomes the literal text null here, which then fails
            // to parse and lands in the catch block.
            String date1 = getClassDate() + " " + getBeginTime();
            String date2 = schedule.getClassDate() + " " + schedule.getBeginTime();
            Date parse_Data1;
            Date parse_Data2;
            // Stays 0 when parsing fails, so an entry with an unparseable date compares equal to
            // any other entry.
            int compareResult = 0;
            try {
                parse_Data1 = sdf.parse(date1);
                parse_Data2 = sdf.parse(date2);
                // Compares epoch milliseconds rather than subtracting them, so no long-to-int
                // overflow can occur.
                if (parse_Data1.getTime() > parse_Data2.getTime()) {
                    compareResult = 1;
                }else if (parse_Data1.getTime() < parse_Data2.getTime()) {
                    compareResult =  -1;
                }else {
//        对比拼音
                    compareResult = getPinyin().compareTo(schedule.getPinyin());
                }

            } catch (ParseException e) {
                // The parse error is only printed; the method still returns the 0 set above.
                e.printStackTrace();

            }
            return compareResult;
        }
    }
}
