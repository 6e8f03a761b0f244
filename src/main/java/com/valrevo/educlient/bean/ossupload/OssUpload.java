/*
 * Response bean that carries a set of temporary storage-access values (key id, key secret,
 * security token, duration, a system time, bucket name and endpoint) inside the base HTTP bean. It
 * has no setters, so these private fields can only be filled by code that writes fields directly,
 * such as a reflective JSON mapper.
 */
package com.valrevo.educlient.bean.ossupload;

import com.valrevo.educlient.bean.HttpBaseBean;

public class OssUpload extends HttpBaseBean {

    private OssUploadInfo data;

    public OssUploadInfo getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OssUpload; the getters are
     * read-only and return whatever the mapper stored, or null and 0 when a field was absent.
     */
    public class OssUploadInfo {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private long durationSeconds;
        private long systemTime;
        private String bucketName;
        private String endpoint;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public long getDurationSeconds() {
            return durationSeconds;
        }

        public long getSystemTime() {
            return systemTime;
        }
    }
}
