/*
 * Binds the schedule screen's views into fields of ClassScheduleFragment and releases them again,
 * using Butter Knife's Utils lookups against a root view. The constructor resolves every field
 * from the given source view by resource id, and unbind nulls the same fields in the same order,
 * so both lists must change together when a view is added or removed. Construction has to come
 * first, and unbind may run only once after it.
 */
package com.valrevo.educlient.fragment.main;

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

public class ClassScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind sets it to null and treats
   * that null as the sign that clearing already happened.
   */
  private ClassScheduleFragment target;

  @UiThread
  public ClassScheduleFragment_ViewBinding(ClassScheduleFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id, casts to the given class and throws IllegalStateException
    // naming the quoted field if the view is absent or of another type; a failure midway leaves
    // earlier fields assigned and later ones unset.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rl_course_list = Utils.findRequiredViewAsType(source, R.id.rl_course_list, "field 'rl_course_list'", RecyclerView.class);
    // Field and id names differ here (mCalendarLayout from calendarLayout, mCalendarView from
    // calendarView), so renaming the layout id means editing the R.id argument, not the field.
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_tool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rl_tool'", RelativeLayout.class);
    target.tv_course_text = Utils.findRequiredViewAsType(source, R.id.tv_course_text, "field 'tv_course_text'", TextView.class);
    target.ll_date_layout = Utils.findRequiredViewAsType(source, R.id.ll_date_layout, "field 'll_date_layout'", LinearLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.tv_not_net = Utils.findRequiredViewAsType(source, R.id.tv_not_net, "field 'tv_not_net'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassScheduleFragment target = this.target;
    // A second unbind fails loudly rather than passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views so they are not held after
    // release.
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
    target.rl_get_net_again = null;
    target.tv_not_net = null;
    target.rl_loading_gray = null;
  }
}
