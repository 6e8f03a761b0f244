/*
 * Binds the round portrait and the header marker of a member-avatar holder to its fields, and
 * unbind sets them back to null. As with the course binder, a missing or mistyped view fails at
 * construction and a second unbind throws.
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

public class OrderStatusInfoActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private OrderStatusInfoActivity.ImageAdapter.ImageHolder target;

  @UiThread
  public OrderStatusInfoActivity$ImageAdapter$ImageHolder_ViewBinding(OrderStatusInfoActivity.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusInfoActivity.ImageAdapter.ImageHolder target = this.target;
    // Throws on a second call because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_icon = null;
    target.iv_head = null;
  }
}
