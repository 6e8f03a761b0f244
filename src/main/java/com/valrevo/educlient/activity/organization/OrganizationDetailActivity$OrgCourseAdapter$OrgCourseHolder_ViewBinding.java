/*
 * Attaches the twelve views of one course card on the organization detail screen to the matching
 * fields of an OrgCourseHolder, and later detaches them. The constructor looks up each view by ID
 * under the given root and stores it in the holder. unbind nulls the same twelve fields, so it
 * must run after construction and only once per instance.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrganizationDetailActivity$OrgCourseAdapter$OrgCourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private OrganizationDetailActivity.OrgCourseAdapter.OrgCourseHolder target;

  @UiThread
  public OrganizationDetailActivity$OrgCourseAdapter$OrgCourseHolder_ViewBinding(
      OrganizationDetailActivity.OrgCourseAdapter.OrgCourseHolder target, View source) {
    this.target = target;

    // Each lookup searches the source tree for the ID and casts the result to the given class. A
    // missing view or a wrong type raises an exception whose message uses the quoted field
    // description, so the layout and the holder must agree.
    target.iv_course_logo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'iv_course_logo'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_has_count = Utils.findRequiredViewAsType(source, R.id.tv_has_count, "field 'tv_has_count'", TextView.class);
    target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    // ll_item is looked up as a CardView despite its prefix, so the layout element with this ID
    // must be a CardView.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", CardView.class);
    target.tv_subheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tv_subheading'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the holder to a local before clearing the field lets the method null the holder's
    // views after the binding drops its own reference. A second call then finds null and throws.
    OrganizationDetailActivity.OrgCourseAdapter.OrgCourseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course_logo = null;
    target.tv_course_name = null;
    target.tv_has_count = null;
    target.tv_integer = null;
    target.tv_decimal = null;
    target.tv_number_unit = null;
    target.ll_item = null;
    target.tv_subheading = null;
    target.rl_item = null;
    target.iv_status = null;
    target.tv_free = null;
    target.ll_price_layout = null;
  }
}
