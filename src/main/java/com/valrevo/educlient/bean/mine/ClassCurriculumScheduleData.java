/*
 * Carries a list of schedule entries, each holding only a date string, with getters and no
 * setters.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class ClassCurriculumScheduleData extends HttpBaseBean {

    private List<SchemeData> data;

    public List<SchemeData> getData() {
        return data;
    }

    public class SchemeData {

        private String date;

        public String getDate() {
            return date;
        }
    }
}
