/*
 * Holds one parsed order-detail response as a tree: OrderDetail carries an OrderDetailData, which
 * links the groupon fields, a list of GroupMembers, one OrderList with its item and timeline
 * lists, and an optional SaleServiceNo record. Every nested type is a non-static inner class whose
 * private fields have no setters and are assigned nowhere in this file, so values must be written
 * reflectively, for example by a JSON mapper, and are then read by walking down from getData().
 * Absent object fields stay null, while int and boolean fields fall back to 0 and false, so a
 * missing value reads the same as a real 0 or false.
 */
package com.valrevo.educlient.bean.home.course;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail extends HttpBaseBean {
    /**
     * Public and also returned by getData(), so callers can read or replace it either way; it is
     * null until populated, and every read of the nested order data goes through it.
     */
    public OrderDetailData data;

    public OrderDetailData getData() {
        return data;
    }

    /**
     * Being an inner class, each instance holds a hidden reference to an enclosing OrderDetail and
     * can only be created through one, as in outer.new OrderDetailData(); the same holds for every
     * nested type here.
     */
    public class OrderDetailData {
        /**
         * Has the same fields as RefundBean.SaleServiceNo but is a distinct type, so a value from
         * one response can't be passed where the other is expected without copying field by field.
         */
        private SaleServiceNo afterSaleServiceVo;
        private String courseId;
        private String courseVersion;
        /**
         * Times are kept as raw strings and never parsed here, so any format handling and
         * comparison belongs to the caller.
         */
        private String endTime;
        private String failureTime;
        private int grouponExpirationDate;
        private ArrayList<GroupMembers> grouponMembers;
        private int grouponStatus;
        private String id;
        /**
         * Nothing here ties joinedMemberNumber to memberNumber or to the size of grouponMembers; a
         * caller subtracting one count from the other, say 3 - 1 = 2, must allow for the counts
         * disagreeing.
         */
        private int joinedMemberNumber;
        private int memberNumber;
        /**
         * Despite the type name, a single order rather than a list; null when the data has no
         * order.
         */
        private OrderList order;
        private String orgId;
        private String remainingValidTime;
        private boolean roundUp;
        private String serialNumber;
        private String sponsorUserId;
        private String systemTime;

        public String getSystemTime() {
            return systemTime;
        }

        public SaleServiceNo getAfterSaleServiceVo() {
            return afterSaleServiceVo;
        }

        public int getGrouponExpirationDate() {
            return grouponExpirationDate;
        }

        public String getId() {
            return id;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseVersion() {
            return courseVersion;
        }

        public String getSponsorUserId() {
            return sponsorUserId;
        }

        public String getRemainingValidTime() {
            return remainingValidTime;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getGrouponStatus() {
            return grouponStatus;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public int getJoinedMemberNumber() {
            return joinedMemberNumber;
        }

        public boolean isRoundUp() {
            return roundUp;
        }

        public OrderList getOrder() {
            return order;
        }

        /**
         * Returns the stored list itself, so a caller's additions or removals show up in later
         * calls; it is null, not empty, when absent.
         */
        public ArrayList<GroupMembers> getGrouponMembers() {
            return grouponMembers;
        }
    }


    /**
     * One order: header fields plus two lists, orderItemsList for the item lines and
     * orderTimeLineList for dated status entries.
     */
    public class OrderList {
        private String campName;
        private String createTime;
        private String expirePayTime;
        private String groupId;
        private String id;
        /**
         * orderItems and totalItems are counts delivered beside orderItemsList and are never
         * recomputed from it, so they may differ from its size.
         */
        private int orderItems;
        private ArrayList<OrderItemList> orderItemsList;
        private String orderSerialNumber;
        private String orderStatus;
        private ArrayList<OrderTimeLineList> orderTimeLineList;
        private String orderType;
        private String orgId;
        private String orgName;
        private String orgTelephone;
        private String remark;
        private int studentGender;
        private String studentName;
        private String studentPhone;
        private String subMchid;
        private int totalItems;
        /**
         * Prices are Strings, so totals must be parsed before any arithmetic, and a null price
         * must be handled before parsing.
         */
        private String totalPrice;
        private String userId;
        private String userNickName;
        private String userPhone;

        public String getSubMchid() {
            return subMchid;
        }

        public String getExpirePayTime() {
            return expirePayTime;
        }

        public String getOrgTelephone() {
            return orgTelephone;
        }

        public String getRemark() {
            return remark;
        }

        public ArrayList<OrderTimeLineList> getOrderTimeLineList() {
            return orderTimeLineList;
        }

        public String getUserId() {
            return userId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserPhone() {
            return userPhone;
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
     * Serializable, but as an inner class it also references its OrderDetail, so Java
     * serialization of an item reaches that enclosing object too.
     */
    public class OrderItemList implements Serializable {
        private int classTimeCount;
        private String itemId;
        private String itemLogo;
        private String itemName;
        /**
         * No code here checks that totalPrice equals price times itemNumber, e.g. "20.00" times 3
         * against "60.00"; all three are kept as given.
         */
        private int itemNumber;
        private String price;
        private String priceId;
        private String priceName;
        private String subheading;
        private boolean supportRefund;
        private String totalPrice;

        public boolean isSupportRefund() {
            return supportRefund;
        }

        public String getItemId() {
            return itemId;
        }

        public String getPriceId() {
            return priceId;
        }

        public String getTotalPrice() {
            return totalPrice;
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

    /**
     * One dated status entry; orderStatus is a String here as on OrderList, and entries keep
     * whatever order the list had when filled.
     */
    public class OrderTimeLineList {
        private String createTime;
        private String id;
        private String orderStatus;
        private String orgId;


        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * Same serialization note as OrderItemList: each member also references the enclosing
     * OrderDetail.
     */
    public class GroupMembers implements Serializable {
        private String createTime;
        private String grouponId;
        private String id;
        private String memberPhone;
        /**
         * memberStatus and memberType are int codes defaulting to 0, while orderStatus above is a
         * String; none of them is interpreted here.
         */
        private int memberStatus;
        private int memberType;
        private String nickName;
        private String orderId;
        private String orderStatus;
        private String portraitAddress;
        private String userId;
        private boolean virtualMember;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getId() {
            return id;
        }

        public String getGrouponId() {
            return grouponId;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getUserId() {
            return userId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMemberStatus() {
            return memberStatus;
        }

        public boolean isVirtualMember() {
            return virtualMember;
        }
    }

    public class SaleServiceNo{
        private String applyPhone;
        private String applyReason;
        private String applyTime;
        private String courseStatus;
        private String evidences;
        private String id;
        private String orderId;
        /**
         * refundCourseAmount is an int that defaults to 0, while refundMoney below is a boxed
         * Double that stays null when absent.
         */
        private int refundCourseAmount;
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

        /**
         * Returns the boxed value; assigning it to a double unboxes it, which throws
         * NullPointerException when refundMoney was never set.
         */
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
