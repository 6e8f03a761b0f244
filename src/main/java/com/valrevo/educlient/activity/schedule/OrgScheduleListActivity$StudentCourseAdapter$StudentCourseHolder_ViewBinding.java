/*
 * Connects one schedule list row to its eight views. The constructor finds each view in the row by
 * its id, casts it to the field's type and stores it on the holder, and unbind() later clears
 * those fields. A binding can be cleared only once.
 */
package com.valrevo.educlient.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the holder only between construction and unbind(); the null reference afterwards is how a
 * second unbind is detected.
 */
public class OrgScheduleListActivity$StudentCourseAdapter$StudentCourseHolder_ViewBinding implements Unbinder {
    private OrgScheduleListActivity.StudentCourseAdapter.StudentCourseHolder target;

    @UiThread
    public OrgScheduleListActivity$StudentCourseAdapter$StudentCourseHolder_ViewBinding(OrgScheduleListActivity.StudentCourseAdapter.StudentCourseHolder target,
            View source) {
        this.target = target;
        // Each lookup is required: a row layout lacking the id, or having a view of another type,
        // fails at bind time with the quoted field name in the message, not later as a null field.
        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.tv_stu_name = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tv_stu_name'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_original_date = Utils.findRequiredViewAsType(source, R.id.tv_original_date, "field 'tv_original_date'", TextView.class);
        target.tv_status_and_opreator = Utils.findRequiredViewAsType(source, R.id.tv_status_and_opreator, "field 'tv_status_and_opreator'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgScheduleListActivity.StudentCourseAdapter.StudentCourseHolder target = this.target;
        // Calling unbind twice is treated as a usage error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the holder.
        this.target = null;

        target.civ_icon = null;
        target.tv_stu_name = null;
        target.tv_class_name = null;
        target.tv_time = null;
        target.tv_original_date = null;
        target.tv_status_and_opreator = null;
        target.iv_gender = null;
        target.iv_status = null;
    }
}
