/*
 * Looks up five views of MgOrderFragment by id and stores them in its fields: the loading overlay,
 * retry overlay, recycler, swipe-refresh container and empty text. unbind reverses this. The
 * fields are usable only after the constructor returns. unbind works once; the target is cleared
 * first, so a repeat call throws IllegalStateException.
 */
package com.valrevo.educlient.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MgOrderFragment_ViewBinding implements Unbinder {
  private MgOrderFragment target;

  @UiThread
  public MgOrderFragment_ViewBinding(MgOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails when source has no such id or the view is not of the requested class, and
    // the field name is reported.
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MgOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields is what lets a repeated unbind be
    // detected above.
    this.target = null;

    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.rv_list = null;
    target.swl_layout = null;
    target.tv_empty_view = null;
  }
}
