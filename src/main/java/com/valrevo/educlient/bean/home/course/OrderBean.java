/*
 * Models a paged order list: data holds an Order page with its entries and a total page count.
 * Each OrderData pairs group status, group members and an after-sale record with an OrderList
 * holding the order header and its OrderItemList line items. All nested types are non-static inner
 * classes that expose only getters, and no code here assigns their fields, so reading them never
 * changes any state.
 */
package com.valrevo.educlient.bean.home.course;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description:订单
 */
public class OrderBean extends HttpBaseBean {
    /**
     * setData is the only setter among these classes, and it replaces the whole page at once.
     */
    private Order data;

    public Order getData() {
        return data;
    }

    public void setData(Order data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so an instance created with new needs an enclosing OrderBean and
     * keeps a hidden reference to it.
     */
    public class Order {

        private ArrayList<OrderData> data;
        /**
         * Defaults to 0 when absent; for example, a loop that runs while page is less than
         * totalPage would stop at once.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public ArrayList<OrderData> getData() {
            return data;
        }
    }

    public class OrderData {
        /**
         * Both times are unparsed strings, and nothing here converts them or computes how much
         * time remains.
         */
        private String failureTime; // 失效时间
        private String systemTime; // 系统时间

        private int grouponStatus;
        /**
         * An int, unlike failureTime, which is held as a date string.
         */
        private int grouponExpirationDate;
        private int remainingNumber;

        /**
         * Uses OrderDetail.GroupMembers rather than the GroupMembers type of the group result, so
         * the two types cannot be interchanged without conversion.
         */
        private ArrayList<OrderDetail.GroupMembers> grouponMembers;
        /**
         * Null unless the field was filled.
         */
        private SaleServiceNo afterSaleServiceVo;// 售后服务状态

        private String id;
        private OrderList order;


        public String getFailureTime() {
            return failureTime;
        }

        public String getSystemTime() {
            return systemTime;
        }

        public ArrayList<OrderDetail.GroupMembers> getGrouponMembers() {
            return grouponMembers;
        }

        public SaleServiceNo getAfterSaleServiceVo() {
            return afterSaleServiceVo;
        }

        public int getGrouponExpirationDate() {
            return grouponExpirationDate;
        }

        public int getGrouponStatus() {
            return grouponStatus;
        }

        public String getId() {
            return id;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }

        public OrderList getOrder() {
            return order;
        }
    }

    public class OrderList {

        private String createTime;
        private String studentPhone;
        /**
         * The total paid, kept as a string; it must be parsed before any arithmetic.
         */
        private String totalPrice; // 总支付
        private String orgName;
        private String orgId;
        private String orderStatus;
        private String groupId;
        private String campName;
        private ArrayList<OrderItemList> orderItemsList;
        private int studentGender;
        /**
         * orderItems and totalItems are separate counts with no enforced relation to the size of
         * orderItemsList.
         */
        private int orderItems;
        private int totalItems;
        private String orderSerialNumber;//订单编号
        private String studentName;//学员
        private String orderType;
        private String id;
        private String expirePayTime;
        private String subMchid;

        public String getSubMchid() {
            return subMchid;
        }

        public String getExpirePayTime() {
            return expirePayTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getId() {
            return id;
        }

        public String getOrderSerialNumber() {
            return orderSerialNumber;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getCampName() {
            return campName;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getOrderItems() {
            return orderItems;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentPhone() {
            return studentPhone;
        }

        public int getTotalItems() {
            return totalItems;
        }

        public int getStudentGender() {
            return studentGender;
        }

        public String getCreateTime() {
            return createTime;
        }

        public ArrayList<OrderItemList> getOrderItemsList() {
            return orderItemsList;
        }
    }


    /**
     * Serializable while being an inner class, so Java serialization of an instance also tries to
     * write its hidden reference to the enclosing OrderBean whenever that reference is set.
     */
    public class OrderItemList implements Serializable {

        private int classTimeCount;// 几节课

        private String itemId;
        private String priceId; // 套餐id
        private String itemName; //课名
        private String itemLogo;
        private String priceName;//价格名称
        private String subheading;
        private String price;
        private int itemNumber;
        /**
         * A boolean here, while CourseInfo stores its refund field as a string.
         */
        private boolean supportRefund;

        public boolean isSupportRefund() {
            return supportRefund;
        }

        public String getItemId() {
            return itemId;
        }

        public String getPriceId() {
            return priceId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemLogo() {
            return itemLogo;
        }

        public String getPriceName() {
            return priceName;
        }

        public String getSubheading() {
            return subheading;
        }

        public String getPrice() {
            return price;
        }

        public int getItemNumber() {
            return itemNumber;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }
    }

    public class SaleServiceNo {

        private String orderId;
        private String applyReason;
        private String courseStatus;
        private String applyPhone;
        private String id;
        /**
         * refundStatus and serviceType are ints that default to 0 when absent, so a 0 can mean
         * either a real code or no value.
         */
        private int refundStatus;
        private String applyTime;
        private int refundCourseAmount;
        private int serviceType;
        private String evidences;
        private String userId;
        private String refundReasonType;
        /**
         * A boxed Double, so it can be null; unboxing it into a double when it is null throws
         * NullPointerException.
         */
        private Double refundMoney;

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
