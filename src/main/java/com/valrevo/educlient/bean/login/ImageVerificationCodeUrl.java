/*
 * Holds one ImageCodeInfo carrying three String values. Unlike the scan replies, both the outer
 * object and ImageCodeInfo have setters, so an instance can be built or changed by callers as well
 * as read. ImageCodeInfo is an inner class, so creating it needs an enclosing
 * ImageVerificationCodeUrl.
 */
package com.valrevo.educlient.bean.login;

import com.valrevo.educlient.bean.HttpBaseBean;

/**
 * <pre>
 *     desc   : 获取图片验证码
 * </pre>
 */
public class ImageVerificationCodeUrl extends HttpBaseBean {

    /**
     * Null until set or filled; setData replaces the whole ImageCodeInfo rather than merging its
     * values.
     */
    private ImageCodeInfo data;

    public ImageCodeInfo getData() {
        return data;
    }

    public void setData(ImageCodeInfo data) {
        this.data = data;
    }

    public class ImageCodeInfo {
        /**
         * 验证码操作类型
         */
        private String optionType;

        /**
         * 验证码加载图片
         */
        private String imageCode;

        /**
         * 设备号
         */
        private String equipmentCode;

        public String getOptionType() {
            return optionType;
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }

        public String getImageCode() {
            return imageCode;
        }

        public void setImageCode(String imageCode) {
            this.imageCode = imageCode;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }
    }

}
