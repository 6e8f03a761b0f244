/*
 * Carries a response whose data is a list of CourseInfo records, each describing one class session
 * and its class-hour consumption. All values are stored and returned as given; no field is parsed,
 * checked or derived from another.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class CourseList extends HttpBaseBean{

    private ArrayList<CourseInfo> data;

    /**
     * Returns the stored list itself, not a copy, so edits by a caller show through this bean.
     */
    public ArrayList<CourseInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CourseInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing CourseList.
     */
    public class CourseInfo {
        private String classId;
        /**
         * The times and dates in these fields are kept as raw strings; any format rule for them
         * lives outside this class.
         */
        private String consumeTime;
        private String className;
        private String beginTime;
        private String endTime;
        private String classDate;
        private String originalDate;
        /**
         * consumeType is an int while studentConsumeType below is a String. They are separate
         * fields, and nothing here links them.
         */
        private int consumeType;
        private int classHours;
        /**
         * Both counts are ints, so fractional hours cannot be held.
         */
        private int consumeNum;         //课消小时数
        private int allNum;             //总课时
        private boolean isEnd;          //判断课程是否结束
        private String classTimeId;
        private String courseName;

        /**
         * operator, operateDate and studentConsumeType are also plain strings with no checks.
         */
        private String operator;
        private String operateDate;
        private String studentConsumeType;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public int getClassHours() {
            return classHours;
        }

        public void setClassHours(int classHours) {
            this.classHours = classHours;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getStudentConsumeType() {
            return studentConsumeType;
        }

        public void setStudentConsumeType(String studentConsumeType) {
            this.studentConsumeType = studentConsumeType;
        }

        public String getClassTimeId() {
            return classTimeId;
        }

        public void setClassTimeId(String classTimeId) {
            this.classTimeId = classTimeId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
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

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public String getClassDate() {
            return classDate;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public int getConsumeNum() {
            return consumeNum;
        }

        public void setConsumeNum(int consumeNum) {
            this.consumeNum = consumeNum;
        }

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public boolean isEnd() {
            return isEnd;
        }

        /**
         * Pairs with the boolean getter isEnd. The parameter name end does not shadow the field,
         * so the assignment writes the field without this.
         */
        public void setEnd(boolean end) {
            isEnd = end;
        }

        public String getOriginalDate() {
            return originalDate;
        }

        public void setOriginalDate(String originalDate) {
            this.originalDate = originalDate;
        }
    }

}
