/*
 * Holds one page of a course list: HomeCourseData wraps a Data object whose own data field is the
 * CourseInfo list, so items are reached by getData().getData(). Beside the list, Data carries the
 * paging values exactly as received, with no arithmetic here. Each CourseInfo may carry an Extend
 * of tracking counters, and CourseInfo also has its own viewsTimes; the two are separate fields,
 * so setting one leaves the other unchanged.
 */
package com.valrevo.educlient.bean.home.scan;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class HomeCourseData extends HttpBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Shares its name with the outer field one level up; null rather than empty when absent.
         */
        private ArrayList<CourseInfo> data;
        /**
         * Paging values are stored as received; nothing checks that totalPage equals totalCount
         * over pageSize rounded up, e.g. 45 at 10 per page giving 5, so a load-more test on
         * currentPage < totalPage and one on list sizes can disagree.
         */
        private int currentPage;
        private int offset;
        private int pageSize;
        private int totalPage;
        private int totalCount;

        public ArrayList<CourseInfo> getData() {
            return data;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getOffset() {
            return offset;
        }
    }

    /**
     * Numbers come in mixed types: floorPrice and highestPrice are doubles, the package prices,
     * salesVolume and classTimeCount are Strings, and counts such as trialCourse are ints, so
     * combining them needs parsing first.
     */
    public class CourseInfo {
        private String id;
        private String orgId;
        private String courseName;
        private String subheading;  //副标题
        private String courseLogo;
        private String video;
        private String videoCover;
        private String courseTypeCodeFirst;
        private String courseTypeCodeSecond;
        private String courseTypeCodeThird;
        private String courseTypeNameThird;
        private String description;
        private int courseStatus;
        /**
         * Coordinates are doubles defaulting to 0.0, so a missing location reads as 0, 0 rather
         * than null; distance below is a separate String and is not computed from them here.
         */
        private double orgLat; //机构
        private double orgLng;
        private String distance; // 距离
        private int activeFlag;
        private String activeId;
        private String activeEndTime;
        private String cityCode;
        private String cityName;
        /**
         * Nothing here keeps suite and courseType consistent; one is an int and the other a
         * String.
         */
        private int suite;  // 是否是套餐
        private String courseCoversAddress;
        private int version;  //版本号
        private String height;
        private String width;
        private String orgName;
        private String ageGrading; //年龄段
        private String introduction;  //详情介绍
        private String mainCampus;
        private String createTime;
        private String updateTime;
        private double floorPrice;
        private int priceCount;
        private double highestPrice;
        private String classTimeCount;
        private String salesVolume;  //售卖数量
        private String coursePackOriginalPrice;  //套餐原价
        private String coursePackCurrentPrice;   //套餐现价
        private int trialCourse;  //试听课数量
        private String operateOrgId;  // 运营机构id
        private boolean unForbid;
        /**
         * These booleans read false when the data omits them, which looks the same as an explicit
         * false.
         */
        private boolean collect;  //是否收藏该课程或套餐
        private boolean bought;  //是否已经购买该课程或套餐
        private boolean supportRefund;  // 是否支持退款
        private String courseType;  // 课程或套餐
        /**
         * Null when the data carries no tracking record; callers must check before reading its
         * counters.
         */
        private Extend extend;
        /**
         * Separate from extend.viewsTimes; neither is copied into the other here.
         */
        private int viewsTimes;

        public String getCourseType() {
            return courseType;
        }

        public Extend getExtend() {
            return extend;
        }

        public int getViewsTimes() {
            return viewsTimes;
        }

        /**
         * Writes only this field, so after setViewsTimes(5) getExtend().getViewsTimes() still
         * returns whatever it held before, such as 4.
         */
        public void setViewsTimes(int viewsTimes) {
            this.viewsTimes = viewsTimes;
        }

        public int getTrialCourse() {
            return trialCourse;
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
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

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getCourseTypeCodeFirst() {
            return courseTypeCodeFirst;
        }

        public String getCourseTypeCodeSecond() {
            return courseTypeCodeSecond;
        }

        public String getCourseTypeCodeThird() {
            return courseTypeCodeThird;
        }

        public String getCourseTypeNameThird() {
            return courseTypeNameThird;
        }

        public String getDescription() {
            return description;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public double getOrgLat() {
            return orgLat;
        }

        public double getOrgLng() {
            return orgLng;
        }

        public String getDistance() {
            return distance;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public int getSuite() {
            return suite;
        }

        public String getCourseCoversAddress() {
            return courseCoversAddress;
        }

        public int getVersion() {
            return version;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getAgeGrading() {
            return ageGrading;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMainCampus() {
            return mainCampus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public double getFloorPrice() {
            return floorPrice;
        }

        public int getPriceCount() {
            return priceCount;
        }

        public double getHighestPrice() {
            return highestPrice;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getCoursePackOriginalPrice() {
            return coursePackOriginalPrice;
        }

        public String getCoursePackCurrentPrice() {
            return coursePackCurrentPrice;
        }

        public String getClassTimeCount() {
            return classTimeCount;
        }

        public String getOperateOrgId() {
            return operateOrgId;
        }

        public boolean isUnForbid() {
            return unForbid;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isBought() {
            return bought;
        }

        public boolean isSupportRefund() {
            return supportRefund;
        }
    }

    /**
     * Tracking counters for one course; all four fields have setters, and as an inner class each
     * instance belongs to a HomeCourseData.
     */
    public class Extend {
        //课程/班级埋点信息
        private String courseId;
        /**
         * Counters are ints that read 0 when absent and wrap past Integer.MAX_VALUE if a caller
         * keeps incrementing them through the setters.
         */
        private int viewsTimes;
        private int shareTimes;
        private int orderTimes;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getViewsTimes() {
            return viewsTimes;
        }

        /**
         * Changes only this Extend; the owning CourseInfo's own viewsTimes is untouched.
         */
        public void setViewsTimes(int viewsTimes) {
            this.viewsTimes = viewsTimes;
        }

        public int getShareTimes() {
            return shareTimes;
        }

        public void setShareTimes(int shareTimes) {
            this.shareTimes = shareTimes;
        }

        public int getOrderTimes() {
            return orderTimes;
        }

        public void setOrderTimes(int orderTimes) {
            this.orderTimes = orderTimes;
        }
    }
}
