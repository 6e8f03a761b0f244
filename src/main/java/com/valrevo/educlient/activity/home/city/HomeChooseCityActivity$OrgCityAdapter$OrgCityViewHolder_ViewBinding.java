/*
 * Binds three views of an ordinary city row to the row holder: its clickable container, the
 * initial-letter label and the name label. unbind releases them again. The search row binding
 * binds the same three ids, because both adapters inflate one row layout.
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

public class HomeChooseCityActivity$OrgCityAdapter$OrgCityViewHolder_ViewBinding implements Unbinder {
  private HomeChooseCityActivity.OrgCityAdapter.OrgCityViewHolder target;

  @UiThread
  public HomeChooseCityActivity$OrgCityAdapter$OrgCityViewHolder_ViewBinding(
      HomeChooseCityActivity.OrgCityAdapter.OrgCityViewHolder target, View source) {
    this.target = target;

    target.ll_city_item = Utils.findRequiredViewAsType(source, R.id.ll_city_item, "field 'll_city_item'", LinearLayout.class);
    target.tv_city_letter = Utils.findRequiredViewAsType(source, R.id.tv_city_letter, "field 'tv_city_letter'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseCityActivity.OrgCityAdapter.OrgCityViewHolder target = this.target;
    // Throws if the bindings were already cleared, so a row holder is released at most once; the
    // stored target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_city_item = null;
    target.tv_city_letter = null;
    target.tv_city_name = null;
  }
}
