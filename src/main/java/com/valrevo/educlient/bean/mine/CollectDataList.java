/*
 * Wraps a nested result in which data holds a Data object whose data list holds saved items. Each
 * CollectData has an id and a separate dataId, display fields such as name, address and
 * fileAddress, a floor price, price and course type strings, and a serviceType flag. Only select
 * can be changed afterwards, through setSelect.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class CollectDataList extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private List<CollectData> data;

        public List<CollectData> getData() {
            return data;
        }
    }

    public class CollectData {

        /**
         * id and dataId are kept apart and read through separate getters; nothing in this class
         * links the two values.
         */
        private String id;
        private String dataId;
        private String name;
        private String deputyName;
        private String address;
        private String fileAddress;
        /**
         * floorPrice is a double and reads 0.0 when unset.
         */
        private double floorPrice;
        private String priceTypes;
        private String courseType;
        private boolean serviceType;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getDataId() {
            return dataId;
        }

        public String getName() {
            return name;
        }

        public String getDeputyName() {
            return deputyName;
        }

        public String getAddress() {
            return address;
        }

        public String getFileAddress() {
            return fileAddress;
        }

        public double getFloorPrice() {
            return floorPrice;
        }

        public String getPriceTypes() {
            return priceTypes;
        }

        public String getCourseType() {
            return courseType;
        }

        public boolean isServiceType() {
            return serviceType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
