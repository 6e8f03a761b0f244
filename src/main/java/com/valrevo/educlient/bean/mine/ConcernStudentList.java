/*
 * Holds a response, extending HttpBaseBean, whose data is a list of ConcernStudent entries, each
 * with its own list of Classes. ConcernStudent derives extra values from parentCityName, orgName
 * and stuName through PinYinUtil, plus a one-letter header taken from each result. It orders
 * itself by sno. Nothing derived is cached, so each getter call repeats the PinYinUtil work.
 */
package com.valrevo.educlient.bean.mine;

import android.support.annotation.NonNull;

import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.PinYinUtil;

import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ConcernStudentList extends HttpBaseBean {

    private List<ConcernStudent> data;

    /**
     * Returns the stored list itself, not a copy, so a caller's edits to it change this bean's
     * contents.
     */
    public List<ConcernStudent> getData() {
        return data;
    }

    public void setData(List<ConcernStudent> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * ConcernStudentList and cannot be created without one. Its natural order comes from compareTo
     * below and uses only sno.
     */
    public class ConcernStudent implements Comparable<ConcernStudent>{
        private String parentCityName;
        private String parentCityCode;
        private String birthday;            //出生年月
        private String orgName;
        private String stuId;
        private int gender;                 //性别
        private String campusName;
        private String stuName;
        private String orgId;
        private String photoAddress;
        /**
         * Class entries for this student, held as given; null until set.
         */
        private List<Classes> classes;
        private String sno;

        public List<Classes> getClasses() {
            return classes;
        }

        public void setClasses(List<Classes> classes) {
            this.classes = classes;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        /**
         * Returns chineseToPinYinF of parentCityName. If pinyin4j reports a bad output format
         * combination, the stack trace is printed and getPinyin is used instead, so the result
         * always comes from one of the two PinYinUtil calls.
         */
        public String getCityPinyin(){
            String pinyin;
            try {
                pinyin = PinYinUtil.chineseToPinYinF(parentCityName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(parentCityName);
            }
            return pinyin;
        }

        /**
         * Takes the first character of the same value getCityPinyin would produce. Only the
         * chineseToPinYinF path upper-cases it, so the fallback can return a lower-case letter. A
         * zero-length converted value makes substring(0, 1) throw StringIndexOutOfBoundsException,
         * which is not caught here.
         */
        public String getCityHeaderWord(){
            String headerWord;
            try {
                headerWord = PinYinUtil.chineseToPinYinF(parentCityName).substring(0, 1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(parentCityName).substring(0, 1);
            }
            return headerWord;
        }

        /**
         * Same primary-then-fallback scheme as getCityPinyin, applied to orgName.
         */
        public String getOrgPinyin(){
            String pinyin;
            try {
                pinyin = PinYinUtil.chineseToPinYinF(orgName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(orgName);
            }
            return pinyin;
        }

        /**
         * Same as getCityHeaderWord but for orgName, with the same upper-case and empty-value
         * behaviour.
         */
        public String getOrgHeaderWord(){
            String headerWord;
            try {
                headerWord = PinYinUtil.chineseToPinYinF(orgName).substring(0, 1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(orgName).substring(0, 1);
            }
            return headerWord;
        }

        /**
         * Same scheme applied to stuName. compareTo calls it on both students only to build its
         * log line.
         */
        public String getPinyin(){
            String pinyin;
            try {
                pinyin = PinYinUtil.chineseToPinYinF(stuName);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                pinyin = PinYinUtil.getPinyin(stuName);
            }
            return pinyin;
        }

        /**
         * First letter of the stuName conversion, upper-cased only on the primary path, as in
         * getCityHeaderWord.
         */
        public String getHeaderWord(){
            String headerWord;
            try {
                headerWord = PinYinUtil.chineseToPinYinF(stuName).substring(0, 1).toUpperCase();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                headerWord = PinYinUtil.getPinyin(stuName).substring(0, 1);
            }
            return headerWord;
        }

        public String getParentCityName() {
            return parentCityName;
        }

        public void setParentCityName(String parentCityName) {
            this.parentCityName = parentCityName;
        }

        public String getParentCityCode() {
            return parentCityCode;
        }

        public void setParentCityCode(String parentCityCode) {
            this.parentCityCode = parentCityCode;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

        /**
         * Orders by sno alone with String.compareTo, so the order is lexicographic rather than
         * numeric: "10" sorts before "9" because '1' is less than '9'. Each comparison also runs
         * getPinyin twice for the log message, so a sort repeats that work on every comparison. A
         * null sno on this object throws NullPointerException.
         */
        @Override
        public int compareTo(@NonNull ConcernStudent o) {
            LogUtil.isE("pinyin" + this.getPinyin() + "   " + o.getPinyin());
            return this.getSno().compareTo(o.getSno());
        }
    }

    /**
     * Plain class data for one ConcernStudent. It is also a non-static inner class tied to an
     * enclosing instance.
     */
    public class Classes {
        private String courseName;
        private String orgName;
        private String campusName;
        private String orgIcon;
        private String className;
        /**
         * Held as an int with no range or unit applied by this class.
         */
        private int classTimes;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getOrgIcon() {
            return orgIcon;
        }

        public void setOrgIcon(String orgIcon) {
            this.orgIcon = orgIcon;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getClassTimes() {
            return classTimes;
        }

        public void setClassTimes(int classTimes) {
            this.classTimes = classTimes;
        }
    }

}
