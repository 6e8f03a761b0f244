/*
 * Binds a row holder of the refund screen's image adapter to its views. The constructor finds the
 * icon and delete image views in the row and assigns them to the holder, and unbind sets them back
 * to null.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ApplyRefundActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ApplyRefundActivity.ImageAdapter.ImageHolder target;

  @UiThread
  public ApplyRefundActivity$ImageAdapter$ImageHolder_ViewBinding(ApplyRefundActivity.ImageAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity.ImageAdapter.ImageHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_delete = null;
  }
}
