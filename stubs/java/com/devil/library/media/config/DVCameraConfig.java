// Part of the devil media selector stand-in: the options of the camera.
package com.devil.library.media.config;

import com.devil.library.media.enumtype.DVMediaType;

public class DVCameraConfig {

    public boolean isUseSystemCamera;
    public DVMediaType mediaType = DVMediaType.ALL;
    public String fileCachePath;
    public int maxDuration;
    public boolean flashLightEnable;

    public static class Builder {

        private final DVCameraConfig config = new DVCameraConfig();

        public Builder isUseSystemCamera(boolean value) {
            config.isUseSystemCamera = value;
            return this;
        }

        public Builder mediaType(DVMediaType value) {
            config.mediaType = value;
            return this;
        }

        public Builder fileCachePath(String value) {
            config.fileCachePath = value;
            return this;
        }

        public Builder maxDuration(int value) {
            config.maxDuration = value;
            return this;
        }

        public Builder flashLightEnable(boolean value) {
            config.flashLightEnable = value;
            return this;
        }

        public DVCameraConfig build() {
            return config;
        }
    }
}
