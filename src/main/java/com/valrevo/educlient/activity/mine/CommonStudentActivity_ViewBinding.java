/*
 * Binds CommonStudentActivity's three view fields to views in its window and clears them on
 * unbind. The one-argument constructor searches from the window's decor view, and the two-argument
 * one looks up each required id under source. unbind nulls the fields and can run only once.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CommonStudentActivity_ViewBinding implements Unbinder {
  private CommonStudentActivity target;

  @UiThread
  public CommonStudentActivity_ViewBinding(CommonStudentActivity target) {
    // Searching from the decor view covers the whole window, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonStudentActivity_ViewBinding(CommonStudentActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.rl_add_student_item = Utils.findRequiredViewAsType(source, R.id.rl_add_student_item, "field 'rl_add_student_item'", RelativeLayout.class);
    target.rv_student_List = Utils.findRequiredViewAsType(source, R.id.rv_student_List, "field 'rv_student_List'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonStudentActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.rl_add_student_item = null;
    target.rv_student_List = null;
  }
}
