/*
 * Fills the single tv_type field of a level-one course-type row from its inflated view, and unbind
 * nulls it again. A second unbind call throws IllegalStateException because target is already null
 * by then.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeSearchCourseActivity$LevelOneAdapter$LevelOneViewHolder_ViewBinding implements Unbinder {
  private HomeSearchCourseActivity.LevelOneAdapter.LevelOneViewHolder target;

  @UiThread
  public HomeSearchCourseActivity$LevelOneAdapter$LevelOneViewHolder_ViewBinding(HomeSearchCourseActivity.LevelOneAdapter.LevelOneViewHolder target, View source) {
    this.target = target;
    // The lookup is required, so a row layout without a TextView under this id fails with an error
    // that names field 'tv_type'.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchCourseActivity.LevelOneAdapter.LevelOneViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_type = null;
    }
  }
}
