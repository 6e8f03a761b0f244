/*
 * Stores a browsing-history record as a LitePal model, so instances are saved to and loaded from a
 * local database table rather than arriving in an HttpBaseBean wrapper. Each record ties a userNo
 * to a dataId and dataType, and keeps a Date used for ordering, a groupTitle, and copies of
 * display fields such as name, address, location strings, price and course data. Sorting a list of
 * records goes through compareTo on date.
 */
package com.valrevo.educlient.bean.mine;

import android.support.annotation.NonNull;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class FootPrintData extends LitePalSupport implements Comparable<FootPrintData> {

    /**
     * id has a getter but no setter; LitePal fills it in as the row's primary key when the record
     * is saved or loaded.
     */
    private long id;
    private String userNo;
    private String dataId;
    private String dataType;
    private String groupTitle;
    private Date date;
    private String name;
    private String deputyName;
    private String fileAddress;
    private String address;
    private String cityCode;
    /**
     * lat and log are strings, so callers must parse them, for example with Double.parseDouble,
     * before any numeric use.
     */
    private String lat;
    private String log;
    private String courseType;
    private String priceTypes;
    private double floorPrice;
    private boolean serviceType;
    /**
     * trialCourse can be set but has no getter in this class.
     */
    private int trialCourse;
    /**
     * classHours, createTime and updateTime have getters but no setters here, so they stay null
     * unless a loaded row fills them.
     */
    private String classHours;
    private String createTime;
    private String updateTime;
    /**
     * select is an ordinary non-static field, so LitePal stores it with the row like the other
     * fields.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeputyName() {
        return deputyName;
    }

    public void setDeputyName(String deputyName) {
        this.deputyName = deputyName;
    }

    public String getFileAddress() {
        return fileAddress;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPriceTypes() {
        return priceTypes;
    }

    public void setPriceTypes(String priceTypes) {
        this.priceTypes = priceTypes;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(double floorPrice) {
        this.floorPrice = floorPrice;
    }

    public boolean isServiceType() {
        return serviceType;
    }

    public void setServiceType(boolean serviceType) {
        this.serviceType = serviceType;
    }

    public void setTrialCourse(int trialCourse) {
        this.trialCourse = trialCourse;
    }

    public String getClassHours() {
        return classHours;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    // 按浏览时间倒序，最新的在前
    @Override
    public int compareTo(@NonNull FootPrintData o) {
        // The operands are reversed. A record whose date is later than o's gets a negative result
        // and sorts first. Both dates must be non-null, or a NullPointerException is thrown.
        return o.date.compareTo(date);
    }
}
