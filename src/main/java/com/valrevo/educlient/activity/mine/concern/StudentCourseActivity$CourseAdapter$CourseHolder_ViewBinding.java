/*
 * Connects a course row holder to its layout. The constructor looks up eight TextViews in the row
 * view by id and stores each one in the matching holder field, and unbind sets those fields back
 * to null. The binding keeps a reference to its holder until unbind, which may run only once.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Provides Unbinder implementation for com.valrevo.educlient.activity.mine.concern.StudentCourseActivity$CourseAdapter.CourseHolder
 */
public class StudentCourseActivity$CourseAdapter$CourseHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The first unbind sets this to null, which is how a second call is
     * detected.
     */
    private com.valrevo.educlient.activity.mine.concern.StudentCourseActivity.CourseAdapter.CourseHolder target;

    @UiThread
    public StudentCourseActivity$CourseAdapter$CourseHolder_ViewBinding(com.valrevo.educlient.activity.mine.concern.StudentCourseActivity.CourseAdapter.CourseHolder target, View source) {
        this.target = target;
        // Each lookup is required: if the row layout lacks the id, or the view is not a TextView,
        // ButterKnife throws with the quoted field name in its message.
        target.tv_time = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tv_time'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source,R.id.tv_status,"field 'tv_status'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source,R.id.tv_class_name,"field 'tv_class_name'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source,R.id.tv_course_name,"field 'tv_course_name'", TextView.class);
        target.tv_operation = Utils.findRequiredViewAsType(source,R.id.tv_operation,"field 'tv_operation'", TextView.class);
        target.tv_operation_time = Utils.findRequiredViewAsType(source,R.id.tv_operation_time,"field 'tv_operation_time'", TextView.class);
        target.tv_original_date = Utils.findRequiredViewAsType(source,R.id.tv_original_date,"field 'tv_original_date'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.valrevo.educlient.activity.mine.concern.StudentCourseActivity.CourseAdapter.CourseHolder target = this.target;
        // A second unbind fails here rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row views.
        target.tv_time = null;
        target.tv_status = null;
        target.tv_class_name = null;
        target.tv_course_name = null;
        target.tv_operation = null;
        target.tv_operation_time = null;
        target.tv_original_date = null;
        target.tv_name = null;
    }
}
