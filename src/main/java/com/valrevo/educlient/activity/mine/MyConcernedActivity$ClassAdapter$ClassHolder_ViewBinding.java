/*
 * Wires the two text views of a class row holder to the views under the row's view, and releases
 * them again on unbind; the holder's fields are usable only between the two calls.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * MyConcernedActivity.ClassAdapter.ClassHolder_ViewBinding
 *
 */
public class MyConcernedActivity$ClassAdapter$ClassHolder_ViewBinding implements Unbinder {
  private MyConcernedActivity.ClassAdapter.ClassHolder target;

  @UiThread
  public MyConcernedActivity$ClassAdapter$ClassHolder_ViewBinding(
      MyConcernedActivity.ClassAdapter.ClassHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view found there has
    // another type.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernedActivity.ClassAdapter.ClassHolder target = this.target;
    // A second unbind finds the stored target already nulled and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_times = null;
  }
}
