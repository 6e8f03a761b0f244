/*
 * Binds the sixteen views of one course-list row into a CourseListViewHolder and clears them
 * again. The constructor looks up each view by id inside the row's root view and assigns it to the
 * matching holder field. unbind nulls those same fields. The holder's constructor calls
 * ButterKnife.bind, and ButterKnife finds this class from the holder's type.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeSearchCourseActivity$CourseListAdapter$CourseListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, so a second unbind call finds null and throws.
   */
  private HomeSearchCourseActivity.CourseListAdapter.CourseListViewHolder target;

  @UiThread
  public HomeSearchCourseActivity$CourseListAdapter$CourseListViewHolder_ViewBinding(HomeSearchCourseActivity.CourseListAdapter.CourseListViewHolder target, View source) {
    this.target = target;
    // Each lookup is required: findRequiredViewAsType throws if source has no view with that id or
    // the view is not of the given class. The quoted field name goes into that error message.
    target.ll_search_course = Utils.findRequiredViewAsType(source, R.id.ll_search_course, "field 'll_search_course'", LinearLayout.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_subheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tv_subheading'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_price_num = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tv_price_num'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.tv_sell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tv_sell'", TextView.class);
    target.iv_course_relationship = Utils.findRequiredViewAsType(source, R.id.iv_course_relationship, "field 'iv_course_relationship'", ImageView.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchCourseActivity.CourseListAdapter.CourseListViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target is cleared before the fields are dropped, so the binding is marked as used up
      // even if a later step fails.
      this.target = null;
      target.ll_search_course = null;
      target.iv_course_icon = null;
      target.tv_name = null;
      target.tv_subheading = null;
      target.tv_service = null;
      target.tv_price_num = null;
      target.tv_integer = null;
      target.tv_decimal = null;
      target.tv_number_unit = null;
      target.tv_sell = null;
      target.iv_course_relationship = null;
      target.tv_org_name = null;
      target.tv_distance = null;
      target.iv_status = null;
      target.tv_free = null;
      target.ll_price_layout = null;
    }
  }
}
