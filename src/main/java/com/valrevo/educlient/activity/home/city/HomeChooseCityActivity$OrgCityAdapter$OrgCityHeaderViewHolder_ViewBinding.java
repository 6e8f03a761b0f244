/*
 * Connects the header row of the city list to its holder. The constructor resolves seven views
 * from the header view by id, and each one is required and checked against its declared type, so
 * the adapter can fill the location, history and hot-city sections. unbind may run only once after
 * construction. It nulls the stored holder first and then each bound field, so the holder keeps no
 * view references afterwards.
 */
package com.valrevo.educlient.activity.home.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeChooseCityActivity$OrgCityAdapter$OrgCityHeaderViewHolder_ViewBinding implements Unbinder {
  private HomeChooseCityActivity.OrgCityAdapter.OrgCityHeaderViewHolder target;

  @UiThread
  public HomeChooseCityActivity$OrgCityAdapter$OrgCityHeaderViewHolder_ViewBinding(
      HomeChooseCityActivity.OrgCityAdapter.OrgCityHeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, instead of leaving a null field, when the layout lacks
    // the id or holds another widget type; the quoted string names the field in that error.
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_location_tag = Utils.findRequiredViewAsType(source, R.id.tv_location_tag, "field 'tv_location_tag'", TextView.class);
    target.tv_history_title = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tv_history_title'", TextView.class);
    target.rv_history_city = Utils.findRequiredViewAsType(source, R.id.rv_history_city, "field 'rv_history_city'", RecyclerView.class);
    target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
    target.rv_hot_city = Utils.findRequiredViewAsType(source, R.id.rv_hot_city, "field 'rv_hot_city'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseCityActivity.OrgCityAdapter.OrgCityHeaderViewHolder target = this.target;
    // Guards against a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_location = null;
    target.tv_location = null;
    target.tv_location_tag = null;
    target.tv_history_title = null;
    target.rv_history_city = null;
    target.tv_hot_title = null;
    target.rv_hot_city = null;
  }
}
