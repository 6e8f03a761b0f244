/*
 * Looks up by id each view that the dialog's fields name, checks its type and assigns it, and
 * unbind later nulls those fields; unbind can run only once.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class InviteFriendsDialog_ViewBinding implements Unbinder {
  private InviteFriendsDialog target;

  @UiThread
  public InviteFriendsDialog_ViewBinding(InviteFriendsDialog target) {
    // Without an explicit root, views are searched in the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsDialog_ViewBinding(InviteFriendsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_weChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tv_weChat'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_weChat_moments = Utils.findRequiredViewAsType(source, R.id.tv_weChat_moments, "field 'tv_weChat_moments'", TextView.class);
    target.tv_qqkj = Utils.findRequiredViewAsType(source, R.id.tv_qqkj, "field 'tv_qqkj'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsDialog target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_weChat = null;
    target.tv_qq = null;
    target.tv_weChat_moments = null;
    target.tv_qqkj = null;
    target.iv_close = null;
  }
}
