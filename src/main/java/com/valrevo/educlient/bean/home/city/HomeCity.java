/*
 * Response bean for city lists, where Data holds a list of HotCity and a list of OrgCity with the
 * same set of area fields. HotCity is a static, mutable class whose equality rests on code.
 * OrgCity is an inner, read-only class that also derives sort and index strings from its name
 * through PinYinUtil. Each derived value is recomputed on every call, since nothing is cached.
 */
package com.valrevo.educlient.bean.home.city;

import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.utils.PinYinUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HomeCity extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * This list is exposed through getHostCity. It is distinct from the String field of the
         * same name inside HotCity.
         */
        private ArrayList<HotCity> hostCity;
        private ArrayList<OrgCity> orgCity;

        public ArrayList<OrgCity> getOrgCity() {
            return orgCity;
        }

        public ArrayList<HotCity> getHostCity() {
            return hostCity;
        }
    }

    /**
     * Static nested class, so it can be built with new HomeCity.HotCity() and filled through its
     * setters without an enclosing HomeCity.
     */
    public static class HotCity {

        private String id;
        private String name;
        private String shortName;
        private String code;
        private String parentCode;
        private String parentName;
        private String internalOrder;
        private String areaType;
        /**
         * areaLevel and hostSort are ints and read as 0 when unset. lon and lat are strings, so
         * any numeric use needs parsing by the caller.
         */
        private int areaLevel;
        private String fullName;
        private String lon;
        private String lat;
        private String province;
        private String cityName;
        private String hostCity;
        private int hostSort;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getCode() {
            return code;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getParentName() {
            return parentName;
        }

        public String getInternalOrder() {
            return internalOrder;
        }

        public String getAreaType() {
            return areaType;
        }

        public int getAreaLevel() {
            return areaLevel;
        }

        public String getFullName() {
            return fullName;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }

        public String getProvince() {
            return province;
        }

        public String getCityName() {
            return cityName;
        }

        public String getHostCity() {
            return hostCity;
        }

        public int getHostSort() {
            return hostSort;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setInternalOrder(String internalOrder) {
            this.internalOrder = internalOrder;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public void setAreaLevel(int areaLevel) {
            this.areaLevel = areaLevel;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setHostCity(String hostCity) {
            this.hostCity = hostCity;
        }

        public void setHostSort(int hostSort) {
            this.hostSort = hostSort;
        }

        /**
         * Two cities are equal when their code strings match. A null code equals only another null
         * code, so two HotCity objects with null codes are equal regardless of their names.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HotCity orgCity = (HotCity) o;

            return code != null ? code.equals(orgCity.code) : orgCity.code == null;

        }

        /**
         * Consistent with equals: it returns the hash of code, or 0 when code is null.
         */
        @Override
        public int hashCode() {
            return code != null ? code.hashCode() : 0;
        }

    }

    /**
     * Inner (non-static) class with no setters and no equals override, so two instances compare by
     * identity even when their codes match.
     */
    public class OrgCity {

        private String id;
        private String name;
        private String shortName;
        private String code;
        private String parentCode;
        private String parentName;
        private String internalOrder;
        private String areaType;
        private int areaLevel;
        private String fullName;
        private String lon;
        private String lat;
        private String province;
        private String cityName;
        private String hostCity;
        private int hostSort;

        /**
         * Passes the first character of PinYinUtil.getPinyin(name) to PinYinUtil.test. On true it
         * returns PinYinUtil.chineseToPinYinF(name); otherwise it returns getPinyin(name), which
         * is then called a second time.
         */
        public String getPinyin() {
            String pinyin;
            try {
                // substring(0, 1) needs getPinyin(name) to return at least one character.
                // Otherwise a StringIndexOutOfBoundsException escapes, since only the pinyin4j
                // format exception is caught.
                pinyin = PinYinUtil.test(PinYinUtil.getPinyin(name).substring(0, 1)) ? PinYinUtil.chineseToPinYinF(name) : PinYinUtil.getPinyin(name);
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                // The checked pinyin4j exception is printed, and the plain getPinyin(name) result
                // is returned instead, so callers never see it.
                badHanyuPinyinOutputFormatCombination.printStackTrace();
                pinyin = PinYinUtil.getPinyin(name);
            }
            return pinyin;
        }

        /**
         * Builds a one-character index key. When the test on the first character passes, it
         * returns the upper-cased first letter of chineseToPinYinF(name); otherwise it returns
         * "#", so every name failing the test groups under one heading.
         */
        public String getHeaderWord() {
            String cityIndex;
            try {
                cityIndex = PinYinUtil.test(PinYinUtil.getPinyin(name).substring(0, 1)) ? PinYinUtil.chineseToPinYinF(name).substring(0, 1).toUpperCase() : "#";
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
                // On this exception path the first character of getPinyin(name) is returned
                // without upper-casing, unlike the normal path.
                cityIndex = PinYinUtil.getPinyin(name).substring(0, 1);
            }
            return cityIndex;
        }

        /**
         * Joins the raw name and the getPinyin() result with no separator, e.g. name "AB" with
         * pinyin "ab" gives "ABab". Each call reruns the conversion.
         */
        public String getNameAndPinyin() {
            return name + getPinyin();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getCode() {
            return code;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getParentName() {
            return parentName;
        }

        public String getInternalOrder() {
            return internalOrder;
        }

        public String getAreaType() {
            return areaType;
        }

        public int getAreaLevel() {
            return areaLevel;
        }

        public String getFullName() {
            return fullName;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }

        public String getProvince() {
            return province;
        }

        public String getCityName() {
            return cityName;
        }

        public String getHostCity() {
            return hostCity;
        }

        public int getHostSort() {
            return hostSort;
        }
    }
}
