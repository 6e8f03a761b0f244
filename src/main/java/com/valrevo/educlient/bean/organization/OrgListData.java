/*
 * Holds a paged organization list reply as a read-only tree: the outer object wraps an OrgInfo
 * page, the page holds a list of OrgData entries, and each entry nests a GeoPoint. Every type has
 * private fields with getters only, so nothing in this code writes them, and a null at any level
 * reaches callers unchanged.
 */
package com.valrevo.educlient.bean.organization;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class OrgListData extends HttpBaseBean {

    private OrgInfo data;

    public OrgInfo getData() {
        return data;
    }

    public class OrgInfo {

        private List<OrgData> data;
        /**
         * Both page numbers are plain ints, so an absent value reads as 0 rather than null.
         */
        private int currentPage;
        private int totalPage;

        public List<OrgData> getData() {
            return data;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    public class OrgData {

        private String id;
        private String orgName;
        private String campusName;
        private String cityName;
        private String logoFile;
        private String orgAddress;
        private GeoPoint geoPoint;
        private boolean trialCourse;
        private boolean grouponCourse;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public GeoPoint getGeoPoint() {
            return geoPoint;
        }

        public boolean isTrialCourse() {
            return trialCourse;
        }

        public boolean isGrouponCourse() {
            return grouponCourse;
        }
    }

    public class GeoPoint {

        /**
         * Coordinates are strings, not numbers, so callers must parse them before any arithmetic;
         * either one can be null.
         */
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
