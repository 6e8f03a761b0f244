/*
 * Butter Knife view binding for one row of the top-level category list: the constructor looks up
 * three views in the row layout and stores them in the holder's fields, and unbind clears them
 * again. The holder's constructor creates it through ButterKnife.bind.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CourseAllTypeActivity$LevelOneAdapter$LevelOneViewHolder_ViewBinding implements Unbinder {
  private CourseAllTypeActivity.LevelOneAdapter.LevelOneViewHolder target;

  @UiThread
  public CourseAllTypeActivity$LevelOneAdapter$LevelOneViewHolder_ViewBinding(CourseAllTypeActivity.LevelOneAdapter.LevelOneViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field, using the given description string, if
    // the id is missing from the row or the view has another type. So a layout change that drops
    // or retypes a view fails here.
    target.fl_type_one = Utils.findRequiredViewAsType(source, R.id.fl_type_one, "field 'fl_type_one'", FrameLayout.class);
    target.iv_course_type_one = Utils.findRequiredViewAsType(source, R.id.iv_course_type_one, "field 'iv_course_type_one'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAllTypeActivity.LevelOneAdapter.LevelOneViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_type_one = null;
    target.iv_course_type_one = null;
    target.tv_type = null;
  }
}
