/*
 * Carries a list of problems, each only an id and a title, with getters and no setters in this
 * class.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class ProblemData extends HttpBaseBean {

    private List<Problem> data;

    public List<Problem> getData() {
        return data;
    }

    public class Problem {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
