/*
 * Attaches the fragment's five layout views to its fields from the inflated root view, and clears
 * them again on unbind. Construct it on the UI thread after inflation. unbind may run only once,
 * because a repeated call throws.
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

public class MyTrialFragment_ViewBinding implements Unbinder {
  private MyTrialFragment target;

  @UiThread
  public MyTrialFragment_ViewBinding(MyTrialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the fragment layout or the view has another
    // type.
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.rv_list = null;
    target.swl_layout = null;
    target.tv_empty_view = null;
  }
}
