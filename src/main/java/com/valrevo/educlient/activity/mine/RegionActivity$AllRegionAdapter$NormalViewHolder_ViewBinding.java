/*
 * Binds a city row holder to its letter label and name label, and clears both references when
 * unbind is called.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class RegionActivity$AllRegionAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private RegionActivity.AllRegionAdapter.NormalViewHolder target;

  @UiThread
  public RegionActivity$AllRegionAdapter$NormalViewHolder_ViewBinding(RegionActivity.AllRegionAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // The row layout must have both ids with TextView types, or the lookup throws an exception
    // naming the field.
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionActivity.AllRegionAdapter.NormalViewHolder target = this.target;
    // Unbind works only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_word = null;
    target.tv_name = null;
  }
}
