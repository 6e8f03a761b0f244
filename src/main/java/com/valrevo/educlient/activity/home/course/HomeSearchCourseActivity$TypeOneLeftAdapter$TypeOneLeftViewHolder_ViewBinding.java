/*
 * Fills the tv_type field of a row in the left column of the filter menu, which lists area or sort
 * options, and unbind nulls it again. Calling unbind twice throws because target is already null.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeSearchCourseActivity$TypeOneLeftAdapter$TypeOneLeftViewHolder_ViewBinding implements Unbinder {
  private HomeSearchCourseActivity.TypeOneLeftAdapter.TypeOneLeftViewHolder target;

  @UiThread
  public HomeSearchCourseActivity$TypeOneLeftAdapter$TypeOneLeftViewHolder_ViewBinding(HomeSearchCourseActivity.TypeOneLeftAdapter.TypeOneLeftViewHolder target, View source) {
    this.target = target;
    // The lookup is required: a missing id or a view that is not a TextView throws with the field
    // name 'tv_type' in the message.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchCourseActivity.TypeOneLeftAdapter.TypeOneLeftViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_type = null;
    }
  }
}
