/*
 * Holds one class-time record as a single object rather than a list. It describes the class,
 * course and student, the class-time type and count, several date and time strings, two member
 * names, a remark and an integer record type.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

public class ClassTimeDetailData extends HttpBaseBean {

    private ClassTimeDetail data;

    public ClassTimeDetail getData() {
        return data;
    }

    public class ClassTimeDetail {

        private String classTimeType;
        private String classTimes;
        private String createTime;
        /**
         * optionMemberName and operationMemberName are separate fields with separate getters, so
         * callers must pick the one they need.
         */
        private String optionMemberName;
        private String operationMemberName;
        /**
         * recordType is the only int field here. Its values are not interpreted in this class, and
         * it reads 0 when never set.
         */
        private int recordType;
        private String classDate;
        private String operationTime;
        private String studentName;
        private String className;
        private String remark;
        private String courseName;

        public String getClassTimeType() {
            return classTimeType;
        }

        public String getClassTimes() {
            return classTimes;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOptionMemberName() {
            return optionMemberName;
        }

        public String getOperationMemberName() {
            return operationMemberName;
        }

        public int getRecordType() {
            return recordType;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getClassName() {
            return className;
        }

        public String getRemark() {
            return remark;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
