/*
 * Fills the view fields of a ClassHolder row from its item view and clears them again, following
 * ButterKnife's Unbinder contract. Each id is looked up under the given root and must be present,
 * so every row layout needs all seven views. Only ll_class_times_layout is bound as a plain View;
 * the others are cast to their field types.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ConcernStudentDetailsActivity$ClassAdapter$ClassHolder_ViewBinding implements Unbinder {
    /**
     * Holds the row until unbind; null afterwards, so a repeat unbind throws.
     */
    private ConcernStudentDetailsActivity.ClassAdapter.ClassHolder target;

    @UiThread
    public ConcernStudentDetailsActivity$ClassAdapter$ClassHolder_ViewBinding(ConcernStudentDetailsActivity.ClassAdapter.ClassHolder target, View source) {
        this.target = target;

        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.iv_conclusion = Utils.findRequiredViewAsType(source, R.id.iv_conclusion, "field 'iv_conclusion'", ImageView.class);
        // No cast is made here, so any view type with this id is accepted, matching the field's
        // plain View type.
        target.ll_class_times_layout = Utils.findRequiredView(source, R.id.ll_class_times_layout, "field 'll_class_times_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConcernStudentDetailsActivity.ClassAdapter.ClassHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind call fails at the null check rather than clearing
        // fields again.
        this.target = null;

        target.tv_class_name = null;
        target.tv_course_name = null;
        target.tv_time = null;
        target.tv_class_times = null;
        target.pb = null;
        target.iv_conclusion = null;
        target.ll_class_times_layout = null;
    }
}
