/*
 * Binds the container, letter label and name label of a search result row to its holder, and
 * clears them on unbind. The search adapter hides the letter label for every result, but the label
 * is still bound here, so the layout must contain it or construction fails.
 */
package com.valrevo.educlient.activity.home.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeChooseCityActivity$SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private HomeChooseCityActivity.SearchAdapter.SearchViewHolder target;

  @UiThread
  public HomeChooseCityActivity$SearchAdapter$SearchViewHolder_ViewBinding(
      HomeChooseCityActivity.SearchAdapter.SearchViewHolder target, View source) {
    this.target = target;

    target.ll_city_item = Utils.findRequiredViewAsType(source, R.id.ll_city_item, "field 'll_city_item'", LinearLayout.class);
    target.tv_city_letter = Utils.findRequiredViewAsType(source, R.id.tv_city_letter, "field 'tv_city_letter'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseCityActivity.SearchAdapter.SearchViewHolder target = this.target;
    // Calling unbind twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_city_item = null;
    target.tv_city_letter = null;
    target.tv_city_name = null;
  }
}
