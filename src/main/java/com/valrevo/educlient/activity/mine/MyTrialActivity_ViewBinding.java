/*
 * Resolves the back arrow, the TabLayout and the ViewPager of MyTrialActivity by id into its
 * fields, and clears them on unbind. The lookups throw if any of the three views is missing or of
 * another type. unbind throws when it is called a second time.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyTrialActivity_ViewBinding implements Unbinder {
  private MyTrialActivity target;

  @UiThread
  public MyTrialActivity_ViewBinding(MyTrialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrialActivity_ViewBinding(MyTrialActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tl_trail_course = Utils.findRequiredViewAsType(source, R.id.tl_trail_course, "field 'tl_trail_course'", TabLayout.class);
    target.vp_trial_course = Utils.findRequiredViewAsType(source, R.id.vp_trial_course, "field 'vp_trial_course'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's three view fields are null and must not be used again.
    target.iv_common_back = null;
    target.tl_trail_course = null;
    target.vp_trial_course = null;
  }
}
