/*
 * Looks up the activity's eight views in its window and stores them in the activity's fields;
 * unbind sets them back to null. initData uses these fields, so binding must happen before it
 * runs.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class JobInvApplyActivity_ViewBinding implements Unbinder {
  private JobInvApplyActivity target;

  @UiThread
  public JobInvApplyActivity_ViewBinding(JobInvApplyActivity target) {
    // The one-argument form searches from the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInvApplyActivity_ViewBinding(JobInvApplyActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // class, so a layout change that drops an id fails here rather than later.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    target.rv_message_list = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rv_message_list'", RecyclerView.class);
    target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JobInvApplyActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_empty = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.swl_layout = null;
    target.rv_message_list = null;
    target.ll_empty_layout = null;
  }
}
