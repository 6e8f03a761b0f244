/*
 * Describes one organization campus in a single object. It holds name, campus, address, city code,
 * logo, description and telephone, a latitude and longitude kept as strings, and an Area with
 * province, city name and a further name. It also has banner image strings, three counts (other
 * campuses, courses and start members), lists of Members and CourseData, and a collected flag.
 * Every nested type is an inner class, so each instance is tied to an enclosing OrgDetails, and
 * all values are read through getters only.
 */
package com.valrevo.educlient.bean.organization;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

public class OrgDetails extends HttpBaseBean {

    private OrgInfo data;

    public OrgInfo getData() {
        return data;
    }

    public class OrgInfo {

        private String orgName;
        private String campusName;
        private String orgAddress;
        private String cityCode;
        private String logoFile;
        private String description;
        private String orgTelephone;
        /**
         * positionLatitude and positionLongitude are strings and must be parsed, for example with
         * Double.parseDouble, before use as coordinates.
         */
        private String positionLatitude;
        private String positionLongitude;
        private Area area;
        /**
         * orgBannerImg is declared as ArrayList, while the member and course lists are declared as
         * List.
         */
        private ArrayList<String> orgBannerImg;
        /**
         * otherCampusNum, courseCount and startMemberCount are separate ints, not derived from the
         * lists. Nothing here keeps startMemberCount equal to startMembers.size() or courseCount
         * equal to courseVoList.size().
         */
        private int otherCampusNum;
        private int courseCount;
        private int startMemberCount;
        private List<Members> startMembers;
        private List<CourseData> courseVoList;
        /**
         * collected reads false when unset.
         */
        private boolean collected;

        public String getOrgName() {
            return orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getDescription() {
            return description;
        }

        public String getOrgTelephone() {
            return orgTelephone;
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

        public ArrayList<String> getOrgBannerImg() {
            return orgBannerImg;
        }

        public int getOtherCampusNum() {
            return otherCampusNum;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public int getStartMemberCount() {
            return startMemberCount;
        }

        public List<Members> getStartMembers() {
            return startMembers;
        }

        public List<CourseData> getCourseVoList() {
            return courseVoList;
        }

        public boolean isCollected() {
            return collected;
        }
    }

    /**
     * Area carries a third name field beside province and cityName; the class does not combine
     * them into one string.
     */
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

    /**
     * Each member carries both a nickName and a realName. teacherAge is an int and reads 0 when
     * unset.
     */
    public class Members {

        private String id;
        private String nickName;
        private String realName;
        private String portraitAddress;
        private String recordSchooling;
        private int teacherAge;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getRecordSchooling() {
            return recordSchooling;
        }

        public int getTeacherAge() {
            return teacherAge;
        }
    }

    /**
     * CourseData and Extend repeat the shapes in CourseList but are nested in OrgDetails. They are
     * therefore distinct types, and lists of the two cannot be mixed.
     */
    public class CourseData {

        private String id;
        private String courseName;
        private String subheading;
        private String courseLogo;
        private String courseType;
        private double floorPrice;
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

    /**
     * Extend holds only viewsTimes, which reads 0 when unset.
     */
    public class Extend {

        private int viewsTimes;

        public int getViewsTimes() {
            return viewsTimes;
        }
    }
}
