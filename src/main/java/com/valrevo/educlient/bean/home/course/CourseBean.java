/*
 * Holds a list of course records, built on the shared response base type. Each record is a
 * CourseInfo with listing, pricing, location, media, activity and refund fields. Outside code
 * reads the list through getData, then reads or edits each record through plain accessors, none of
 * which validate, convert or derive anything. Records compare and hash by their id alone, so list
 * lookups and hash-based sets treat two records with the same id as one course, even when other
 * fields differ, including the selection flag.
 */
package com.valrevo.educlient.bean.home.course;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * Adds one payload field to the base response. No method here assigns data, so callers must be
 * ready for getData to return null as well as an empty list.
 */
public class CourseBean extends HttpBaseBean {

    private ArrayList<CourseInfo> data;

    /**
     * Returns the stored list itself rather than a copy, so adding, removing or reordering its
     * elements changes what every other holder of this bean sees.
     */
    public ArrayList<CourseInfo> getData() {
        return data;
    }

    /**
     * One course entry. Being static nested, it can be created without an enclosing CourseBean;
     * its identity for equals and hashCode is the id field only.
     */
    public static class CourseInfo {
        /**
         * There is no setter for extend, so it is null unless the field is filled directly.
         */
        private HomeCourseDetail.Extend extend;

        /**
         * Numeric fields default to 0 and boolean fields to false when never set, so a 0 read back
         * here cannot be told apart from a missing value.
         */
        private int activeFlag;
        private String activeId;
        private String activeEndTime;
        private String cityCode;
        private String cityName;
        private String courseCoversAddress;
        private String description;
        private String courseName;
        private int courseStatus;
        private String courseType;
        private String courseLogo;
        private String courseTypeCodeFirst;
        private String courseTypeCodeSecond;
        private String courseTypeCodeThird;
        private String courseTypeNameThird;
        /**
         * The pack prices are doubles, while floorPrice and highestPrice are held as strings;
         * nothing in this class converts between the two forms or relates one to the other.
         */
        private double coursePackCurrentPrice;
        private double coursePackOriginalPrice;
        private int suite;
        private int version;
        private String height;
        private String width;

        private String createTime;
        private String updateTime;
        private String id;
        private String operateOrgId;
        /**
         * Coordinates default to 0.0 when absent; distance is a separate string field and is not
         * computed from them here.
         */
        private double orgLat;
        private double orgLng;
        private String orgId;
        private String orgName;
        private int salesVolume;
        private String subheading;
        private String video;
        private String videoCover;
        private int trialCourse;
        /**
         * The getter hands out this same list, so edits made through it change the record; it is
         * null when never set.
         */
        private ArrayList<Double> priceVoList;
        private String floorPrice;
        private String highestPrice;
        private String ageGrading;
        private String distance;
        private String introduction;
        private String mainCampus;
        /**
         * Held as a string here, whereas order line items keep their own supportRefund as a
         * boolean.
         */
        private String supportRefund;//退费规则

        /**
         * Stored as given; the setter accepts any int, including zero or negative counts.
         */
        private int classTimeCount;

        /**
         * Exposed as isSelect() and setSelect(). It is left out of equals and hashCode, so
         * toggling it keeps a record's hash stable while the record sits in a HashSet or HashMap.
         */
        private boolean isSelect; // 选择状态
        /**
         * Like the selection flag, excluded from equality, so two records that differ only in this
         * flag are still equal.
         */
        private boolean unForbid;

