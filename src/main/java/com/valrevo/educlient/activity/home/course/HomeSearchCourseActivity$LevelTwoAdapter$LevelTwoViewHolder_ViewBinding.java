/*
 * Fills the tv_type field of a course-type row in the right-hand list from its inflated view, and
 * unbind nulls it again. Once target is cleared, any further unbind call throws instead of
 * silently doing nothing.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeSearchCourseActivity$LevelTwoAdapter$LevelTwoViewHolder_ViewBinding implements Unbinder {
  private HomeSearchCourseActivity.LevelTwoAdapter.LevelTwoViewHolder target;

  @UiThread
  public HomeSearchCourseActivity$LevelTwoAdapter$LevelTwoViewHolder_ViewBinding(HomeSearchCourseActivity.LevelTwoAdapter.LevelTwoViewHolder target, View source) {
    this.target = target;
    // The lookup is required, so a missing or wrongly typed view throws at bind time rather than
    // later during onBindViewHolder.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchCourseActivity.LevelTwoAdapter.LevelTwoViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_type = null;
    }
  }
}
