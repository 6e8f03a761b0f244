/*
 * Connects an avatar holder of the group-member row to its two views, the circular avatar and the
 * iv_head overlay, and releases them in unbind. A second unbind on the same binding throws
 * IllegalStateException.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecruitingInfoActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private RecruitingInfoActivity.ImageAdapter.ImageHolder target;

  @UiThread
  public RecruitingInfoActivity$ImageAdapter$ImageHolder_ViewBinding(
      RecruitingInfoActivity.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this constructor throw, and the field name
    // appears in the message.
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitingInfoActivity.ImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_icon = null;
    target.iv_head = null;
  }
}
