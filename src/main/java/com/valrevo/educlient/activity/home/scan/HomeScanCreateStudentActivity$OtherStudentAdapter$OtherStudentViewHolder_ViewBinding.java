/*
 * Connects one student row of the linked-students list to its view holder by looking up the row's
 * portrait, name, gender icon and class-count views and assigning them to the holder's fields.
 * unbind releases them again. The binding keeps its target only until unbind, which can succeed
 * once.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeScanCreateStudentActivity$OtherStudentAdapter$OtherStudentViewHolder_ViewBinding implements Unbinder {
  private HomeScanCreateStudentActivity.OtherStudentAdapter.OtherStudentViewHolder target;

  @UiThread
  public HomeScanCreateStudentActivity$OtherStudentAdapter$OtherStudentViewHolder_ViewBinding(
      HomeScanCreateStudentActivity.OtherStudentAdapter.OtherStudentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not of the given
    // class; the quoted text names the field in that message.
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_interaction = Utils.findRequiredViewAsType(source, R.id.tv_interaction, "field 'tv_interaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanCreateStudentActivity.OtherStudentAdapter.OtherStudentViewHolder target = this.target;
    // A second unbind finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are cleared after the stored target, so the holder no longer references
    // the row's views.
    target.civ_portrait = null;
    target.tv_name = null;
    target.iv_gender = null;
    target.tv_interaction = null;
  }
}
