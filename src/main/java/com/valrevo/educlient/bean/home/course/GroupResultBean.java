/*
 * Carries a group result made of the related courses, the group with its members, an order id and
 * the payment parameters. GroupResult, Groupon, GroupMembers and PayInfo are all Parcelable, so
 * the whole result can be flattened into one Parcel. GroupResult writes its nested objects in a
 * fixed order, and each nested type then writes its own fields. Each Parcel constructor must read
 * values in exactly the order its writeToParcel writes them; the order in which fields are
 * declared does not matter.
 */
package com.valrevo.educlient.bean.home.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * Response wrapper whose data field has only a getter, so getData returns null unless the field
 * was filled directly.
 */
public class GroupResultBean extends HttpBaseBean {

    private GroupResult data;

    public GroupResult getData() {
        return data;
    }

    /**
     * Static nested and Parcelable; its only constructor is protected and reads its state from a
     * Parcel.
     */
    public static class GroupResult implements Parcelable {

        private ArrayList<HomeCourseDetail.Data> courses;
        private Groupon groupon;
        private String orderId;
        private PayInfo payInfo;

        public ArrayList<HomeCourseDetail.Data> getCourses() {
            return courses;
        }

        public Groupon getGroupon() {
            return groupon;
        }

        public String getOrderId() {
            return orderId;
        }

        public PayInfo getPayInfo() {
            return payInfo;
        }

        protected GroupResult(Parcel in) {
            // Read order is courses, groupon, orderId, payInfo, matching writeToParcel. A null
            // course list is written as a null marker and comes back as null rather than an empty
            // list.
            courses = in.createTypedArrayList(HomeCourseDetail.Data.CREATOR);
            // readParcelable rebuilds the object from the class name stored with it, so it is
            // given the class loader that loaded Groupon so that name can be resolved.
            groupon = in.readParcelable(Groupon.class.getClassLoader());
            orderId = in.readString();
            payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        }

