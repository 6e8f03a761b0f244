/*
 * Binds the two views of one group-member avatar cell: the round portrait and the badge image. The
 * constructor looks each one up by id and type, and unbind() clears them once, failing if it is
 * called a second time.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuySuccessActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private BuySuccessActivity.ImageAdapter.ImageHolder target;

  @UiThread
  public BuySuccessActivity$ImageAdapter$ImageHolder_ViewBinding(BuySuccessActivity.ImageAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // The lookup fails at once if the layout lacks this id or if the view there is not a
    // CircleImageView.
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySuccessActivity.ImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_icon = null;
    target.iv_head = null;
  }
}
