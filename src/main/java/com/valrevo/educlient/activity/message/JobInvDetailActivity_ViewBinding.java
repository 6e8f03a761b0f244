/*
 * Butter Knife view binding for JobInvDetailActivity. The constructor looks up each annotated view
 * by id under a root view and assigns it to the activity's field, and unbind clears the same
 * fields. The binding must be created after the layout is set and before the activity touches its
 * views, and unbind may run only once. Every id, type and field name here must stay in step with
 * the @BindView fields in the activity.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobInvDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the guard against a second unbind.
   */
  private JobInvDetailActivity target;

  @UiThread
  public JobInvDetailActivity_ViewBinding(JobInvDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window and
    // the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInvDetailActivity_ViewBinding(JobInvDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // and the cast fails if the view has a different type.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.message_inv_status = Utils.findRequiredViewAsType(source, R.id.message_inv_status, "field 'message_inv_status'", TextView.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);
    target.tv_message_userName = Utils.findRequiredViewAsType(source, R.id.tv_message_userName, "field 'tv_message_userName'", TextView.class);
    target.tv_message_job = Utils.findRequiredViewAsType(source, R.id.tv_message_job, "field 'tv_message_job'", TextView.class);
    target.tv_message_label = Utils.findRequiredViewAsType(source, R.id.tv_message_label, "field 'tv_message_label'", TextView.class);
    target.tv_message_inv_name = Utils.findRequiredViewAsType(source, R.id.tv_message_inv_name, "field 'tv_message_inv_name'", TextView.class);
    target.tv_message_inv_reason = Utils.findRequiredViewAsType(source, R.id.tv_message_inv_reason, "field 'tv_message_inv_reason'", TextView.class);
    target.tv_message_inv_source = Utils.findRequiredViewAsType(source, R.id.tv_message_inv_source, "field 'tv_message_inv_source'", TextView.class);
    // Plain findRequiredView with no cast, since the field is declared as View.
    target.message_inv_institutional_data = Utils.findRequiredView(source, R.id.message_inv_institutional_data, "field 'message_inv_institutional_data'");
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_message_campusName = Utils.findRequiredViewAsType(source, R.id.tv_message_campusName, "field 'tv_message_campusName'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobInvDetailActivity target = this.target;
    // A second unbind fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field; any code that reads these fields afterwards sees null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.message_inv_status = null;
    target.iv_head_icon = null;
    target.tv_message_userName = null;
    target.tv_message_job = null;
    target.tv_message_label = null;
    target.tv_message_inv_name = null;
    target.tv_message_inv_reason = null;
    target.tv_message_inv_source = null;
    target.message_inv_institutional_data = null;
    target.rl_loading_gray = null;
    target.tv_message_campusName = null;
    target.tv_bottom = null;
    target.rl_get_net_again = null;
  }
}
