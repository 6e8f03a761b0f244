/*
 * Binds the schedule list activity's twelve view fields to views looked up under a root view, and
 * clears them again. The one-argument constructor uses the activity window's decor view as that
 * root and passes it to the two-argument constructor, which does the lookups. Each lookup goes
 * through ButterKnife's findRequiredViewAsType, which throws if an ID is absent or its view is not
 * of the given type. unbind nulls the same twelve fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.valrevo.educlient.activity.schedule;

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

public class OrgScheduleListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private OrgScheduleListActivity target;

    @UiThread
    public OrgScheduleListActivity_ViewBinding(OrgScheduleListActivity target) {
        // The decor view is the whole window, so this constructor only finds the views after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgScheduleListActivity_ViewBinding(OrgScheduleListActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.rl_course_list = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rl_course_list'", RecyclerView.class);
        // Field and ID names differ here and in the next two lookups; the quoted text names the
        // field, so a failed lookup points at the field rather than the layout ID.
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
        target.tv_course_text = Utils.findRequiredViewAsType(source, R.id.tv_course_text, "field 'tv_course_text'", TextView.class);
        target.ll_date_layout = Utils.findRequiredViewAsType(source, R.id.ll_date_layout, "field 'll_date_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgScheduleListActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently null fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the bindings count as
        // released even if a later assignment fails.
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_date = null;
        target.tv_num = null;
        target.rl_course_list = null;
        target.mCalendarLayout = null;
        target.mCalendarView = null;
        target.mTextMonthDay = null;
        target.tv_empty = null;
        target.rl_tool = null;
        target.tv_course_text = null;
        target.ll_date_layout = null;
    }
}
