/*
 * Butter Knife view binding for MgOrderActivity. The constructor resolves the back icon, tab
 * layout, view pager and search area from the source view into the activity's fields, and unbind()
 * nulls all four once. The one-argument constructor searches the window's decor view.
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

public class MgOrderActivity_ViewBinding implements Unbinder {
  private MgOrderActivity target;

  @UiThread
  public MgOrderActivity_ViewBinding(MgOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MgOrderActivity_ViewBinding(MgOrderActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tl_group_course = Utils.findRequiredViewAsType(source, R.id.tl_group_course, "field 'tl_group_course'", TabLayout.class);
    target.vp_group_course = Utils.findRequiredViewAsType(source, R.id.vp_group_course, "field 'vp_group_course'", ViewPager.class);
    // The search area is bound as a plain View with no type cast, because the activity only needs
    // it for click handling.
    target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MgOrderActivity target = this.target;
    // A second unbind() throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tl_group_course = null;
    target.vp_group_course = null;
    target.ll_student_layout = null;
  }
}
