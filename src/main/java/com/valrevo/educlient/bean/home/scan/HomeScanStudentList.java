/*
 * Carries a list of students as HomeScanStudentInfo entries. Each entry can be flattened into an
 * Android Parcel and rebuilt from one, so it can be passed between components. The outer list
 * object is not Parcelable itself; only its entries are. writeToParcel and the Parcel constructor
 * handle the same sixteen fields in the same order, and Android uses CREATOR to rebuild an entry
 * from a Parcel.
 */
package com.valrevo.educlient.bean.home.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 学生扫码返回的学生信息
 * </pre>
 */
public class HomeScanStudentList extends HttpBaseBean {

    /**
     * Returned as the same list object, not a copy; null when never filled, and an empty list
     * means no students.
     */
    private ArrayList<HomeScanStudentInfo> data;

    public ArrayList<HomeScanStudentInfo> getData() {
        return data;
    }

    /**
     * A static nested class, unlike the inner classes in the sibling files, so CREATOR can build
     * instances without an enclosing HomeScanStudentList.
     */
    public static class HomeScanStudentInfo implements Parcelable {
        private String id;                          //学生ID
        private String userId;                      //用户ID
        private String phone;                      //手机号码
        private String realName;                      //姓名
        private String nickName;                      //昵称
        private int gender;                         //性别
        private String birthday;                      //生日
        private String portrait;                      //头像地址
        private String nation;                      //民族名
        private String urgentPhone;                      //紧急联系人-电话
        private String urgentName;                      //紧急联系人-名称
        private boolean autoAttention;                      //是否自动关注该学生
        private int studentStatus;                     //学生状态
        private String createTime;                      //创建时间
        private String updateTime;                      //更新时间
        /**
         * Last in both the write order and the read order of the parcel.
         */
        private int age;

        /**
         * A Parcel carries no field names, so these reads must follow writeToParcel's order
         * exactly; if one read is moved, dropped or added on one side only, every later field is
         * taken from the wrong position.
         */
        protected HomeScanStudentInfo(Parcel in) {
            id = in.readString();
            userId = in.readString();
            phone = in.readString();
            realName = in.readString();
            nickName = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            portrait = in.readString();
            nation = in.readString();
            urgentPhone = in.readString();
            urgentName = in.readString();
            // The boolean travels as one byte: true is written as 1 and read back as 1 != 0,
            // giving true, while 0 gives false; any other nonzero byte would also read as true.
            autoAttention = in.readByte() != 0;
            studentStatus = in.readInt();
            createTime = in.readString();
            updateTime = in.readString();
            age = in.readInt();
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild Parcelable objects;
         * createFromParcel simply delegates to the Parcel constructor above.
         */
        public static final Creator<HomeScanStudentInfo> CREATOR = new Creator<HomeScanStudentInfo>() {
            @Override
            public HomeScanStudentInfo createFromParcel(Parcel in) {
                return new HomeScanStudentInfo(in);
            }

            @Override
            public HomeScanStudentInfo[] newArray(int size) {
                // Allocates an array of the requested size whose slots all start as null.
                return new HomeScanStudentInfo[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNation() {
            return nation;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public boolean isAutoAttention() {
            return autoAttention;
        }

        public int getStudentStatus() {
            return studentStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getAge() {
            return age;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special content such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the constructor's read order; to add a field, append a write here and a
            // read at the same position there. writeString accepts null, and readString returns it
            // as null.
            dest.writeString(id);
            dest.writeString(userId);
            dest.writeString(phone);
            dest.writeString(realName);
            dest.writeString(nickName);
            dest.writeInt(gender);
            dest.writeString(birthday);
            dest.writeString(portrait);
            dest.writeString(nation);
            dest.writeString(urgentPhone);
            dest.writeString(urgentName);
            dest.writeByte((byte) (autoAttention ? 1 : 0));
            dest.writeInt(studentStatus);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeInt(age);
        }
    }

}