        /**
         * The platform looks up this public static field by name to rebuild instances; newArray
         * only allocates an empty array of the requested size.
         */
        public static final Creator<GroupResult> CREATOR = new Creator<GroupResult>() {
            @Override
            public GroupResult createFromParcel(Parcel in) {
                return new GroupResult(in);
            }

            @Override
            public GroupResult[] newArray(int size) {
                return new GroupResult[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the flattened form contains no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // writeTypedList stores the list length and each element without class names, which is
            // why the reader must pass HomeCourseDetail.Data.CREATOR itself. writeParcelable, by
            // contrast, records the class name so that readParcelable can find the matching
            // CREATOR.
            dest.writeTypedList(courses);
            dest.writeParcelable(groupon, flags);
            dest.writeString(orderId);
            dest.writeParcelable(payInfo, flags);
        }
    }

    /**
     * Group state with counts, expiry data and a member list. The counts are kept as given, and no
     * relation between memberNumber, joinedMemberNumber and remainingNumber is computed or
     * enforced here.
     */
    public static class Groupon implements Parcelable {

        private String sponsorUserId;
        private String id;
        private int remainingNumber;
        private String serialNumber;
        private int memberNumber;
        private String failureTime;
        private String orgId;
        private boolean roundUp;
        private int courseVersion;
        private int joinedMemberNumber;
        private ArrayList<GroupMembers> grouponMembers;
        private String courseId;
        private long remainingValidTime;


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

        public String getSponsorUserId() {
            return sponsorUserId;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public long getRemainingValidTime() {
            return remainingValidTime;
        }

        public int getCourseVersion() {
            return courseVersion;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public int getJoinedMemberNumber() {
            return joinedMemberNumber;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }

        public boolean isRoundUp() {
            return roundUp;
        }

        public ArrayList<GroupMembers> getGrouponMembers() {
            return grouponMembers;
        }

        /**
         * Static accessor that returns the same CREATOR field.
         */
        public static Creator<Groupon> getCREATOR() {
            return CREATOR;
        }

        /**
         * Parcel order is six strings (id, serialNumber, orgId, courseId, sponsorUserId,
         * failureTime), then one long, four ints, one byte for roundUp, and finally the typed
         * member list. This differs from the field declaration order and must stay in step with
         * writeToParcel.
         */
        protected Groupon(Parcel in) {
            id = in.readString();
            serialNumber = in.readString();
            orgId = in.readString();
            courseId = in.readString();
            sponsorUserId = in.readString();
            failureTime = in.readString();
            // remainingValidTime is the only long; reading it with readInt, or moving it, would
            // shift every value read after it.
            remainingValidTime = in.readLong();
            courseVersion = in.readInt();
            memberNumber = in.readInt();
            joinedMemberNumber = in.readInt();
            remainingNumber = in.readInt();
            // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            roundUp = in.readByte() != 0;
            // GroupMembers.CREATOR must be named here because writeTypedList stores no class names
            // for the elements.
            grouponMembers = in.createTypedArrayList(GroupMembers.CREATOR);
        }

        public static final Creator<Groupon> CREATOR = new Creator<Groupon>() {
            @Override
            public Groupon createFromParcel(Parcel in) {
                return new Groupon(in);
            }

            @Override
            public Groupon[] newArray(int size) {
                return new Groupon[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(serialNumber);
            dest.writeString(orgId);
            dest.writeString(courseId);
            dest.writeString(sponsorUserId);
            dest.writeString(failureTime);
            dest.writeLong(remainingValidTime);
            dest.writeInt(courseVersion);
            dest.writeInt(memberNumber);
            dest.writeInt(joinedMemberNumber);
            dest.writeInt(remainingNumber);
            dest.writeByte((byte) (roundUp ? 1 : 0));
            dest.writeTypedList(grouponMembers);
        }
    }

    /**
     * A member entry of a group. Unlike the other nested types, its Parcel constructor is public,
     * so any code can build one directly from a Parcel.
     */
    public static class GroupMembers implements Parcelable {

        private String id;
        private String grouponId;
        private int memberType;
        private String portraitAddress;
        private String nickName;
        private String memberPhone;
        private String userId;
        private String orderId;
        private String createTime;

        /**
         * Reads id and grouponId as strings, then memberType as an int, then six more strings from
         * portraitAddress to createTime; writeToParcel uses the same sequence.
         */
        public GroupMembers(Parcel in) {
            id = in.readString();
            grouponId = in.readString();
            memberType = in.readInt();
            portraitAddress = in.readString();
            nickName = in.readString();
            memberPhone = in.readString();
            userId = in.readString();
            orderId = in.readString();
            createTime = in.readString();
        }

        public static final Creator<GroupMembers> CREATOR = new Creator<GroupMembers>() {
            @Override
            public GroupMembers createFromParcel(Parcel in) {
                return new GroupMembers(in);
            }

            @Override
            public GroupMembers[] newArray(int size) {
                return new GroupMembers[size];
            }
        };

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(grouponId);
            dest.writeInt(memberType);
            dest.writeString(portraitAddress);
            dest.writeString(nickName);
            dest.writeString(memberPhone);
            dest.writeString(userId);
            dest.writeString(orderId);
            dest.writeString(createTime);
        }
    }

    /**
     * Payment parameters in which every value, including timestamp, is a string.
     */
    public static class PayInfo implements Parcelable {

        private String appid;// appid
        private String partnerid;// mch_Id
        private String prepayid;//prepay_id
        /**
         * Gson maps the JSON key package, a reserved word in Java, onto packageX, and getPackage_
         * exposes it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;//nonce_str
        private String timestamp;//当前
        private String signature;//Sign(签名)

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackage_() {
            return packageX;
        }

        public String getSignature() {
            return signature;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * Parcel order starts with packageX and signature, followed by appid, partnerid, prepayid,
         * noncestr and timestamp. Because all seven are strings, changing the order on only one
         * side would not fail; it would silently swap values.
         */
        protected PayInfo(Parcel in) {
            packageX = in.readString();
            signature = in.readString();
            appid = in.readString();
            partnerid = in.readString();
            prepayid = in.readString();
            noncestr = in.readString();
            timestamp = in.readString();
        }

        public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
            @Override
            public PayInfo createFromParcel(Parcel in) {
                return new PayInfo(in);
            }

            @Override
            public PayInfo[] newArray(int size) {
                return new PayInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageX);
            dest.writeString(signature);
            dest.writeString(appid);
            dest.writeString(partnerid);
            dest.writeString(prepayid);
            dest.writeString(noncestr);
            dest.writeString(timestamp);
        }
    }

}
