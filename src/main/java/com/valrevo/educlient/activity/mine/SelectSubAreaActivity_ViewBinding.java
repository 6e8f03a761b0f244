/*
 * Binds SelectSubAreaActivity's four view fields by id and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the two-argument constructor searches
 * any root it is given. Utils.findRequiredViewAsType fails if a view is missing or has a different
 * class, so the layout must contain all four ids. unbind nulls the fields.
 */
package com.valrevo.educlient.activity.mine;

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

public class SelectSubAreaActivity_ViewBinding implements Unbinder {
  private SelectSubAreaActivity target;

  @UiThread
  public SelectSubAreaActivity_ViewBinding(SelectSubAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSubAreaActivity_ViewBinding(SelectSubAreaActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_subArea = Utils.findRequiredViewAsType(source, R.id.rv_subArea, "field 'rv_subArea'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubAreaActivity target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_subArea = null;
    target.rl_get_net_again = null;
  }
}
