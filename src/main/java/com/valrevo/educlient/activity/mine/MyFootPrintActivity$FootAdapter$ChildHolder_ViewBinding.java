/*
 * Binds the child-row holder of the footprint list to its row layout. The constructor looks up
 * each required view in the row's root by id, checks its type, and stores it in the matching
 * holder field. unbind clears the same fields again. The constructor must run before any holder
 * field is read, and unbind works once per binding, since a second call throws.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyFootPrintActivity$FootAdapter$ChildHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MyFootPrintActivity.FootAdapter.ChildHolder target;

  @UiThread
  public MyFootPrintActivity$FootAdapter$ChildHolder_ViewBinding(
      MyFootPrintActivity.FootAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has a different type. So every one of these nineteen ids must exist in the row
    // layout with the stated view class.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.iv_course_logo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'iv_course_logo'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duty_name = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tv_duty_name'", TextView.class);
    target.tv_service_des = Utils.findRequiredViewAsType(source, R.id.tv_service_des, "field 'tv_service_des'", TextView.class);
    target.tv_price_num = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tv_price_num'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.ll_school_layout = Utils.findRequiredViewAsType(source, R.id.ll_school_layout, "field 'll_school_layout'", LinearLayout.class);
    target.ll_course_layout = Utils.findRequiredViewAsType(source, R.id.ll_course_layout, "field 'll_course_layout'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a repeated call
    // hits the null check and throws instead of clearing twice.
    MyFootPrintActivity.FootAdapter.ChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the holder keeps no references to the row's views, and any later access to
    // these fields sees null.
    target.iv_select = null;
    target.iv_school_logo = null;
    target.iv_course_logo = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_duty_name = null;
    target.tv_service_des = null;
    target.tv_price_num = null;
    target.tv_school_name = null;
    target.tv_distance = null;
    target.ll_school_layout = null;
    target.ll_course_layout = null;
    target.rl_item = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.tv_number_unit = null;
    target.ll_price_layout = null;
    target.iv_status = null;
    target.tv_free = null;
  }
}
