/*
 * Holds an upload reply whose only payload is the stored picture's address string, read through
 * getData().getAddress().
 */
package com.valrevo.educlient.bean.upload;

import com.valrevo.educlient.bean.HttpBaseBean;

public class UploadPicture extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private String address;

        public String getAddress() {
            return address;
        }
    }
}
