/*
 * Response bean for a version check. Its data object carries a store mark, current and last
 * version codes as ints, an address string and a list of further version entries. Comparing these
 * against the running app is left to callers.
 */
package com.valrevo.educlient.bean.checkversion;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class CheckVersion extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private String storeMark;
        private int versionCode;
        private int lastVersionCode;
        private String storeVersionAddress;
        /**
         * Null when unset, so callers must check it before iterating.
         */
        private ArrayList<ThirdVersion> versionListThird;

        public String getStoreMark() {
            return storeMark;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public int getLastVersionCode() {
            return lastVersionCode;
        }

        public String getStoreVersionAddress() {
            return storeVersionAddress;
        }

        public ArrayList<ThirdVersion> getVersionListThird() {
            return versionListThird;
        }
    }

    /**
     * Non-static inner class like Data, so each instance needs an enclosing CheckVersion. Its int
     * fields read as 0 when unset.
     */
    public class ThirdVersion {

        private int innerOrder;
        private int versionCode;
        private String storeMark;

        public String getStoreMark() {
            return storeMark;
        }

        public int getInnerOrder() {
            return innerOrder;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
