// Part of the devil media selector stand-in: the options of the gallery picker.
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class DVListConfig {

    public boolean multiSelect;
    public int maxNum = 1;
    public int minNum;
    public int checkIconResource;
    public int unCheckIconResource;
    public int statusBarColor;
    public int listSpanCount;
    public boolean statusBarLightMode;
    public DVMediaType mediaType = DVMediaType.ALL;
    public String rightTitleText;
    public int rightTitleTextColor;
    public int rightTitleVisibility;
    public String title;
    public int titleTextColor;
    public int titleBgColor;
    public String sureBtnText;
    public int sureBtnTextColor;
    public int sureBtnBgResource;
    public boolean hasPreview;
    public boolean quickLoadVideoThumb;

    public static class Builder {

        private final DVListConfig config = new DVListConfig();

        public Builder multiSelect(boolean value) {
            config.multiSelect = value;
            return this;
        }

        public Builder maxNum(int value) {
            config.maxNum = value;
            return this;
        }

        public Builder minNum(int value) {
            config.minNum = value;
            return this;
        }

        public Builder checkIconResource(int value) {
            config.checkIconResource = value;
            return this;
        }

        public Builder unCheckIconResource(int value) {
            config.unCheckIconResource = value;
            return this;
        }

        public Builder statusBarColor(int value) {
            config.statusBarColor = value;
            return this;
        }

        public Builder listSpanCount(int value) {
            config.listSpanCount = value;
            return this;
        }

        public Builder statusBarLightMode(boolean value) {
            config.statusBarLightMode = value;
            return this;
        }

        public Builder mediaType(DVMediaType value) {
            config.mediaType = value;
            return this;
        }

        public Builder rigntTitleText(String value) {
            config.rightTitleText = value;
            return this;
        }

        public Builder rightTitleTextColor(int value) {
            config.rightTitleTextColor = value;
            return this;
        }

        public Builder rightTitleVisibility(int value) {
            config.rightTitleVisibility = value;
            return this;
        }

        public Builder title(String value) {
            config.title = value;
            return this;
        }

        public Builder titleTextColor(int value) {
            config.titleTextColor = value;
            return this;
        }

        public Builder titleBgColor(int value) {
            config.titleBgColor = value;
            return this;
        }

        public Builder sureBtnText(String value) {
            config.sureBtnText = value;
            return this;
        }

        public Builder sureBtnTextColor(int value) {
            config.sureBtnTextColor = value;
            return this;
        }

        public Builder sureBtnBgResource(int value) {
            config.sureBtnBgResource = value;
            return this;
        }

        public Builder hasPreview(boolean value) {
            config.hasPreview = value;
            return this;
        }

        public Builder quickLoadVideoThumb(boolean value) {
            config.quickLoadVideoThumb = value;
            return this;
        }

        public DVListConfig build() {
            return config;
        }
    }
}
