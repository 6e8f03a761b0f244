/*
 * Connects one course-card holder of the recommended-course grid to its eleven child views, and
 * later lets them go. The constructor looks up each view by id inside the inflated item view and
 * stores it in the holder field of the same name. unbind drops the holder and nulls those same
 * fields. The constructor must run before any holder field is read, and unbind may run only once
 * for each binding.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class RecruitingInfoActivity$CourseAdapter$CourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RecruitingInfoActivity.CourseAdapter.CourseHolder target;

  @UiThread
  public RecruitingInfoActivity$CourseAdapter$CourseHolder_ViewBinding(
      RecruitingInfoActivity.CourseAdapter.CourseHolder target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of another type, makes the
    // constructor throw, and the quoted field name goes into the error message.
    target.fl_course_item = Utils.findRequiredViewAsType(source, R.id.fl_course_item, "field 'fl_course_item'", FrameLayout.class);
    target.ll_item_course = Utils.findRequiredViewAsType(source, R.id.ll_item_course, "field 'll_item_course'", LinearLayout.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitingInfoActivity.CourseAdapter.CourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    // Nulling each field releases the holder's references to its views once the binding ends.
    target.fl_course_item = null;
    target.ll_item_course = null;
    target.iv_course_icon = null;
    target.tv_course_name = null;
    target.tv_course_subheading = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.tv_number_unit = null;
    target.tv_free = null;
    target.ll_price_layout = null;
    target.tv_view_count = null;
  }
}
