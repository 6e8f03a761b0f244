/*
 * Wraps a refund response whose data is one SaleServiceNo record, read through getData() and then
 * its getters; nothing in this file assigns the private fields, and an absent record leaves data
 * null.
 */
package com.valrevo.educlient.bean.home.course;

import com.valrevo.educlient.bean.HttpBaseBean;

public class RefundBean extends HttpBaseBean {
    public SaleServiceNo data;

    public SaleServiceNo getData() {
        return data;
    }

    /**
     * Has the same fields as OrderDetail.SaleServiceNo but is an unrelated inner type, so neither
     * can stand in for the other.
     */
    public class SaleServiceNo{
        private String applyPhone;
        private String applyReason;
        private String applyTime;
        private String courseStatus;
        private String evidences;
        private String id;
        private String orderId;
        private int refundCourseAmount;
        /**
         * Boxed Double, unlike the int amounts, so it is null when absent and unboxing
         * getRefundMoney() then throws NullPointerException.
         */
        private Double refundMoney;
        private String refundReasonType;
        private int refundStatus;
        private int serviceType;
        private String userId;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getUserId() {
            return userId;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getEvidences() {
            return evidences;
        }

        public String getRefundReasonType() {
            return refundReasonType;
        }

        public int getRefundCourseAmount() {
            return refundCourseAmount;
        }

        public Double getRefundMoney() {
            return refundMoney;
        }

        public String getCourseStatus() {
            return courseStatus;
        }

        public String getApplyPhone() {
            return applyPhone;
        }
    }
}
