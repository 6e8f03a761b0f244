/*
 * Combines one student's basic profile, a name and a photo address, with the list of classes that
 * student belongs to, under a single Data object. Each StuClasses entry gives class and course
 * names, the class entry time, and three ints: remaining class times, a class status and a member
 * status.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class ConcernStudentAndClass extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private OrgStudentInfo orgStudentInfo;
        private List<StuClasses> stuClasses;

        public OrgStudentInfo getOrgStudentInfo() {
            return orgStudentInfo;
        }

        public List<StuClasses> getStuClasses() {
            return stuClasses;
        }
    }

    public class OrgStudentInfo {

        private String name;
        private String photoAddress;

        public String getName() {
            return name;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }
    }

    public class StuClasses {

        private String className;
        private String courseName;
        private String enterClassTime;
        /**
         * The remaining class times are an int here, while StudentTransferData keeps its remaining
         * counts as strings.
         */
        private int classTimesRemain;
        /**
         * classStatus and memberStatus are bare ints with no mapping in this class; both read 0
         * when unset.
         */
        private int classStatus;
        private int memberStatus;

        public String getClassName() {
            return className;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getEnterClassTime() {
            return enterClassTime;
        }

        public int getClassTimesRemain() {
            return classTimesRemain;
        }

        public int getClassStatus() {
            return classStatus;
        }

        public int getMemberStatus() {
            return memberStatus;
        }
    }
}
