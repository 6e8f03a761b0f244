/*
 * Binds the history cell holder to its one label by id and clears that reference on unbind.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class RegionActivity$HistoryRegionAdapter$HistoryRegionViewHolder_ViewBinding implements Unbinder {
  private RegionActivity.HistoryRegionAdapter.HistoryRegionViewHolder target;

  @UiThread
  public RegionActivity$HistoryRegionAdapter$HistoryRegionViewHolder_ViewBinding(RegionActivity.HistoryRegionAdapter.HistoryRegionViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the cell layout lacks this id or it is not a
    // TextView.
    target.tv_history_item = Utils.findRequiredViewAsType(source, R.id.tv_history_item, "field 'tv_history_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionActivity.HistoryRegionAdapter.HistoryRegionViewHolder target = this.target;
    // Unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_item = null;
  }
}
