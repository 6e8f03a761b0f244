/*
 * Response bean whose data holds a list of OrderDetail.GroupMembers and two remaining values.
 */
package com.valrevo.educlient.bean.mine;

import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.home.course.OrderDetail;

import java.util.ArrayList;

public class RemainBean extends HttpBaseBean {

    /**
     * Public field, read directly or through getData; there is no setter.
     */
    public Remain data;

    public Remain getData() {
        return data;
    }

    public class Remain {

        private ArrayList<OrderDetail.GroupMembers> members;
        /**
         * Stored as a long and returned unchanged; this class sets no unit for it.
         */
        private long remainingValidTime;
        private int remainingNumber;

        public ArrayList<OrderDetail.GroupMembers> getMembers() {
            return members;
        }

        public long getRemainingValidTime() {
            return remainingValidTime;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }
    }
}
