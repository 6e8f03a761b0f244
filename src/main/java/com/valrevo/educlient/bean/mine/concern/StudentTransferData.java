/*
 * Returns one page of class transfer records plus a totalPage count. Each Transfer gives the
 * source and target class names, the source's remaining and used class times, the target's
 * remaining times, a transfer date and an option name, all as strings.
 */
package com.valrevo.educlient.bean.mine.concern;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.List;

public class StudentTransferData extends HttpBaseBean {

    private TransferInfo data;

    public TransferInfo getData() {
        return data;
    }

    public class TransferInfo {

        private List<Transfer> data;
        private int totalPage;

        public List<Transfer> getData() {
            return data;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    public class Transfer {

        private String fromClassName;
        /**
         * The class-time counts are strings, not ints, so any arithmetic on them needs parsing
         * first and fails on non-numeric text.
         */
        private String fromClassTimesRemain;
        private String fromClassTimesCost;
        private String toClassName;
        private String toClassTimesRemain;
        private String transferDate;
        private String optionName;

        public String getFromClassName() {
            return fromClassName;
        }

        public String getFromClassTimesRemain() {
            return fromClassTimesRemain;
        }

        public String getFromClassTimesCost() {
            return fromClassTimesCost;
        }

        public String getToClassName() {
            return toClassName;
        }

        public String getToClassTimesRemain() {
            return toClassTimesRemain;
        }

        public String getTransferDate() {
            return transferDate;
        }

        public String getOptionName() {
            return optionName;
        }
    }
}
