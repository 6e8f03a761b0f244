/*
 * Butter Knife binding for one second-level group row: it stores the group's title view and its
 * tag layout in the holder, and unbind clears them. The holder's constructor creates it through
 * ButterKnife.bind.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseAllTypeActivity$LevelTwoAdapter$LevelTwoViewHolder_ViewBinding implements Unbinder {
  private CourseAllTypeActivity.LevelTwoAdapter.LevelTwoViewHolder target;

  @UiThread
  public CourseAllTypeActivity$LevelTwoAdapter$LevelTwoViewHolder_ViewBinding(CourseAllTypeActivity.LevelTwoAdapter.LevelTwoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout has no view with this id
    // or the view has another type.
    target.tv_level_two = Utils.findRequiredViewAsType(source, R.id.tv_level_two, "field 'tv_level_two'", TextView.class);
    target.tfl_level_two = Utils.findRequiredViewAsType(source, R.id.tfl_level_two, "field 'tfl_level_two'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAllTypeActivity.LevelTwoAdapter.LevelTwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.tv_level_two = null;
    target.tfl_level_two = null;
  }
}
