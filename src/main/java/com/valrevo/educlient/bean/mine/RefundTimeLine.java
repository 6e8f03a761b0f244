/*
 * Describes a refund response: data holds a RefundInfo and a list of TimeLine steps, and
 * RefundInfo holds an Amount. These types offer getters only, and no method here sets any private
 * field. Their values therefore arrive by reflection or stay at their defaults.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class RefundTimeLine extends HttpBaseBean {

    private RefundTime data;

    public RefundTime getData() {
        return data;
    }

    public class RefundTime {
        private RefundInfo refundInfo;
        private ArrayList<TimeLine> lineEntityList;

        public ArrayList<TimeLine> getLineEntityList() {
            return lineEntityList;
        }

        public RefundInfo getRefundInfo() {
            return refundInfo;
        }
    }

    /**
     * One status entry in lineEntityList. refundStatus and createTime are strings kept as
     * received, and no ordering is applied here.
     */
    public class TimeLine {
        private String id;
        private String refundId;
        private String refundStatus;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getRefundId() {
            return refundId;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public class RefundInfo {
        private String refund_id;
        private String user_received_account;
        /**
         * The only public field in these types, so callers may also assign it directly.
         */
        public Amount amount;

        public Amount getAmount() {
            return amount;
        }

        public String getUser_received_account() {
            return user_received_account;
        }

        public String getRefund_id() {
            return refund_id;
        }
    }

    public class Amount {
        /**
         * Both amounts are ints; no unit and no relation between them is defined here.
         */
        private int refund;
        private int payer_refund;

        public int getRefund() {
            return refund;
        }

        public int getPayer_refund() {
            return payer_refund;
        }
    }
}
