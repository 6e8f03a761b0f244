/*
 * Looks up the five views of one student row inside the given item view and stores them in the
 * matching view holder fields, failing at once if an id is missing or names a view of another
 * type. unbind() later nulls the same five fields, so the holder no longer references the row's
 * views.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Provides Unbinder implementation for {@code ViewHolder} classes.
 */
public class HomeScanClassActivity$OtherAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets it to null so a second unbind call can be detected.
   */
  private HomeScanClassActivity.OtherAdapter.OtherViewHolder target;

  @UiThread
  public HomeScanClassActivity$OtherAdapter$OtherViewHolder_ViewBinding(
      HomeScanClassActivity.OtherAdapter.OtherViewHolder target, View source) {
    this.target = target;

    // The string argument only labels the field in the exception thrown when the id is not found
    // or the view has the wrong class.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_class_hour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tv_class_hour'", TextView.class);
    target.tv_old_student = Utils.findRequiredViewAsType(source, R.id.tv_old_student, "field 'tv_old_student'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanClassActivity.OtherAdapter.OtherViewHolder target = this.target;
    // A second unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_portrait = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_class_hour = null;
    target.tv_old_student = null;
  }
}
