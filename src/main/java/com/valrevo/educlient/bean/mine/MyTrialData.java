/*
 * Returns one page of trial-class entries: data holds a Data object with that page's TrialData
 * list and a totalPage count. Each entry has an id, course logo, name and subheading, an int
 * enrollStatus, a trialPrice string and an expired flag.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class MyTrialData extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private ArrayList<TrialData> data;
        /**
         * totalPage sits beside the list rather than in each entry and reads 0 when unset.
         */
        private int totalPage;

        public ArrayList<TrialData> getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    public class TrialData {

        private String id;
        private String courseLogo;
        private String courseName;
        private String subheading;
        private int enrollStatus;
        /**
         * trialPrice is a String, unlike the double floorPrice of other course beans, so it must
         * be parsed before any arithmetic.
         */
        private String trialPrice;
        private boolean expired;

        public String getId() {
            return id;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public int getEnrollStatus() {
            return enrollStatus;
        }

        public String getTrialPrice() {
            return trialPrice;
        }

        public boolean isExpired() {
            return expired;
        }
    }
}
