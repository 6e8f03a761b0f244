/*
 * Binds the header row holder of the city list to its views: the constructor finds the
 * current-city label, the history label and the history grid under the given root and stores them
 * in the holder, and unbind drops them again.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class RegionActivity$AllRegionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RegionActivity.AllRegionAdapter.HeaderViewHolder target;

  @UiThread
  public RegionActivity$AllRegionAdapter$HeaderViewHolder_ViewBinding(RegionActivity.AllRegionAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the header layout must contain all three views.
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
    target.tv_history_city = Utils.findRequiredViewAsType(source, R.id.tv_history_city, "field 'tv_history_city'", TextView.class);
    target.rv_history_city = Utils.findRequiredViewAsType(source, R.id.rv_history_city, "field 'rv_history_city'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionActivity.AllRegionAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_city = null;
    target.tv_history_city = null;
    target.rv_history_city = null;
  }
}
