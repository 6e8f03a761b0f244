/*
 * Holds one titled group of job invitation entries for a grouped list. The type orders groups
 * through compareTo, and getPinyin gives a pinyin form of the title.
 */
package com.valrevo.educlient.bean.message;

import android.support.annotation.NonNull;

import com.valrevo.educlient.utils.PinYinUtil;

import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 对接邀约，邀请列表数据类
 */

public class JobInvGroup implements Comparable<JobInvGroup>{

    private String groupTitle;  // 分组标题
    private List<JobInvApply.JobInvData> list;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<JobInvApply.JobInvData> getList() {
        return list;
    }

    public void setList(List<JobInvApply.JobInvData> list) {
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
    public int compareTo(@NonNull JobInvGroup group) {
        // 按类型升序
        return getType() > group.getType() ? 1 : -1;
    }
}
