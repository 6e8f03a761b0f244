/*
 * Looks up fifteen views of StudentCourseActivity in a view tree, writes them into the activity's
 * fields, and sets those fields back to null on unbind. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor searches any root it is given. Each
 * lookup fails straight away if the id is absent or the view is not of the stated class, and the
 * error names the field. The binding holds the target only from construction until its single
 * allowed unbind.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;

public class StudentCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private StudentCourseActivity target;

    @UiThread
    public StudentCourseActivity_ViewBinding(StudentCourseActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // window content. This only finds the views once the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentCourseActivity_ViewBinding(StudentCourseActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the view is missing or
        // has the wrong type. The class argument decides the type the result is cast to.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.rl_course_list = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rl_course_list'", RecyclerView.class);
        // Field names do not have to match ids: the two calendar fields and mTextMonthDay take the
        // ids calendarLayout, calendarView and tv_month_day.
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_course_text = Utils.findRequiredViewAsType(source, R.id.tv_course_text, "field 'tv_course_text'", TextView.class);
        target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
        target.ll_date_layout = Utils.findRequiredViewAsType(source, R.id.ll_date_layout, "field 'll_date_layout'", LinearLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.tv_not_net = Utils.findRequiredViewAsType(source, R.id.tv_not_net, "field 'tv_not_net'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCourseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even though the local copy
        // is still used below.
        this.target = null;

        // Dropping every view reference lets the view hierarchy be freed even if the activity
        // object lives longer than its views.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_date = null;
        target.tv_num = null;
        target.rl_course_list = null;
        target.mCalendarLayout = null;
        target.mCalendarView = null;
        target.mTextMonthDay = null;
        target.tv_empty = null;
        target.tv_course_text = null;
        target.rl_tool = null;
        target.ll_date_layout = null;
        target.rl_get_net_again = null;
        target.tv_not_net = null;
        target.rl_loading_gray = null;
    }
}
