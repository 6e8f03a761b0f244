/*
 * Holds one titled group of membership application messages for a grouped list. The type orders
 * groups through compareTo, and getPinyin gives a pinyin form of the title.
 */
package com.valrevo.educlient.bean.message;

import android.support.annotation.NonNull;

import com.valrevo.educlient.utils.PinYinUtil;

import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 入会申请列表数据类
 */

public class ApplyGroupData implements Comparable<ApplyGroupData>{

    private String groupTitle;  // 分组标题
    private List<ApplyMessage.Message> list;
    private int type;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<ApplyMessage.Message> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<ApplyMessage.Message> list) {
        this.list = list;
    }

    /**
     * Tries chineseToPinYinF first. If that throws the format exception, it prints the trace and
     * falls back to getPinyin, so the exception never reaches the caller.
     */
    public String getPinyin() {
        String pinyin;
        try {
            pinyin = PinYinUtil.chineseToPinYinF(groupTitle);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            // 报异常就直接用汉字拆分成拼音再比较
            pinyin = PinYinUtil.getPinyin(groupTitle);
        }
        return pinyin;
    }

    /**
     * Returns 1 when this group's type is greater than the other's and -1 otherwise, which sorts
     * groups by type ascending.
     */
    @Override
    public int compareTo(@NonNull ApplyGroupData data) {
        // 按类型升序
        return getType() > data.getType() ? 1 : -1;
    }
}
