/*
 * Chat response wrapper whose data part carries four string fields about an organisation, all
 * read-only to callers.
 */
package com.valrevo.educlient.bean.chat.orginfo;

import com.valrevo.educlient.bean.chat.BaseChatGetData;

public class OrgInfo extends BaseChatGetData {

    private OrgData data;

    public OrgData getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing OrgInfo instance. orgid is held
     * as a string, not a number.
     */
    public class OrgData {

        private String orgname;
        private String logofile;
        private String orgid;
        private String campusname;

        public String getOrgname() {
            return orgname;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getCampusname() {
            return campusname;
        }

        public String getOrgid() {
            return orgid;
        }
    }
}
