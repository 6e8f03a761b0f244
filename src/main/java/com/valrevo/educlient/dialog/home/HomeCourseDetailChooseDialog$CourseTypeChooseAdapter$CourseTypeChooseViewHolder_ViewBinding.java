/*
 * Connects the view holder's single TextView to the R.id.tv_type_name view inside the item view
 * passed to the constructor, and clears it again on unbind; ButterKnife.bind(this, itemView) in
 * the holder's constructor is what reaches this class.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeCourseDetailChooseDialog$CourseTypeChooseAdapter$CourseTypeChooseViewHolder_ViewBinding implements Unbinder {
    private HomeCourseDetailChooseDialog.CourseTypeChooseAdapter.CourseTypeChooseViewHolder target;

    @UiThread
    public HomeCourseDetailChooseDialog$CourseTypeChooseAdapter$CourseTypeChooseViewHolder_ViewBinding(HomeCourseDetailChooseDialog.CourseTypeChooseAdapter.CourseTypeChooseViewHolder target, View source) {
        this.target = target;

        target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseDetailChooseDialog.CourseTypeChooseAdapter.CourseTypeChooseViewHolder target = this.target;
        // A second unbind call fails here because the first one already set target to null; the
        // field is cleared only after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_type_name = null;
    }
}
