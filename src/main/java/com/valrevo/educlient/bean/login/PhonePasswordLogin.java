/*
 * Carries the result of a password login: one DataInfo holding a token string and a UserInfo with
 * the user's profile. Callers go getData(), then getToken() or getStudent(); each step returns
 * null when that part was never filled. Every field is private with only a getter, and both nested
 * types are inner classes tied to an enclosing PhonePasswordLogin.
 */
package com.valrevo.educlient.bean.login;

import com.valrevo.educlient.bean.HttpBaseBean;

/**
 * <pre>
 *     desc   : 密码登录
 * </pre>
 */
public class PhonePasswordLogin extends HttpBaseBean {

    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public class DataInfo {
        private String token;
        /**
         * The user profile is stored under the name student and read through getStudent().
         */
        private UserInfo student;

        public UserInfo getStudent() {
            return student;
        }

        public String getToken() {
            return token;
        }
    }

    public class UserInfo {
        private String id;
        private String nickName;
        /**
         * Primitive, so it reads as 0 when missing.
         */
        private long interactionNumber;
        private String mobilePhone;
        private int gender;
        private String signature;
        private String cityCode;
        private String cityName;
        private String parentName;
        private String portraitAddress;
        private String realName;
        /**
         * Reads as 0 when missing, which looks the same as a real status of 0.
         */
        private int userStatus;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public long getInteractionNumber() {
            return interactionNumber;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getParentName() {
            return parentName;
        }

        public String getCityName() {
            return cityName;
        }

        public int getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getRealName() {
            return realName;
        }

        public int getUserStatus() {
            return userStatus;
        }
    }
}
