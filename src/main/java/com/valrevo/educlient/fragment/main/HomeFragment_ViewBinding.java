/*
 * Binds HomeFragment's top-level views from the fragment's root view and clears them again on
 * unbind. Among them are the city, scan and search views, a MySwipeRefreshLayout, the course
 * RecyclerView, and the loading and retry overlays. The constructor assigns each field by a
 * required id lookup and unbind nulls the same fields, so both lists change together.
 */
package com.valrevo.educlient.fragment.main;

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
import com.valrevo.educlient.widget.MySwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // msrl_home must be the app's MySwipeRefreshLayout or a subclass at this id; a plain layout
    // there makes the cast check throw.
    target.msrl_home = Utils.findRequiredViewAsType(source, R.id.msrl_home, "field 'msrl_home'", MySwipeRefreshLayout.class);
    // The schedule screen's binding uses the same ids rl_loading_gray and rl_get_net_again;
    // lookups search only within this source, so the two layouts don't clash.
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.ll_to_current_city = Utils.findRequiredViewAsType(source, R.id.ll_to_current_city, "field 'll_to_current_city'", LinearLayout.class);
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
    target.tv_to_current_city = Utils.findRequiredViewAsType(source, R.id.tv_to_current_city, "field 'tv_to_current_city'", TextView.class);
    // If this last lookup or any before it fails, IllegalStateException names the quoted field and
    // the fields after it stay unassigned.
    target.iv_to_current_city_close = Utils.findRequiredViewAsType(source, R.id.iv_to_current_city_close, "field 'iv_to_current_city_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a double release; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to its views once they are released.
    target.ll_city = null;
    target.tv_city = null;
    target.iv_scan = null;
    target.tv_search = null;
    target.msrl_home = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.rv_course = null;
    target.ll_to_current_city = null;
    target.tv_current_city = null;
    target.tv_to_current_city = null;
    target.iv_to_current_city_close = null;
  }
}
