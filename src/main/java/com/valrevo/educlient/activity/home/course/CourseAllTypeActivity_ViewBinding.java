/*
 * Butter Knife binding for the activity's seven view fields: it looks each one up under the given
 * root, and unbind sets them all back to null. The one-argument constructor uses the window's
 * decor view as that root, so the content view must already be set. A missing id or a view of the
 * wrong type throws an exception naming the field. unbind may run only once per binding.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CourseAllTypeActivity_ViewBinding implements Unbinder {
  private CourseAllTypeActivity target;

  @UiThread
  public CourseAllTypeActivity_ViewBinding(CourseAllTypeActivity target) {
    // Delegates to the two-argument constructor with the full window tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAllTypeActivity_ViewBinding(CourseAllTypeActivity target, View source) {
    this.target = target;

    // The order of these lookups does not matter; each one fills a single field on its own.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rv_level_one = Utils.findRequiredViewAsType(source, R.id.rv_level_one, "field 'rv_level_one'", RecyclerView.class);
    target.rv_level_two = Utils.findRequiredViewAsType(source, R.id.rv_level_two, "field 'rv_level_two'", RecyclerView.class);
    target.iv_advertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'iv_advertising'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAllTypeActivity target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs later must not touch
    // them.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.rv_level_one = null;
    target.rv_level_two = null;
    target.iv_advertising = null;
  }
}
