/*
 * Wraps a two-level result: data holds a Data object whose own data list holds class records with
 * a name, class-time type and count, creation time and operator. The records implement Comparable,
 * so sorting a list of them with Collections.sort or List.sort uses the createTime order defined
 * in compareTo.
 */
package com.valrevo.educlient.bean.mine;

import android.support.annotation.NonNull;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class ClassDetail extends HttpBaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        private ArrayList<DataDetail> data;

        public ArrayList<DataDetail> getData() {
            return data;
        }
    }

    public class DataDetail implements Comparable<DataDetail> {

        private String id;
        private String className;
        private String classTimeType;
        private String classTimes;
        private String createTime;
        private String operator;

        public String getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getClassTimeType() {
            return classTimeType;
        }

        public String getClassTimes() {
            return classTimes;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOperator() {
            return operator;
        }

        // 按创建时间(yyyy-MM-dd HH:mm:ss)倒序，最新的在前
        @Override
        public int compareTo(@NonNull DataDetail o) {
            // The operands are swapped. If this record's createTime compares less than o's, the
            // result is positive and this record sorts after o. Both createTime values must be
            // non-null, or a NullPointerException is thrown.
            return o.createTime.compareTo(createTime);
        }
    }
}
