/*
 * Reply bean listing Message entries. Each entry has an id and photo address, the student,
 * organization, campus and post names, an int applyStatus, acceptedResult text and two day flags.
 */
package com.valrevo.educlient.bean.message;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class ApplyMessage extends HttpBaseBean {

    private List<Message> data;

    public List<Message> getData() {
        return data;
    }

    public class Message {

        private String id;
        private String photoAddress;
        private String stuName;
        private String orgName;
        private String campusName;
        private String postName;
        /**
         * applyStatus is a raw int code and acceptedResult is free text; neither is decoded here.
         */
        private int applyStatus;
        private String acceptedResult;
        /**
         * today and moreThreeDays are stored flags, not computed here, so they can be set
         * independently.
         */
        private boolean today;
        private boolean moreThreeDays;
        /**
         * type and order are the only fields with setters, so callers can relabel and reorder
         * entries after parsing; JobInvData has the same pair.
         */
        private String type;
        private int order;

        public String getId() {
            return id;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public String getStuName() {
            return stuName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getPostName() {
            return postName;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getAcceptedResult() {
            return acceptedResult;
        }

        public boolean isToday() {
            return today;
        }

        public boolean isMoreThreeDays() {
            return moreThreeDays;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
