/*
 * Binds the views of StaffCurrentClassActivity's layout to that activity's fields, and later
 * releases them. The constructor looks up each view by id under a root view and assigns it. unbind
 * nulls the same fields and works only once per binding object.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class StaffCurrentClassActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which marks this binding as cleared.
   */
  private StaffCurrentClassActivity target;

  @UiThread
  public StaffCurrentClassActivity_ViewBinding(StaffCurrentClassActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffCurrentClassActivity_ViewBinding(StaffCurrentClassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    // rl_loading is filled from the rl_loading_gray id and kept as a plain View, so no type check
    // applies to it.
    target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffCurrentClassActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed even if the activity object stays
    // reachable.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_class = null;
    target.tv_common_text = null;
    target.rl_loading = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.rl_get_net_again = null;
  }
}
