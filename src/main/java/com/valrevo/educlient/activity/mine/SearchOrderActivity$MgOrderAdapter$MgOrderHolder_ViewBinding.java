/*
 * Looks up every view field of an order-list row holder from the row's root view and later clears
 * them again, following ButterKnife's Unbinder contract. The constructor stores the holder in
 * target and assigns each field with Utils.findRequiredViewAsType, or with findRequiredView for
 * rl_add_group, which is a plain View. Each lookup passes the field's name as its description, so
 * a missing or mistyped id fails with that name in the message. unbind may run at most once: it
 * nulls target and then every field, and a second call finds target null and throws.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.PileAvertView;

public class SearchOrderActivity$MgOrderAdapter$MgOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private SearchOrderActivity.MgOrderAdapter.MgOrderHolder target;

  /**
   * Must run on the UI thread with source being the inflated row. Every id listed here must exist
   * in that layout with a compatible view type, otherwise the lookup throws and the holder can't
   * be built.
   */
  @UiThread public SearchOrderActivity$MgOrderAdapter$MgOrderHolder_ViewBinding(
      SearchOrderActivity.MgOrderAdapter.MgOrderHolder holder, View source) {
    this.target = holder;
    holder.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'",
        TextView.class);
    holder.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    holder.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'",
        TextView.class);
    holder.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'",
        TextView.class);
    holder.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading,
        "field 'tv_course_subheading'", TextView.class);
    holder.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'",
        TextView.class);
    holder.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    holder.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    holder.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'",
        TextView.class);
    holder.tv_total_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_number_unit,
        "field 'tv_total_number_unit'", TextView.class);
    holder.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'",
        TextView.class);
    // rl_add_group is declared as a plain View on the holder, so it is fetched without a type
    // check, unlike the neighbouring fields.
    holder.rl_add_group = Utils.findRequiredView(source, R.id.rl_add_group, "field 'rl_add_group'");
    holder.tv_purchase_count = Utils.findRequiredViewAsType(source, R.id.tv_purchase_count, "field 'tv_purchase_count'",
        TextView.class);
    holder.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'",
        ImageView.class);
    holder.ll_count_layout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'll_count_layout'",
        LinearLayout.class);
    holder.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'",
        RelativeLayout.class);
    holder.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    holder.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    holder.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    holder.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    holder.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    holder.ll_school_layout = Utils.findRequiredViewAsType(source, R.id.ll_school_layout, "field 'll_school_layout'",
        LinearLayout.class);
    holder.rl_order_detail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rl_order_detail'",
        RelativeLayout.class);
    holder.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    holder.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    holder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // pav_view is checked against the app's own PileAvertView class rather than a platform widget.
    holder.pav_view = Utils.findRequiredViewAsType(source, R.id.pav_view, "field 'pav_view'", PileAvertView.class);
    holder.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    holder.ll_time_layout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'll_time_layout'",
        LinearLayout.class);
    holder.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    holder.tv_day_text = Utils.findRequiredViewAsType(source, R.id.tv_day_text, "field 'tv_day_text'", TextView.class);
    holder.tv_day_dot = Utils.findRequiredViewAsType(source, R.id.tv_day_dot, "field 'tv_day_dot'", TextView.class);
    holder.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    holder.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    holder.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    holder.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    SearchOrderActivity.MgOrderAdapter.MgOrderHolder holder = this.target;
    // A second unbind arrives here with target already null and fails loudly instead of silently
    // doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the holder's fields are reset one
    // by one.
    this.target = null;
    // These assignments mirror the constructor one for one; a field added there must be nulled
    // here as well.
    holder.tv_school_name = null;
    holder.tv_status = null;
    holder.tv_people_count = null;
    holder.tv_course_name = null;
    holder.tv_course_subheading = null;
    holder.tv_price_type = null;
    holder.tv_money = null;
    holder.tv_remark = null;
    holder.tv_total_money = null;
    holder.tv_total_number_unit = null;
    holder.tv_number_unit = null;
    holder.rl_add_group = null;
    holder.tv_purchase_count = null;
    holder.iv_course_icon = null;
    holder.ll_count_layout = null;
    holder.rl_remark_layout = null;
    holder.tv_cancel = null;
    holder.tv_delete = null;
    holder.tv_sure = null;
    holder.tv_invite = null;
    holder.tv_repeat = null;
    holder.ll_school_layout = null;
    holder.rl_order_detail = null;
    holder.tv_refund = null;
    holder.tv_pay = null;
    holder.tv_time = null;
    holder.pav_view = null;
    holder.tv_group = null;
    holder.ll_time_layout = null;
    holder.tv_day = null;
    holder.tv_day_text = null;
    holder.tv_day_dot = null;
    holder.tv_second = null;
    holder.tv_hour = null;
    holder.tv_minute = null;
    holder.tv_service = null;
  }
}
