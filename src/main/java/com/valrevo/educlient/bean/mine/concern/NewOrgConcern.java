/*
 * Groups a list of concerned students under one organization, with its id, name and campus name,
 * all set through setters. Sorting compares orgId strings lexicographically.
 */
package com.valrevo.educlient.bean.mine.concern;

import android.support.annotation.NonNull;

import com.valrevo.educlient.bean.mine.ConcernStudentList;

import java.util.List;

public class NewOrgConcern implements Comparable<NewOrgConcern> {

    /**
     * orgId has a setter but no getter and is read only by compareTo. It must be set on every
     * instance before a list is sorted, or compareTo throws a NullPointerException.
     */
    private String orgId;
    private String orgName;
    private String campusName;
    private List<ConcernStudentList.ConcernStudent> list;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public List<ConcernStudentList.ConcernStudent> getList() {
        return list;
    }

    public void setList(List<ConcernStudentList.ConcernStudent> list) {
        this.list = list;
    }

    // 按机构id排序，使每次加载的机构顺序一致
    @Override
    public int compareTo(@NonNull NewOrgConcern o) {
        return orgId.compareTo(o.orgId);
    }
}
