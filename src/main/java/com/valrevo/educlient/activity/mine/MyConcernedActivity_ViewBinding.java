/*
 * Links the six view fields of MyConcernedActivity to their ids and later detaches them. The
 * one-argument constructor passes the window decor view to the two-argument one, which does all
 * the lookups. unbind releases the activity and nulls every field it set, throwing if the binding
 * was already cleared.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyConcernedActivity_ViewBinding implements Unbinder {
  private MyConcernedActivity target;

  @UiThread
  public MyConcernedActivity_ViewBinding(MyConcernedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcernedActivity_ViewBinding(MyConcernedActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view for any of these ids throws at bind time, with the field
    // name in the message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.rv_concern_list = Utils.findRequiredViewAsType(source, R.id.rv_concern_list, "field 'rv_concern_list'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target has been set to
    // null.
    MyConcernedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.ll_empty_view = null;
    target.rv_concern_list = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
  }
}
