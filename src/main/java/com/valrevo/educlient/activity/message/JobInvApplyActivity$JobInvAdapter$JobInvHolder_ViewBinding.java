/*
 * Looks up the invitation row's seven views in an inflated item view and stores them on the
 * JobInvHolder; unbind sets the same seven fields back to null. The constructor must run before
 * JobInvAdapter binds a row, because bindHolder uses every one of these fields.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobInvApplyActivity$JobInvAdapter$JobInvHolder_ViewBinding implements Unbinder {
  private JobInvApplyActivity.JobInvAdapter.JobInvHolder target;

  @UiThread
  public JobInvApplyActivity$JobInvAdapter$JobInvHolder_ViewBinding(
      JobInvApplyActivity.JobInvAdapter.JobInvHolder target, View source) {
    this.target = target;

    // Typed lookups fail with the quoted field name if the id is missing from the row layout or
    // the view there has another class.
    target.tv_inv_name = Utils.findRequiredViewAsType(source, R.id.tv_inv_name, "field 'tv_inv_name'", TextView.class);
    target.tv_inv_des = Utils.findRequiredViewAsType(source, R.id.tv_inv_des, "field 'tv_inv_des'", TextView.class);
    target.tv_message_status = Utils.findRequiredViewAsType(source, R.id.tv_message_status, "field 'tv_message_status'", TextView.class);
    target.message_layout_item = Utils.findRequiredViewAsType(source, R.id.message_layout_item, "field 'message_layout_item'", RelativeLayout.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    // The status view is fetched as a plain View with no type check, since the adapter only
    // changes its visibility.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
  }

  @CallSuper
  @Override
  public void unbind() {
    JobInvApplyActivity.JobInvAdapter.JobInvHolder target = this.target;
    // Unbinding twice throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inv_name = null;
    target.tv_inv_des = null;
    target.tv_message_status = null;
    target.message_layout_item = null;
    target.iv_head_icon = null;
    target.tv_accept = null;
    target.view_status = null;
  }
}
