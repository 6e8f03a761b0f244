/*
 * Reply bean listing JobInvData entries. Each entry has an id, organization name and logo file, an
 * extendStr string, an int messageStatus, and the same today, moreThreeDays, type and order fields
 * as ApplyMessage.Message.
 */
package com.valrevo.educlient.bean.message;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class JobInvApply extends HttpBaseBean {

    private ArrayList<JobInvData> data;

    public ArrayList<JobInvData> getData() {
        return data;
    }

    public class JobInvData {

        private String id;
        private String orgName;
        private String orgLogoFile;
        private String extendStr;
        /**
         * messageStatus is a raw int code that nothing here interprets.
         */
        private int messageStatus;
        private boolean today;
        private boolean moreThreeDays;
        /**
         * Only type and order have setters; every other field keeps the value it had when the
         * object was filled.
         */
        private String type;
        private int order;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgLogoFile() {
            return orgLogoFile;
        }

        public String getExtendStr() {
            return extendStr;
        }

        public int getMessageStatus() {
            return messageStatus;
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
