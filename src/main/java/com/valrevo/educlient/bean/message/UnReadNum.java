/*
 * Response bean whose data carries the unread invitation count and a timestamp in UnReadCount, on
 * top of the HttpBaseBean fields.
 */
package com.valrevo.educlient.bean.message;

import com.valrevo.educlient.bean.HttpBaseBean;

/**
 * 对接邀约界面，获取对接 未读邀约 数量和注册时间Bean
 */
public class UnReadNum extends HttpBaseBean{

    private UnReadCount data;

    public UnReadCount getData() {
        return data;
    }

    public void setData(UnReadCount data) {
        this.data = data;
    }

    public class UnReadCount {
        private int inv; // 未读邀约数量
        /**
         * A long, so large timestamp values fit where an int would overflow.
         */
        private long invTime; // 注册时间戳

        public int getInv() {
            return inv;
        }

        public void setInv(int inv) {
            this.inv = inv;
        }

        public long getInvTime() {
            return invTime;
        }

        public void setInvTime(long invTime) {
            this.invTime = invTime;
        }
    }
}
