/*
 * Holds the home-page payload as one Data object with five lists: course categories, carousel
 * banners, home-page ads, portal entries and ad positions, each position carrying its own ads in
 * resource. Callers reach everything through getData() and the list getters, and all nested types
 * are non-static inner classes. Categories nest: a CourseTypeInfo points to a ParentType, which
 * can point to another ParentType, so ancestry is followed link by link until parentType is null.
 * Only ParentType has setters; the other types expose getters only, and nothing in this file
 * assigns their fields.
 */
package com.valrevo.educlient.bean.home.scan;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class HomeBaseData extends HttpBaseBean {

    /**
     * Private, unlike the public data field of OrderDetail, so getData() is the only way in; null
     * until populated.
     */
    private Data data;

    public Data getData() {
        return data;
    }


    /**
     * Any of the five lists may be null rather than empty when the data omits it, and each getter
     * returns the stored list itself, so edits by a caller persist.
     */
    public class Data {
        private ArrayList<OutAdvertisementInfo> advertisement;
        private ArrayList<BannerInfo> banner;
        private ArrayList<CourseTypeInfo> courseType;
        private ArrayList<HomePageAdsInfo> homePageAds;
        private ArrayList<PortalsInfo> portals;

        public ArrayList<CourseTypeInfo> getCourseType() {
            return courseType;
        }

        public ArrayList<BannerInfo> getBanner() {
            return banner;
        }

        public ArrayList<HomePageAdsInfo> getHomePageAds() {
            return homePageAds;
        }

        public ArrayList<PortalsInfo> getPortals() {
            return portals;
        }

        public ArrayList<OutAdvertisementInfo> getAdvertisement() {
            return advertisement;
        }
    }

    /**
     * 课程分类
     */
    public class CourseTypeInfo {
        /**
         * id and parentTypeId are Strings here but ints in ParentType, so matching a category to
         * its parent needs a conversion, e.g. "12" against 12.
         */
        private String id;
        private String code;
        private String typeName;
        private int typeLevel;
        private String parentTypeId;  // 父分类id
        /**
         * Null for a category with no parent; the chain upward continues only through ParentType
         * objects.
         */
        private ParentType parentType;  //父级
        /**
         * leaf is a boolean while subCourse below is a String; nothing here derives one from the
         * other, so they can disagree.
         */
        private boolean leaf;
        /**
         * hotStatus, recommend and internalOrder are ints that read 0 when absent; their code
         * values are not interpreted here.
         */
        private int hotStatus;
        private int recommend; // 是否在推荐列表
        private int internalOrder;
        private String description;
        private boolean customName;
        private String icon;
        private String createTime;
        private String updateTime;
        private String subCourse;  // 是否有子课程

        public String getId() {
            return id;
        }

        public String getParentTypeId() {
            return parentTypeId;
        }

        public ParentType getParentType() {
            return parentType;
        }

        public String getCode() {
            return code;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeLevel() {
            return typeLevel;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getInternalOrder() {
            return internalOrder;
        }

        public String getDescription() {
            return description;
        }

        public boolean isCustomName() {
            return customName;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getSubCourse() {
            return subCourse;
        }
    }

    //上一级父类
    public class ParentType {
        /**
         * Same fields as CourseTypeInfo except that the ids are ints, which read 0 when absent
         * rather than null.
         */
        private int id;
        private int parentTypeId;  //父分类id
        /**
         * Typed as the owning class, so a chain can be any depth; a loop over getParentType()
         * stops only on null, and would never stop if the data made a link point back to an
         * earlier one.
         */
        private ParentType parentType;  //父级
        private String code;
        private String typeName;
        private int typeLevel;
        private boolean leaf;
        private int hotStatus;
        private int recommend;  //是否在推荐列表
        private int internalOrder;
        private String description;
        private boolean customName;
        private String icon;
        private String createTime;
        private String updateTime;
        private String subCourse;  //是否有子课程

        public int getId() {
            return id;
        }

        /**
         * Unlike the other types here, this one has a setter for every field; each changes only
         * this object, not any CourseTypeInfo that references it.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getParentTypeId() {
            return parentTypeId;
        }

        public void setParentTypeId(int parentTypeId) {
            this.parentTypeId = parentTypeId;
        }

        public ParentType getParentType() {
            return parentType;
        }

        /**
         * Replaces the upward link as a whole; passing null ends the chain at this level.
         */
        public void setParentType(ParentType parentType) {
            this.parentType = parentType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getTypeLevel() {
            return typeLevel;
        }

        public void setTypeLevel(int typeLevel) {
            this.typeLevel = typeLevel;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public void setLeaf(boolean leaf) {
            this.leaf = leaf;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public void setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getInternalOrder() {
            return internalOrder;
        }

        public void setInternalOrder(int internalOrder) {
            this.internalOrder = internalOrder;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isCustomName() {
            return customName;
        }

        public void setCustomName(boolean customName) {
            this.customName = customName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public String getSubCourse() {
            return subCourse;
        }

        public void setSubCourse(String subCourse) {
            this.subCourse = subCourse;
        }



    }


    /**
     *轮播 Banner广告
     */
    public class BannerInfo {

        /**
         * imgOrder below is a String here but an int in HomePageAdsInfo, so sorting banners by it
         * compares text: "10" sorts before "9" unless parsed first.
         */
        private String id;
        private String imgUrl;
        private String imgOrder;
        private String imgStatus;
        private String imgTitle;
        private String bannerType;
        private String bannerSystem;
        private String expireTime;
        private String routeUrl;  // 跳转路径
        private String createTime;
        private String updateTime;
        private boolean commonBanner;
        /**
         * A String rather than a boolean or number, and not interpreted here.
         */
        private String halfWidth;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgOrder() {
            return imgOrder;
        }

        public String getImgStatus() {
            return imgStatus;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getBannerSystem() {
            return bannerSystem;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isCommonBanner() {
            return commonBanner;
        }

        public String getHalfWidth() {
            return halfWidth;
        }
    }

    /**
     *首页广告
     */

    public class HomePageAdsInfo {
        /**
         * Same field names as BannerInfo but a separate type, so a list of one can't be passed
         * where a list of the other is expected; imgOrder also differs in type.
         */
        private String id;
        private String imgUrl;
        /**
         * An int that reads 0 when absent, so ads without an order tie with any real 0 when
         * sorted.
         */
        private int imgOrder;
        private String imgStatus;
        private String imgTitle;
        private String bannerType;
        private String bannerSystem;
        private String expireTime;
        private String routeUrl;  // 跳转路径
        private String createTime;
        private String updateTime;
        private boolean commonBanner;
        private String halfWidth;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getImgOrder() {
            return imgOrder;
        }

        public String getImgStatus() {
            return imgStatus;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getBannerSystem() {
            return bannerSystem;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isCommonBanner() {
            return commonBanner;
        }

        public String getHalfWidth() {
            return halfWidth;
        }
    }

    /**
     * 首页入口分类
     */
    public class PortalsInfo {
        /**
         * courseTypeCode and typeLevel relate an entry to a category only by value; no object
         * reference to a CourseTypeInfo is kept, so the caller must look the category up.
         */
        private String id;
        private boolean common;
        private String courseTypeCode;  //分类码
        private String icon;
        private String targetType;  //跳转类型
        private String targetUrl;
        private String name;
        /**
         * status and orderNum are ints defaulting to 0; nothing here filters by status or sorts by
         * orderNum, so the list keeps the order it was filled in.
         */
        private int status;
        private int orderNum;
        private int typeLevel;   //层级

        public String getId() {
            return id;
        }

        public boolean isCommon() {
            return common;
        }

        public String getTargetType() {
            return targetType;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getCourseTypeCode() {
            return courseTypeCode;
        }

        public int getStatus() {
            return status;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public int getTypeLevel() {
            return typeLevel;
        }
    }

    /**
     * 广告位信息
     */
    public class OutAdvertisementInfo {
        /**
         * One ad position whose ads sit in resource; each InAdvertisementInfo holds positionId
         * only as a String, so any match with this id is a string comparison.
         */
        private String id;
        private String pageCode;
        private String pageName;
        private String positionCode;
        private String showType;
        private int status;
        private String typeMark;
        private String typeName;
        /**
         * Returned as the stored list, null rather than empty when absent.
         */
        private ArrayList<InAdvertisementInfo> resource;  //广告列表

        public String getId() {
            return id;
        }

        public String getPageCode() {
            return pageCode;
        }

        public String getPageName() {
            return pageName;
        }

        public String getPositionCode() {
            return positionCode;
        }

        public String getShowType() {
            return showType;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeMark() {
            return typeMark;
        }

        public ArrayList<InAdvertisementInfo> getResource() {
            return resource;
        }
    }

    /**
     * One ad within a position; innerOrder is a String, so ordering ads by it compares text unless
     * it is parsed first.
     */
    public class InAdvertisementInfo {
        private String id;
        private String actionAddress;
        private String actionPhoto;
        private String actionType;
        /**
         * cityCode is a plain String; nothing here filters ads by city, so any per-city selection
         * happens in the caller.
         */
        private String cityCode;
        private String createTime;
        private String innerOrder;
        private String positionId;
        /**
         * An int code that reads 0 when absent; the other fields here stay null instead.
         */
        private int status;
        private String updateTime;

        public String getId() {
            return id;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getActionType() {
            return actionType;
        }

        public String getActionAddress() {
            return actionAddress;
        }

        public String getInnerOrder() {
            return innerOrder;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public int getStatus() {
            return status;
        }

        public String getActionPhoto() {
            return actionPhoto;
        }
    }
}
