/*
 * Wraps a single user profile with nick name, portrait address, interaction number, mobile phone,
 * city and parent names, and two ints, gender and userStatus, all read-only.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

public class UserInfo extends HttpBaseBean {

    private UserInfoDetail data;

    public UserInfoDetail getData() {
        return data;
    }

    public class UserInfoDetail {

        private String nickName;
        private String portraitAddress;
        /**
         * interactionNumber is a String here, while UserData holds it as a long, so moving the
         * value between them needs parsing.
         */
        private String interactionNumber;
        private String mobilePhone;
        private String cityName;
        private String parentName;
        /**
         * gender and userStatus carry no mapping in this class and read 0 when unset.
         */
        private int gender;
        private int userStatus;

        public String getNickName() {
            return nickName;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getInteractionNumber() {
            return interactionNumber;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getCityName() {
            return cityName;
        }

        public String getParentName() {
            return parentName;
        }

        public int getGender() {
            return gender;
        }

        public int getUserStatus() {
            return userStatus;
        }
    }
}
