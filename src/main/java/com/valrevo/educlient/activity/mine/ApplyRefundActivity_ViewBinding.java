/*
 * Binds ApplyRefundActivity's twenty-three view fields to the layout and sets them all to null on
 * unbind. These cover the course summary, the class-status, refund-reason and refund-money rows,
 * the remark box, the image list, submit and a loading overlay. Lookups start from the given root,
 * or from the window's decor view in the one-argument constructor. Each id is required and cast to
 * its stated widget class. unbind drops the activity reference first and refuses a second call.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // The ids are found only if the layout is already inside the activity's window when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
    target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_total_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_number_unit, "field 'tv_total_number_unit'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.tv_purchase_count = Utils.findRequiredViewAsType(source, R.id.tv_purchase_count, "field 'tv_purchase_count'", TextView.class);
    // The course icon and the add-image control are ImageView, and the three rl_ rows are
    // RelativeLayout, so the layout must use those classes for them.
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.rl_class_status = Utils.findRequiredViewAsType(source, R.id.rl_class_status, "field 'rl_class_status'", RelativeLayout.class);
    target.rl_refund_reason = Utils.findRequiredViewAsType(source, R.id.rl_refund_reason, "field 'rl_refund_reason'", RelativeLayout.class);
    target.rl_refund_money = Utils.findRequiredViewAsType(source, R.id.rl_refund_money, "field 'rl_refund_money'", RelativeLayout.class);
    target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.et_refund_remark = Utils.findRequiredViewAsType(source, R.id.et_refund_remark, "field 'et_refund_remark'", EditText.class);
    target.iv_add_image = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'iv_add_image'", ImageView.class);
    // rv_image_list is cast to the support-library RecyclerView, so the layout has to use that
    // class for it.
    target.rv_image_list = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rv_image_list'", RecyclerView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The field rl_loading is filled from the id rl_loading_green, so renaming either side must
    // keep this pairing.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind throws. The target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.iv_common_back = null;
    target.tv_course_name = null;
    target.tv_course_subheading = null;
    target.tv_price_type = null;
    target.tv_money = null;
    target.tv_total_money = null;
    target.tv_total_number_unit = null;
    target.tv_number_unit = null;
    target.tv_purchase_count = null;
    target.iv_course_icon = null;
    target.rl_class_status = null;
    target.rl_refund_reason = null;
    target.rl_refund_money = null;
    target.tv_class_status = null;
    target.tv_refund_reason = null;
    target.tv_refund_money = null;
    target.et_refund_remark = null;
    target.iv_add_image = null;
    target.rv_image_list = null;
    target.tv_submit = null;
    target.tv_tips = null;
    target.rl_loading = null;
  }
}
