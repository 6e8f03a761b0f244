/*
 * Groups a list of FootPrintData under a title that compareTo reads as a yyyy-MM-dd date, and
 * keeps a selection flag.
 */
package com.valrevo.educlient.bean.mine;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFootPrintGroup implements Comparable<MyFootPrintGroup> {

    private String groupTitle;
    private List<FootPrintData> list;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<FootPrintData> getList() {
        return list;
    }

    public void setList(List<FootPrintData> list) {
        this.list = list;
    }

    /**
     * Sorts groups newest first: if this title's date is later than o's, -1 is returned, so this
     * group comes ahead. A fresh formatter is built on each call, so no formatter is shared. A
     * title that fails to parse makes the pair compare equal (0).
     */
    @Override
    public int compareTo(@NonNull MyFootPrintGroup o) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse reads only the leading date, so any text after it is ignored.
            Date date0 = format.parse(getGroupTitle());
            Date date1 = format.parse(o.getGroupTitle());
            if (date0.getTime() > date1.getTime()) {
                return -1;
            } else if (date0.getTime() < date1.getTime()){
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
