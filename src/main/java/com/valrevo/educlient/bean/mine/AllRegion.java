/*
 * Holds a list of regions, each with a name, code, pinyin and header word. Two regions are equal
 * when their codes match, and TextUtils.equals also treats two null codes as equal.
 */
package com.valrevo.educlient.bean.mine;

import android.text.TextUtils;

import com.valrevo.educlient.bean.HttpBaseBean;

import java.util.ArrayList;

public class AllRegion extends HttpBaseBean {

    private ArrayList<RegionInfo> data;

    public ArrayList<RegionInfo> getData() {
        return data;
    }

    public class RegionInfo {

        private String name;
        private String code;
        private String pinyin;
        private String headerWord;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getHeaderWord() {
            return headerWord;
        }

        // 同一个城市(code相同)视为同一条记录，用于最近访问的去重
        @Override
        public boolean equals(Object o) {
            return o instanceof RegionInfo && TextUtils.equals(code, ((RegionInfo) o).code);
        }

        @Override
        public int hashCode() {
            // A null code hashes to 0, so regions that equals treats as the same, including two
            // with null codes, land in the same HashSet or HashMap bucket.
            return code == null ? 0 : code.hashCode();
        }
    }
}
