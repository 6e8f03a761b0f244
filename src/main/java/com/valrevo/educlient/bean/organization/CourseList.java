/*
 * Returns one page of courses: data holds a Course object with the CourseData list and totalPage.
 * Each course has an id, name, subheading, logo, course type, a double floorPrice, and an Extend
 * object whose only value is a view count.
 */
package com.valrevo.educlient.bean.organization;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class CourseList extends HttpBaseBean {

    private Course data;

    public Course getData() {
        return data;
    }

    public class Course {

        private List<CourseData> data;
        private int totalPage;

        public List<CourseData> getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * CourseData and Extend here are types separate from the identically shaped ones in
     * OrgDetails, so objects of one cannot be passed where the other is expected.
     */
    public class CourseData {

        private String id;
        private String courseName;
        private String subheading;
        private String courseLogo;
        private String courseType;
        private double floorPrice;
        /**
         * extend is a nested object, so getExtend returns null when it was never set, and the view
         * count is reached only through it.
         */
        private Extend extend;

        public String getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getCourseType() {
            return courseType;
        }

        public double getFloorPrice() {
            return floorPrice;
        }

        public Extend getExtend() {
            return extend;
        }
    }

    public class Extend {

        private int viewsTimes;

        public int getViewsTimes() {
            return viewsTimes;
        }
    }
}
