/*
 * Holds a course-detail payload as a tree of Android Parcelable value classes rooted at Data,
 * which the outer class keeps in one field and exposes through getData. Data nests lists of
 * PriceInfo, courseRecommendsInfo and CourseGrouponList entries, each group carrying its own
 * GrouponMembers list, plus single OrganizationInfo, TrialSetting and Extend objects, with
 * OrganizationInfo holding an Area. Every class flattens its fields in writeToParcel and rebuilds
 * them in a protected Parcel constructor reached through its static CREATOR. Nested objects and
 * lists are written by delegating to their own writeToParcel, so one Data parcel carries the whole
 * tree inline. What binds the classes together is that each reader must consume exactly the types,
 * in exactly the order, that its writer produced.
 */
package com.valrevo.educlient.bean.home.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * Wraps one Data payload; nothing in this class assigns the field, so getData returns whatever was
 * put there and null if it was never set.
 */
public class HomeCourseDetail extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One member entry held in a CourseGrouponList. Its parcel layout is grouponId, memberType,
     * portraitAddress, nickName, virtual as a single byte, then createTime.
     */
    public static class GrouponMembers implements Parcelable {

        private String grouponId;

        private int memberType;

        private String portraitAddress;

        private String nickName;

        private boolean virtual;

        private String createTime;

        /**
         * The only constructor declared, and protected, so code outside this package and outside
         * subclasses cannot build one with new. Reads must follow writeToParcel call for call: a
         * Parcel has no field names, only a position that each read advances by the size of its
         * type.
         */
        protected GrouponMembers(Parcel in) {
            grouponId = in.readString();
            memberType = in.readInt();
            portraitAddress = in.readString();
            nickName = in.readString();
            // Parcel has no boolean accessor used here, so the flag travels as one byte; the
            // writer emits 1 or 0, and the reader treats any nonzero byte as true.
            virtual = in.readByte() != 0;
            createTime = in.readString();
        }

        /**
         * The Parcelable contract requires a public static final field named CREATOR.
         * CourseGrouponList passes this instance straight to createTypedArrayList to rebuild its
         * member list, and newArray lets the framework allocate correctly typed arrays when
         * unparcelling arrays of members.
         */
        public static final Creator<GrouponMembers> CREATOR = new Creator<GrouponMembers>() {
            @Override
            public GrouponMembers createFromParcel(Parcel in) {
                return new GrouponMembers(in);
            }

            @Override
            public GrouponMembers[] newArray(int size) {
                return new GrouponMembers[size];
            }
        };

        public String getGrouponId() {
            return grouponId;
        }

        public void setGrouponId(String grouponId) {
            this.grouponId = grouponId;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public void setPortraitAddress(String portraitAddress) {
            this.portraitAddress = portraitAddress;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isVirtual() {
            return virtual;
        }

        public void setVirtual(boolean virtual) {
            this.virtual = virtual;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Zero says the flattened form holds no file descriptors. The same holds for every class
         * in this tree, since none writes anything but strings, primitives and other beans from
         * this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the exact mirror of the Parcel constructor. Inserting a field in only one
         * of the two methods shifts every later read, for example createTime would then be read
         * from the bytes of whatever was inserted before it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(grouponId);
            dest.writeInt(memberType);
            dest.writeString(portraitAddress);
            dest.writeString(nickName);
            dest.writeByte((byte) (virtual ? 1 : 0));
            dest.writeString(createTime);
        }
    }

    /**
     * One group entry inside Data, with three member counts, an expiry string, a remaining time
     * and the members themselves. Each count is stored as received and none is derived from the
     * others here.
     */
    public static class CourseGrouponList implements Parcelable {

        private String id;

        private int memberNumber;

        private int joinedMemberNumber;

        private int remainingNumber;

        private String failureTime;

        /**
         * Carried with writeLong and readLong, so the full 64-bit value survives the round trip,
         * unlike the int counts beside it.
         */
        private long remainingValidTime;

        private ArrayList<GrouponMembers> grouponMembers;

        /**
         * Primitive and string fields come first, then the member list, matching writeToParcel;
         * the typed list must stay last in both methods unless both are changed together.
         */
        protected CourseGrouponList(Parcel in) {
            id = in.readString();
            memberNumber = in.readInt();
            joinedMemberNumber = in.readInt();
            remainingNumber = in.readInt();
            failureTime = in.readString();
            remainingValidTime = in.readLong();
            // createTypedArrayList first reads a length; a length of -1, written by writeTypedList
            // for a null list, gives back null, and 0 gives an empty list. Each element is then
            // rebuilt through GrouponMembers.CREATOR.
            grouponMembers = in.createTypedArrayList(GrouponMembers.CREATOR);
        }

        public static final Creator<CourseGrouponList> CREATOR = new Creator<CourseGrouponList>() {
            @Override
            public CourseGrouponList createFromParcel(Parcel in) {
                return new CourseGrouponList(in);
            }

            @Override
            public CourseGrouponList[] newArray(int size) {
                return new CourseGrouponList[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(int memberNumber) {
            this.memberNumber = memberNumber;
        }

        public int getJoinedMemberNumber() {
            return joinedMemberNumber;
        }

        public void setJoinedMemberNumber(int joinedMemberNumber) {
            this.joinedMemberNumber = joinedMemberNumber;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }

        public void setRemainingNumber(int remainingNumber) {
            this.remainingNumber = remainingNumber;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(String failureTime) {
            this.failureTime = failureTime;
        }

        public long getRemainingValidTime() {
            return remainingValidTime;
        }

        public void setRemainingValidTime(long remainingValidTime) {
            this.remainingValidTime = remainingValidTime;
        }

        /**
         * Returns the held list itself, not a copy, so a caller that edits it changes this object
         * and what the next writeToParcel emits. There is no setter for the list, unlike the other
         * fields here.
         */
        public ArrayList<GrouponMembers> getGrouponMembers() {
            return grouponMembers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(memberNumber);
            dest.writeInt(joinedMemberNumber);
            dest.writeInt(remainingNumber);
            dest.writeString(failureTime);
            dest.writeLong(remainingValidTime);
            // writeTypedList writes the list length, then a presence marker and the fields of each
            // member through GrouponMembers.writeToParcel. It must stay paired with
            // createTypedArrayList in the constructor; switching to another list method on one
            // side only breaks the read.
            dest.writeTypedList(grouponMembers);
        }
    }

    /**
     * A recommended course shown next to the main one, exposed read-only through getters. Here
     * floorPrice is a double, while Data carries its own floorPrice as a String, so callers
     * comparing the two must convert one of them.
     */
    public static class courseRecommendsInfo implements Parcelable {

        private String id;
        private String orgId;
        private String courseId;
        private String recommendCourseId;
        private String courseName;
        private String subheading;
        private String courseLogo;
        private double floorPrice;
        private int courseStatus;
        private int trialCourse;
        private String courseType;

        /**
         * Strings, then one double, then two ints, then a final string; the constructor and
         * writeToParcel must keep this mixed-type order identical.
         */
        protected courseRecommendsInfo(Parcel in) {
            id = in.readString();
            orgId = in.readString();
            courseId = in.readString();
            recommendCourseId = in.readString();
            courseName = in.readString();
            subheading = in.readString();
            courseLogo = in.readString();
            // A double occupies eight bytes in the parcel, so moving this read before the strings
            // in only one method shifts every later string and int out of alignment.
            floorPrice = in.readDouble();
            courseStatus = in.readInt();
            trialCourse = in.readInt();
            courseType = in.readString();
        }

        public static final Creator<courseRecommendsInfo> CREATOR = new Creator<courseRecommendsInfo>() {
            @Override
            public courseRecommendsInfo createFromParcel(Parcel in) {
                return new courseRecommendsInfo(in);
            }

            @Override
            public courseRecommendsInfo[] newArray(int size) {
                return new courseRecommendsInfo[size];
            }
        };

        /**
         * Like the other getters in this class, returns the field as read from the parcel; no
         * value is checked or defaulted.
         */
        public String getCourseType() {
            return courseType;
        }

        public int getTrialCourse() {
            return trialCourse;
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getRecommendCourseId() {
            return recommendCourseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public double getFloorPrice() {
            return floorPrice;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the constructor; trialCourse and courseStatus are both ints, so swapping their
         * writes alone would not fail but would silently exchange the two values on the reading
         * side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgId);
            dest.writeString(courseId);
            dest.writeString(recommendCourseId);
            dest.writeString(courseName);
            dest.writeString(subheading);
            dest.writeString(courseLogo);
            dest.writeDouble(floorPrice);
            dest.writeInt(courseStatus);
            dest.writeInt(trialCourse);
            dest.writeString(courseType);
        }
    }

    /**
     * Four location strings attached to OrganizationInfo. It is written through writeParcelable by
     * its parent, so it never travels in a parcel on its own here.
     */
    public static class Area implements Parcelable {

        private String name;
        private String parentName;
        private String province;
        private String cityName;

        /**
         * Reads name, parentName, province and cityName in that order. All four are strings, so
         * any misordering between this and writeToParcel reads back without error but with values
         * in the wrong fields.
         */
        protected Area(Parcel in) {
            name = in.readString();
            parentName = in.readString();
            province = in.readString();
            cityName = in.readString();
        }

        /**
         * OrganizationInfo does not call this field directly; readParcelable locates it by
         * reflection from the class name written ahead of the fields.
         */
        public static final Creator<Area> CREATOR = new Creator<Area>() {
            @Override
            public Area createFromParcel(Parcel in) {
                return new Area(in);
            }

            @Override
            public Area[] newArray(int size) {
                return new Area[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(parentName);
            dest.writeString(province);
            dest.writeString(cityName);
        }
    }

    /**
     * The organization that owns the course. Coordinates are doubles here, while Data holds orgLat
     * and orgLng as strings, and collected is a string here but a boolean in Data.
     */
    public static class OrganizationInfo implements Parcelable {

        private Area area;

        private String id;

        private String orgName;

        private String orgAddress;

        private String cityCode;

        private String cityName;

        private String parentCityCode;

        private String orgBranch;

        private String campusName;

        private String orgType;

        private String apportionTelephone;

        private String orgTelephone;

        private String orgMobile;

        private String orgEmail;

        private double positionLongitude;

        private double positionLatitude;

        private String descriptionSummary;

        private String logoFile;

        private String orgNumber;

        private String description;

        private String contactsName;

        private String contactsPhone;

        private String startMembers;

        private String orgBannerImg;

        private String otherCampusNum;

        private String courseCount;

        private String startMemberCount;

        private String createTime;

        private String province;

        private String city;

        private String membershipExpireTime;

        /**
         * Kept as a string, unlike Data.collected; any truth test on it has to parse the text
         * rather than read a flag.
         */
        private String collected;

        /**
         * The read order is id through collected, then area, matching writeToParcel line for line. Only the
         * fields listed here and in writeToParcel cross the parcel.
         */
        protected OrganizationInfo(Parcel in) {
            id = in.readString();
            orgName = in.readString();
            orgAddress = in.readString();
            cityCode = in.readString();
            cityName = in.readString();
            parentCityCode = in.readString();
            orgBranch = in.readString();
            campusName = in.readString();
            orgType = in.readString();
            apportionTelephone = in.readString();
            orgTelephone = in.readString();
            orgMobile = in.readString();
            orgEmail = in.readString();
            // Longitude comes before latitude. Both are doubles, so swapping the order in only one
            // method raises no error and quietly exchanges the two coordinates.
            positionLongitude = in.readDouble();
            positionLatitude = in.readDouble();
            descriptionSummary = in.readString();
            logoFile = in.readString();
            orgNumber = in.readString();
            description = in.readString();
            contactsName = in.readString();
            contactsPhone = in.readString();
            startMembers = in.readString();
            orgBannerImg = in.readString();
            otherCampusNum = in.readString();
            courseCount = in.readString();
            startMemberCount = in.readString();
            createTime = in.readString();
            province = in.readString();
            city = in.readString();
            membershipExpireTime = in.readString();
            collected = in.readString();
            // writeParcelable stores the class name before Area's own fields; the class loader
            // passed here resolves that name back to Area. A null area was written as a null name
            // and reads back as null, so callers of getArea must allow for null.
            area = in.readParcelable(Area.class.getClassLoader());
        }

        /**
         * Data reads an organization through readParcelable, which looks up this field by
         * reflection on the class named in the parcel.
         */
        public static final Creator<OrganizationInfo> CREATOR = new Creator<OrganizationInfo>() {
            @Override
            public OrganizationInfo createFromParcel(Parcel in) {
                return new OrganizationInfo(in);
            }

            @Override
            public OrganizationInfo[] newArray(int size) {
                return new OrganizationInfo[size];
            }
        };

        /**
         * May return null when the organization was written without an area.
         */
        public Area getArea() {
            return area;
        }

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getParentCityCode() {
            return parentCityCode;
        }

        public String getOrgBranch() {
            return orgBranch;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getApportionTelephone() {
            return apportionTelephone;
        }

        public String getOrgTelephone() {
            return orgTelephone;
        }

        public String getOrgMobile() {
            return orgMobile;
        }

        public String getOrgEmail() {
            return orgEmail;
        }

        public double getPositionLongitude() {
            return positionLongitude;
        }

        public double getPositionLatitude() {
            return positionLatitude;
        }

        public String getDescriptionSummary() {
            return descriptionSummary;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public String getStartMembers() {
            return startMembers;
        }

        public String getOrgBannerImg() {
            return orgBannerImg;
        }

        public String getOtherCampusNum() {
            return otherCampusNum;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public String getStartMemberCount() {
            return startMemberCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMembershipExpireTime() {
            return membershipExpireTime;
        }

        public String getCollected() {
            return collected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same sequence as the constructor, ending with the nested Area. Adding a field means
         * adding a write and a read at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgName);
            dest.writeString(orgAddress);
            dest.writeString(cityCode);
            dest.writeString(cityName);
            dest.writeString(parentCityCode);
            dest.writeString(orgBranch);
            dest.writeString(campusName);
            dest.writeString(orgType);
            dest.writeString(apportionTelephone);
            dest.writeString(orgTelephone);
            dest.writeString(orgMobile);
            dest.writeString(orgEmail);
            dest.writeDouble(positionLongitude);
            dest.writeDouble(positionLatitude);
            dest.writeString(descriptionSummary);
            dest.writeString(logoFile);
            dest.writeString(orgNumber);
            dest.writeString(description);
            dest.writeString(contactsName);
            dest.writeString(contactsPhone);
            dest.writeString(startMembers);
            dest.writeString(orgBannerImg);
            dest.writeString(otherCampusNum);
            dest.writeString(courseCount);
            dest.writeString(startMemberCount);
            dest.writeString(createTime);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(membershipExpireTime);
            dest.writeString(collected);
            // Passes the incoming flags through unchanged; Area.writeToParcel does not look at
            // them.
            dest.writeParcelable(area, flags);
        }
    }

    /**
     * One purchasable price option. Every price is a string, so arithmetic or comparison needs
     * parsing by the caller; status, type, class count, version and duration are ints. No setters
     * exist, so values only come from the fields as set at creation.
     */
    public static class PriceInfo implements Parcelable {

        private String id;

        private String purchaseNum;

        private String orgId;

        private String courseId;

        private String originalPrice;

        private String grouponPrice;

        private String currentPrice;

        private int priceStatus;

        private int priceType;

        private String activeFlag;

        private String activeEndTime;

        private int classTimeCount;

        private String chargingUnit;

        private int priceVersion;

        private String courseVo;

        private String priceName;

        private int duration;

        private String classTimeType;

        private String classTimeName;

        /**
         * Strings and ints interleave; for example priceStatus and priceType sit between
         * currentPrice and activeFlag. The sequence must match writeToParcel exactly, since an int
         * read where a string was written decodes nonsense for everything after it.
         */
        protected PriceInfo(Parcel in) {
            id = in.readString();
            purchaseNum = in.readString();
            orgId = in.readString();
            courseId = in.readString();
            originalPrice = in.readString();
            grouponPrice = in.readString();
            currentPrice = in.readString();
            priceStatus = in.readInt();
            priceType = in.readInt();
            activeFlag = in.readString();
            activeEndTime = in.readString();
            classTimeCount = in.readInt();
            chargingUnit = in.readString();
            priceVersion = in.readInt();
            courseVo = in.readString();
            priceName = in.readString();
            duration = in.readInt();
            classTimeType = in.readString();
            classTimeName = in.readString();
        }

        public static final Creator<PriceInfo> CREATOR = new Creator<PriceInfo>() {
            @Override
            public PriceInfo createFromParcel(Parcel in) {
                return new PriceInfo(in);
            }

            @Override
            public PriceInfo[] newArray(int size) {
                return new PriceInfo[size];
            }
        };

        /**
         * Returned as stored; a null or empty string is passed on as is.
         */
        public String getGrouponPrice() {
            return grouponPrice;
        }

        public String getId() {
            return id;
        }

        public String getPurchaseNum() {
            return purchaseNum;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getPriceStatus() {
            return priceStatus;
        }

        public int getPriceType() {
            return priceType;
        }

        public String getActiveFlag() {
            return activeFlag;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public String getChargingUnit() {
            return chargingUnit;
        }

        public int getPriceVersion() {
            return priceVersion;
        }

        public String getCourseVo() {
            return courseVo;
        }

        public String getPriceName() {
            return priceName;
        }

        public int getDuration() {
            return duration;
        }

        public String getClassTimeType() {
            return classTimeType;
        }

        public String getClassTimeName() {
            return classTimeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the constructor field for field, from id through classTimeName.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(purchaseNum);
            dest.writeString(orgId);
            dest.writeString(courseId);
            dest.writeString(originalPrice);
            dest.writeString(grouponPrice);
            dest.writeString(currentPrice);
            dest.writeInt(priceStatus);
            dest.writeInt(priceType);
            dest.writeString(activeFlag);
            dest.writeString(activeEndTime);
            dest.writeInt(classTimeCount);
            dest.writeString(chargingUnit);
            dest.writeInt(priceVersion);
            dest.writeString(courseVo);
            dest.writeString(priceName);
            dest.writeInt(duration);
            dest.writeString(classTimeType);
            dest.writeString(classTimeName);
        }
    }

    /**
     * Four per-course counters with setters, so code can update them in place before the object is
     * parcelled again.
     */
    public static class Extend implements Parcelable {

        /**
         * courseId : 课程ID
         * viewsTimes : 浏览次数
         * shareTimes : 分享次数
         * orderTimes : 约课次数
         */
        private String courseId;
        private int viewsTimes;
        private int shareTimes;
        private int orderTimes;

        /**
         * courseId first, then the three counters in the same order as writeToParcel.
         */
        protected Extend(Parcel in) {
            courseId = in.readString();
            viewsTimes = in.readInt();
            shareTimes = in.readInt();
            orderTimes = in.readInt();
        }

        public static final Creator<Extend> CREATOR = new Creator<Extend>() {
            @Override
            public Extend createFromParcel(Parcel in) {
                return new Extend(in);
            }

            @Override
            public Extend[] newArray(int size) {
                return new Extend[size];
            }
        };

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getViewsTimes() {
            return viewsTimes;
        }

        public void setViewsTimes(int viewsTimes) {
            this.viewsTimes = viewsTimes;
        }

        public int getShareTimes() {
            return shareTimes;
        }

        public void setShareTimes(int shareTimes) {
            this.shareTimes = shareTimes;
        }

        public int getOrderTimes() {
            return orderTimes;
        }

        public void setOrderTimes(int orderTimes) {
            this.orderTimes = orderTimes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Matches the constructor: one string, then three ints in the order views, shares, orders.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(courseId);
            dest.writeInt(viewsTimes);
            dest.writeInt(shareTimes);
            dest.writeInt(orderTimes);
        }
    }

    /**
     * Trial settings for the course. trialPrice is a boxed Double so a missing price can be held
     * as null, which Parcel has no direct way to carry for a double, hence the marker byte around
     * it.
     */
    public static class TrialSetting implements Parcelable {

        /**
         * id : 课程试听设置ID
         * trialCourseId : 课程试听ID
         * trialPrice : 课程试听价格
         * classTimeCount : 课时数
         * applicableNumber : 适用人数
         * repeatTrial : 是否可重复试听
         * registrationValidityType : 报名有效期类型
         * createTime : 创建时间
         * updateTime : 更新时间
         * validityNumber : 报名有效期个数
         * classMemberNumber : 开班人数
         */
        private String id;

        private String trialCourseId;

        private Double trialPrice;

        private int classTimeCount;

        private int applicableNumber;

        private boolean repeatTrial;

        private String registrationValidityType;

        private String applyStudentType;

        private String applyStudentStage;

        private String createTime;

        private String updateTime;

        private int validityNumber;

        private int classMemberNumber;

        protected TrialSetting(Parcel in) {
            id = in.readString();
            trialCourseId = in.readString();
            // Presence marker: 0 means the writer had no price and nothing more follows for this
            // field; any other byte means eight bytes of double come next.
            if (in.readByte() == 0) {
                trialPrice = null;
            } else {
                trialPrice = in.readDouble();
            }
            classTimeCount = in.readInt();
            applicableNumber = in.readInt();
            // One byte per boolean; any nonzero value reads as true.
            repeatTrial = in.readByte() != 0;
            registrationValidityType = in.readString();
            applyStudentType = in.readString();
            applyStudentStage = in.readString();
            createTime = in.readString();
            updateTime = in.readString();
            validityNumber = in.readInt();
            classMemberNumber = in.readInt();
        }

        public static final Creator<TrialSetting> CREATOR = new Creator<TrialSetting>() {
            @Override
            public TrialSetting createFromParcel(Parcel in) {
                return new TrialSetting(in);
            }

            @Override
            public TrialSetting[] newArray(int size) {
                return new TrialSetting[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrialCourseId() {
            return trialCourseId;
        }

        public void setTrialCourseId(String trialCourseId) {
            this.trialCourseId = trialCourseId;
        }

        /**
         * May return null when no trial price was set or parcelled; auto-unboxing the result into
         * a double throws NullPointerException in that case.
         */
        public Double getTrialPrice() {
            return trialPrice;
        }

        public void setTrialPrice(Double trialPrice) {
            this.trialPrice = trialPrice;
        }

        public int getClassTimeCount() {
            return classTimeCount;
        }

        public void setClassTimeCount(int classTimeCount) {
            this.classTimeCount = classTimeCount;
        }

        public int getApplicableNumber() {
            return applicableNumber;
        }

        public void setApplicableNumber(int applicableNumber) {
            this.applicableNumber = applicableNumber;
        }

        public boolean isRepeatTrial() {
            return repeatTrial;
        }

        public void setRepeatTrial(boolean repeatTrial) {
            this.repeatTrial = repeatTrial;
        }

        public String getRegistrationValidityType() {
            return registrationValidityType;
        }

        public void setRegistrationValidityType(String registrationValidityType) {
            this.registrationValidityType = registrationValidityType;
        }

        public String getApplyStudentType() {
            return applyStudentType;
        }

        public void setApplyStudentType(String applyStudentType) {
            this.applyStudentType = applyStudentType;
        }

        public String getApplyStudentStage() {
            return applyStudentStage;
        }

        public void setApplyStudentStage(String applyStudentStage) {
            this.applyStudentStage = applyStudentStage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getValidityNumber() {
            return validityNumber;
        }

        public void setValidityNumber(int validityNumber) {
            this.validityNumber = validityNumber;
        }

        public int getClassMemberNumber() {
            return classMemberNumber;
        }

        public void setClassMemberNumber(int classMemberNumber) {
            this.classMemberNumber = classMemberNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(trialCourseId);
            // Example: a null price writes just the byte 0, and classTimeCount starts at the very
            // next position; a price of 99.0 writes byte 1 followed by the double 99.0. Dropping
            // the marker on either side would make the reader treat the marker or the price as
            // classTimeCount.
            if (trialPrice == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(trialPrice);
            }
            dest.writeInt(classTimeCount);
            dest.writeInt(applicableNumber);
            dest.writeByte((byte) (repeatTrial ? 1 : 0));
            dest.writeString(registrationValidityType);
            dest.writeString(applyStudentType);
            dest.writeString(applyStudentStage);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeInt(validityNumber);
            dest.writeInt(classMemberNumber);
        }
    }

    /**
     * Root of the payload. Besides its own fields it carries three typed lists and three single
     * nested objects, all written inline, so one parcel of Data holds the entire tree.
     */
    public static class Data implements Parcelable {

        private String id;

        private String orgId;

        private String courseName;

        private String subheading;

        private String courseLogo;

        private String video;

        private String videoCover;

        private String courseTypeCodeFirst;

        private String courseTypeCodeSecond;

        private String courseTypeCodeThird;

        private String courseTypeNameThird;

        private String description;

        private int courseStatus;

        private String orgLat;

        private String orgLng;

        private String distance;

        /**
         * An int here, while PriceInfo keeps an activeFlag of its own as a string; each is
         * parcelled with its own type.
         */
        private int activeFlag;

        private String activeId;

        private String activeEndTime;

        private String cityCode;

        private String cityName;

        private int suite;

        private String courseCoversAddress;

        private int version;

        private String orgName;

        private String ageGrading;

        private String introduction;

        private String mainCampus;

        private boolean supportRefund;

        private String createTime;

        private String updateTime;

        /**
         * Rebuilt through PriceInfo.CREATOR; a null list stays null after a round trip and an
         * empty list stays empty.
         */
        private ArrayList<PriceInfo> priceVoList;

        private String floorPrice;

        private String highestPrice;

        private int salesVolume;

        private String coursePackOriginalPrice;

        private String coursePackCurrentPrice;

        /**
         * A string here, while PriceInfo and TrialSetting keep classTimeCount as an int.
         */
        private String classTimeCount;

        private String operateOrgId;

        private boolean unForbid;

        private OrganizationInfo organization;

        private String relationVos;

        private ArrayList<courseRecommendsInfo> courseRecommends;

        private boolean collected;

        private int trialCourse;

        private int viewsTimes;

        private TrialSetting trialCourseSettingVo;

        private Extend extend;

        private String courseType;

        private ArrayList<CourseGrouponList> courseGrouponList;

        private String subMchId;

        /**
         * Nested readers run mid-stream: each nested constructor consumes exactly the bytes its
         * writer produced and leaves the position at the next Data field. A mismatch inside any
         * nested class therefore shifts every Data field read after it; for example an extra read
         * in Area would corrupt relationVos and all that follows.
         */
        protected Data(Parcel in) {
            id = in.readString();
            orgId = in.readString();
            courseName = in.readString();
            subheading = in.readString();
            courseLogo = in.readString();
            video = in.readString();
            videoCover = in.readString();
            courseTypeCodeFirst = in.readString();
            courseTypeCodeSecond = in.readString();
            courseTypeCodeThird = in.readString();
            courseTypeNameThird = in.readString();
            description = in.readString();
            courseStatus = in.readInt();
            orgLat = in.readString();
            orgLng = in.readString();
            distance = in.readString();
            activeFlag = in.readInt();
            activeId = in.readString();
            activeEndTime = in.readString();
            cityCode = in.readString();
            cityName = in.readString();
            suite = in.readInt();
            courseCoversAddress = in.readString();
            version = in.readInt();
            orgName = in.readString();
            ageGrading = in.readString();
            introduction = in.readString();
            mainCampus = in.readString();
            // Booleans travel as single bytes; nonzero means true.
            supportRefund = in.readByte() != 0;
            createTime = in.readString();
            updateTime = in.readString();
            // Reads the length, then each PriceInfo with its presence marker; -1 gives a null
            // list.
            priceVoList = in.createTypedArrayList(PriceInfo.CREATOR);
            floorPrice = in.readString();
            highestPrice = in.readString();
            salesVolume = in.readInt();
            coursePackOriginalPrice = in.readString();
            coursePackCurrentPrice = in.readString();
            classTimeCount = in.readString();
            operateOrgId = in.readString();
            unForbid = in.readByte() != 0;
            // Resolves the class name written by writeParcelable through OrganizationInfo's class
            // loader, which then reads its Area the same way; a null organization reads back as
            // null.
            organization = in.readParcelable(OrganizationInfo.class.getClassLoader());
            relationVos = in.readString();
            courseRecommends = in.createTypedArrayList(courseRecommendsInfo.CREATOR);
            collected = in.readByte() != 0;
            trialCourse = in.readInt();
            viewsTimes = in.readInt();
            // Both nested objects may come back null when they were null at write time, so
            // getTrialCourseSettingVo and getExtend can return null.
            trialCourseSettingVo = in.readParcelable(TrialSetting.class.getClassLoader());
            extend = in.readParcelable(Extend.class.getClassLoader());
            courseType = in.readString();
            // Two levels of typed lists: each CourseGrouponList read here rebuilds its own
            // GrouponMembers list before the next group starts.
            courseGrouponList = in.createTypedArrayList(CourseGrouponList.CREATOR);
            subMchId = in.readString();
        }

        /**
         * Lets a Data be restored from any Parcel, for instance one behind a Bundle, through this
         * creator and the protected constructor.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Returns the held list itself; edits by the caller change this object and the next
         * parcel.
         */
        public ArrayList<CourseGrouponList> getCourseGrouponList() {
            return courseGrouponList;
        }

        public String getCourseType() {
            return courseType;
        }

        public Extend getExtend() {
            return extend;
        }

        public int getViewsTimes() {
            return viewsTimes;
        }

        public String getSubMchId() {
            return subMchId;
        }

        public TrialSetting getTrialCourseSettingVo() {
            return trialCourseSettingVo;
        }

        /**
         * Replaces the whole trial settings object; passing null makes writeParcelable emit a null
         * entry that reads back as null.
         */
        public void setTrialCourseSettingVo(TrialSetting trialCourseSettingVo) {
            this.trialCourseSettingVo = trialCourseSettingVo;
        }

        public int getTrialCourse() {
            return trialCourse;
        }

        public void setTrialCourse(int trialCourse) {
            this.trialCourse = trialCourse;
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubheading() {
            return subheading;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getCourseTypeCodeFirst() {
            return courseTypeCodeFirst;
        }

        public String getCourseTypeCodeSecond() {
            return courseTypeCodeSecond;
        }

        public String getCourseTypeCodeThird() {
            return courseTypeCodeThird;
        }

        public String getCourseTypeNameThird() {
            return courseTypeNameThird;
        }

        public String getDescription() {
            return description;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public String getOrgLat() {
            return orgLat;
        }

        public String getOrgLng() {
            return orgLng;
        }

        public String getDistance() {
            return distance;
        }

        public int getActiveFlag() {
            return activeFlag;
        }

        public String getActiveId() {
            return activeId;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public int getSuite() {
            return suite;
        }

        public String getCourseCoversAddress() {
            return courseCoversAddress;
        }

        public int getVersion() {
            return version;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getAgeGrading() {
            return ageGrading;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMainCampus() {
            return mainCampus;
        }

        public boolean isSupportRefund() {
            return supportRefund;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the held list, not a copy; it may be null if the list was null when written.
         */
        public ArrayList<PriceInfo> getPriceVoList() {
            return priceVoList;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public String getHighestPrice() {
            return highestPrice;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public String getCoursePackOriginalPrice() {
            return coursePackOriginalPrice;
        }

        public String getCoursePackCurrentPrice() {
            return coursePackCurrentPrice;
        }

        public String getClassTimeCount() {
            return classTimeCount;
        }

        public String getOperateOrgId() {
            return operateOrgId;
        }

        public boolean isUnForbid() {
            return unForbid;
        }

        public OrganizationInfo getOrganization() {
            return organization;
        }

        public String getRelationVos() {
            return relationVos;
        }

        /**
         * Returns the held list, which may be null and is shared with this object.
         */
        public ArrayList<courseRecommendsInfo> getCourseRecommends() {
            return courseRecommends;
        }

        public boolean isCollected() {
            return collected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Exact mirror of the constructor. A new field must be written and read at the same
         * position in both methods, or every field after it is misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orgId);
            dest.writeString(courseName);
            dest.writeString(subheading);
            dest.writeString(courseLogo);
            dest.writeString(video);
            dest.writeString(videoCover);
            dest.writeString(courseTypeCodeFirst);
            dest.writeString(courseTypeCodeSecond);
            dest.writeString(courseTypeCodeThird);
            dest.writeString(courseTypeNameThird);
            dest.writeString(description);
            dest.writeInt(courseStatus);
            dest.writeString(orgLat);
            dest.writeString(orgLng);
            dest.writeString(distance);
            dest.writeInt(activeFlag);
            dest.writeString(activeId);
            dest.writeString(activeEndTime);
            dest.writeString(cityCode);
            dest.writeString(cityName);
            dest.writeInt(suite);
            dest.writeString(courseCoversAddress);
            dest.writeInt(version);
            dest.writeString(orgName);
            dest.writeString(ageGrading);
            dest.writeString(introduction);
            dest.writeString(mainCampus);
            // Written as 1 or 0 to match the nonzero test in the constructor.
            dest.writeByte((byte) (supportRefund ? 1 : 0));
            dest.writeString(createTime);
            dest.writeString(updateTime);
            // Writes the length, then each PriceInfo through its own writeToParcel; must stay
            // paired with createTypedArrayList in the constructor.
            dest.writeTypedList(priceVoList);
            dest.writeString(floorPrice);
            dest.writeString(highestPrice);
            dest.writeInt(salesVolume);
            dest.writeString(coursePackOriginalPrice);
            dest.writeString(coursePackCurrentPrice);
            dest.writeString(classTimeCount);
            dest.writeString(operateOrgId);
            dest.writeByte((byte) (unForbid ? 1 : 0));
            // Writes the class name, then OrganizationInfo.writeToParcel, which writes its Area
            // the same way; flags pass down unchanged.
            dest.writeParcelable(organization, flags);
            dest.writeString(relationVos);
            dest.writeTypedList(courseRecommends);
            dest.writeByte((byte) (collected ? 1 : 0));
            dest.writeInt(trialCourse);
            dest.writeInt(viewsTimes);
            // Each nested object is written by class name and then its fields, or as a null entry
            // if absent; the order trial settings then extend must match the constructor.
            dest.writeParcelable(trialCourseSettingVo, flags);
            dest.writeParcelable(extend, flags);
            dest.writeString(courseType);
            // Each group writes its counts and then its own member list, so the members of every
            // group sit inside this list's bytes.
            dest.writeTypedList(courseGrouponList);
            // Last field in both methods, so a field appended after it must be added at the end of
            // the constructor as well.
            dest.writeString(subMchId);
        }
    }
}
