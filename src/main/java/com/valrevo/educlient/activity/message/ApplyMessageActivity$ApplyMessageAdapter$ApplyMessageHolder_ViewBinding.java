/*
 * Fills a message row holder's five view fields from the inflated row: name, description and
 * status texts, the clickable row container and the round avatar image. The constructor looks up
 * each view by id under the source view and checks its class; unbind later sets the same five
 * fields back to null and drops the holder, so the two must be called in that order.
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

public class ApplyMessageActivity$ApplyMessageAdapter$ApplyMessageHolder_ViewBinding implements Unbinder {
  private ApplyMessageActivity.ApplyMessageAdapter.ApplyMessageHolder target;

  @UiThread
  public ApplyMessageActivity$ApplyMessageAdapter$ApplyMessageHolder_ViewBinding(
      ApplyMessageActivity.ApplyMessageAdapter.ApplyMessageHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail here at construction, instead
    // of leaving a null field to fail later.
    target.tv_inv_name = Utils.findRequiredViewAsType(source, R.id.tv_inv_name, "field 'tv_inv_name'", TextView.class);
    target.tv_inv_des = Utils.findRequiredViewAsType(source, R.id.tv_inv_des, "field 'tv_inv_des'", TextView.class);
    target.tv_message_status = Utils.findRequiredViewAsType(source, R.id.tv_message_status, "field 'tv_message_status'", TextView.class);
    target.message_layout_item = Utils.findRequiredViewAsType(source, R.id.message_layout_item, "field 'message_layout_item'", RelativeLayout.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplyMessageActivity.ApplyMessageAdapter.ApplyMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_inv_name = null;
    target.tv_inv_des = null;
    target.tv_message_status = null;
    target.message_layout_item = null;
    target.iv_head_icon = null;
  }
}
