/*
 * Carries one student's full profile as a single object: student and organization ids, name, age,
 * birthday, gender, an interaction number, sno, phone, photo address, and an urgent contact's name
 * and phone.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

public class ConcernStudentDetail extends HttpBaseBean {

    private StudentDetail data;

    public StudentDetail getData() {
        return data;
    }

    public class StudentDetail {

        private String id;
        private String orgId;
        private String name;
        /**
         * age is stored next to birthday as an independent field, and neither is derived from the
         * other. As an int it reads 0 when unset, so a 0 cannot be told apart from a missing
         * value.
         */
        private int age;
        private String birthday;
        /**
         * gender is an int with no mapping here and reads 0 when unset.
         */
        private int gender;
        private String interactionNumber;
        private String sno;
        private String phone;
        private String photoAddress;
        private String urgentName;
        private String urgentPhone;

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getInteractionNumber() {
            return interactionNumber;
        }

        public String getSno() {
            return sno;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public String getUrgentPhone() {
            return urgentPhone;
        }
    }
}
