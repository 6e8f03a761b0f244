/*
 * Holds a list of organization entries as a read-only tree: the outer list holds OrgData, and each
 * OrgData nests an Area with province, city name and name. Unlike the OrgData in OrgListData,
 * position comes as two separate string fields and the city comes as a code, with the readable
 * names inside Area.
 */
package com.valrevo.educlient.bean.organization;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class OtherOrgList extends HttpBaseBean {

    private List<OrgData> data;

    public List<OrgData> getData() {
        return data;
    }

    public class OrgData {

        private String id;
        private String orgName;
        private String campusName;
        private String logoFile;
        private String orgAddress;
        private String cityCode;
        /**
         * Latitude and longitude are strings, not numbers, so callers must parse them before use,
         * and either one is null when unset.
         */
        private String positionLatitude;
        private String positionLongitude;
        private Area area;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getPositionLatitude() {
            return positionLatitude;
        }

        public String getPositionLongitude() {
            return positionLongitude;
        }

        public Area getArea() {
            return area;
        }
    }

    public class Area {

        private String province;
        private String cityName;
        private String name;

        public String getProvince() {
            return province;
        }

        public String getCityName() {
            return cityName;
        }

        public String getName() {
            return name;
        }
    }
}
