/*
 * Connects the single text view of a hot-city row to its holder and releases it later. The
 * constructor looks up tv_city in the row view and fails if that id is missing or holds another
 * widget type. unbind clears both the stored holder and that field.
 */
package com.valrevo.educlient.activity.home.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeChooseCityActivity$HotCityAdapter$HotCityViewHolder_ViewBinding implements Unbinder {
  private HomeChooseCityActivity.HotCityAdapter.HotCityViewHolder target;

  @UiThread
  public HomeChooseCityActivity$HotCityAdapter$HotCityViewHolder_ViewBinding(
      HomeChooseCityActivity.HotCityAdapter.HotCityViewHolder target, View source) {
    this.target = target;

    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseCityActivity.HotCityAdapter.HotCityViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
  }
}
