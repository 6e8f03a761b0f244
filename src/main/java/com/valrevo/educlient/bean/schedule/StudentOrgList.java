/*
 * Response bean listing the organizations a student belongs to, each with display text, a logo
 * value, a class count and two string identifiers. All members are plain getters and setters with
 * no logic, filled by the HTTP mapper or by callers.
 */
package com.valrevo.educlient.bean.schedule;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

/**
 * @Description: 学生所在的机构
 */

public class StudentOrgList extends HttpBaseBean{
    /**
     * Null until setData or the mapper assigns a list; the reference is kept as given, not copied.
     */
    private List<StudentOrg> data;

    public List<StudentOrg> getData() {
        return data;
    }

    public void setData(List<StudentOrg> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing StudentOrgList.
     */
    public class StudentOrg{

        private String orgName;
        private String logoFile;
        private String campusName;
        private String orgAddress;
        /**
         * id and orgStuId are two separate string fields; nothing in this class relates or
         * validates one against the other.
         */
        private String id;
        private String orgStuId;
        /**
         * Primitive int, so a missing value reads as 0 rather than null.
         */
        private int hasClassCount;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgStuId() {
            return orgStuId;
        }

        public void setOrgStuId(String orgStuId) {
            this.orgStuId = orgStuId;
        }

        public int getHasClassCount() {
            return hasClassCount;
        }

        public void setHasClassCount(int hasClassCount) {
            this.hasClassCount = hasClassCount;
        }
    }
}