        public HomeCourseDetail.Extend getExtend() {
            return extend;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public int getTrialCourse() {
            return trialCourse;
        }

        public void setTrialCourse(int trialCourse) {
            this.trialCourse = trialCourse;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        /**
         * Changing id changes both equality and hash code, so a record must not be re-keyed while
         * it is stored in a hash-based collection, or lookups there will no longer find it.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public void setCourseLogo(String courseLogo) {
            this.courseLogo = courseLogo;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getCourseTypeCodeFirst() {
            return courseTypeCodeFirst;
        }

        public void setCourseTypeCodeFirst(String courseTypeCodeFirst) {
            this.courseTypeCodeFirst = courseTypeCodeFirst;
        }

        public String getCourseTypeCodeSecond() {
            return courseTypeCodeSecond;
        }

        public void setCourseTypeCodeSecond(String courseTypeCodeSecond) {
            this.courseTypeCodeSecond = courseTypeCodeSecond;
        }

        public String getCourseTypeCodeThird() {
            return courseTypeCodeThird;
        }

        public void setCourseTypeCodeThird(String courseTypeCodeThird) {
            this.courseTypeCodeThird = courseTypeCodeThird;
        }

        public String getCourseTypeNameThird() {
            return courseTypeNameThird;
        }

        public void setCourseTypeNameThird(String courseTypeNameThird) {
            this.courseTypeNameThird = courseTypeNameThird;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public double getOrgLat() {
            return orgLat;
        }

        public void setOrgLat(double orgLat) {
            this.orgLat = orgLat;
        }

        public double getOrgLng() {
            return orgLng;
        }

        public void setOrgLng(double orgLng) {
            this.orgLng = orgLng;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public void setActiveFlag(int activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getActiveId() {
            return activeId;
        }

        public void setActiveId(String activeId) {
            this.activeId = activeId;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(String activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getSuite() {
            return suite;
        }

        public void setSuite(int suite) {
            this.suite = suite;
        }

        public String getCourseCoversAddress() {
            return courseCoversAddress;
        }

        public void setCourseCoversAddress(String courseCoversAddress) {
            this.courseCoversAddress = courseCoversAddress;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAgeGrading() {
            return ageGrading;
        }

        public void setAgeGrading(String ageGrading) {
            this.ageGrading = ageGrading;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMainCampus() {
            return mainCampus;
        }

        public void setMainCampus(String mainCampus) {
            this.mainCampus = mainCampus;
        }

        public String getSupportRefund() {
            return supportRefund;
        }

        public void setSupportRefund(String supportRefund) {
            this.supportRefund = supportRefund;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public ArrayList<Double> getPriceVoList() {
            return priceVoList;
        }

        public void setPriceVoList(ArrayList<Double> priceVoList) {
            this.priceVoList = priceVoList;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public void setFloorPrice(String floorPrice) {
            this.floorPrice = floorPrice;
        }

        public String getHighestPrice() {
            return highestPrice;
        }

        public void setHighestPrice(String highestPrice) {
            this.highestPrice = highestPrice;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public double getCoursePackOriginalPrice() {
            return coursePackOriginalPrice;
        }

        public void setCoursePackOriginalPrice(double coursePackOriginalPrice) {
            this.coursePackOriginalPrice = coursePackOriginalPrice;
        }

        public double getCoursePackCurrentPrice() {
            return coursePackCurrentPrice;
        }

        public void setCoursePackCurrentPrice(double coursePackCurrentPrice) {
            this.coursePackCurrentPrice = coursePackCurrentPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public void setClassTimeCount(int classTimeCount) {
            this.classTimeCount = classTimeCount;
        }

        public String getOperateOrgId() {
            return operateOrgId;
        }

        public void setOperateOrgId(String operateOrgId) {
            this.operateOrgId = operateOrgId;
        }

        public boolean isUnForbid() {
            return unForbid;
        }

        public void setUnForbid(boolean unForbid) {
            this.unForbid = unForbid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so a subclass instance is never equal to a
            // plain CourseInfo, even with the same id.
            if (o == null || getClass() != o.getClass()) return false;

            CourseInfo that = (CourseInfo) o;

            // Null-safe id comparison: both null gives true, exactly one null gives false. For
            // example, two records with id c1 match even if their courseName and prices differ.
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            // Mirrors equals so that equal records land in the same bucket; a null id hashes to 0,
            // the same value as any id whose own hash is 0.
            return id != null ? id.hashCode() : 0;
        }
    }

}
