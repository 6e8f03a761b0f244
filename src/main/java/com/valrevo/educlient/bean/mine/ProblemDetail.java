/*
 * Wraps one Problem record in a response bean derived from HttpBaseBean. Problem holds its fields
 * as plain values with matching getters and setters.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

public class ProblemDetail extends HttpBaseBean {

    /**
     * This field is public as well as behind accessors, so callers can read or replace data either
     * way with the same effect.
     */
    public Problem data;

    public Problem getData() {
        return data;
    }

    public void setData(Problem data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ProblemDetail.
     */
    public class Problem {
        /**
         * Every field is public, so the getters and setters below are optional routes to the same
         * values.
         */
        public String id;
        public String title;
        public String typeCode;
        /**
         * Nothing here interprets the values of problemStatus; the string fields are returned
         * exactly as stored.
         */
        public int problemStatus;
        public String appIdentify;
        public String innerOrder;
        public String explanation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public int getProblemStatus() {
            return problemStatus;
        }

        public void setProblemStatus(int problemStatus) {
            this.problemStatus = problemStatus;
        }

        public String getAppIdentify() {
            return appIdentify;
        }

        public void setAppIdentify(String appIdentify) {
            this.appIdentify = appIdentify;
        }

        public String getInnerOrder() {
            return innerOrder;
        }

        public void setInnerOrder(String innerOrder) {
            this.innerOrder = innerOrder;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }
    }

}
