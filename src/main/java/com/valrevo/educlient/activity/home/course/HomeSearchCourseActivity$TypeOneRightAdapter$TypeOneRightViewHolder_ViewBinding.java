/*
 * Fills the tv_type field of a distance-option row in the right column of the filter menu, and
 * unbind nulls it again. A second unbind throws IllegalStateException, since the first call
 * already set target to null.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeSearchCourseActivity$TypeOneRightAdapter$TypeOneRightViewHolder_ViewBinding implements Unbinder {
  private HomeSearchCourseActivity.TypeOneRightAdapter.TypeOneRightViewHolder target;

  @UiThread
  public HomeSearchCourseActivity$TypeOneRightAdapter$TypeOneRightViewHolder_ViewBinding(HomeSearchCourseActivity.TypeOneRightAdapter.TypeOneRightViewHolder target, View source) {
    this.target = target;
    // The lookup is required, so a row layout without a matching TextView fails when the holder is
    // created, not when a row is drawn.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchCourseActivity.TypeOneRightAdapter.TypeOneRightViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_type = null;
    }
  }
}
