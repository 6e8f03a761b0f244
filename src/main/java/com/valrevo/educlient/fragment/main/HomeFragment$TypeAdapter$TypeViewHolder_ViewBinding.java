/*
 * Binds a type list item holder's container, image and name views from its item view and nulls
 * them on unbind; unbind must follow construction and may run once.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeFragment$TypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.TypeAdapter.TypeViewHolder target;

  @UiThread
  public HomeFragment$TypeAdapter$TypeViewHolder_ViewBinding(HomeFragment.TypeAdapter.TypeViewHolder target,
      View source) {
    this.target = target;

    target.ll_item_type = Utils.findRequiredViewAsType(source, R.id.ll_item_type, "field 'll_item_type'", LinearLayout.class);
    // civ_type_image is cast only to ImageView, so any ImageView subclass placed at this id passes
    // the check.
    target.civ_type_image = Utils.findRequiredViewAsType(source, R.id.civ_type_image, "field 'civ_type_image'", ImageView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.TypeAdapter.TypeViewHolder target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_type = null;
    target.civ_type_image = null;
    target.tv_type_name = null;
  }
}
