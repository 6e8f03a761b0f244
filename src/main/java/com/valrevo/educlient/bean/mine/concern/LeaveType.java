/*
 * Mutable pair of a leave type code and its display name, plus a selection flag. isSelect is
 * public, so it can be changed directly as well as through setSelect.
 */
package com.valrevo.educlient.bean.mine.concern;

public class LeaveType {

    private String leaveType;
    private String leaveName;
    public boolean isSelect;

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
