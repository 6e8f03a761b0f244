/*
 * Wraps a push payload whose pushflag and orgid sit under body then custom; either level can be
 * null, so callers must check each step.
 */
package com.valrevo.educlient.bean.pushopen;

public class PushOpen {

    private Body body;

    public Body getBody() {
        return body;
    }

    public class Body {

        private Custom custom;

        public Custom getCustom() {
            return custom;
        }
    }

    public class Custom {

        private String pushflag;
        private String orgid;

        public String getPushflag() {
            return pushflag;
        }

        public String getOrgid() {
            return orgid;
        }
    }
}
