/*
 * Lists past classes with a class name, a course name and an int status. data is a public field
 * with no getter, so callers read it directly.
 */
package com.valrevo.educlient.bean.mine.concern;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class HistoryClassData extends HttpBaseBean {

    public List<HistoryClass> data;

    public class HistoryClass {

        private String className;
        private String courseName;
        private int classStatus;

        public String getClassName() {
            return className;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getClassStatus() {
            return classStatus;
        }
    }
}
