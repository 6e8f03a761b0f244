/*
 * Fills AccountSecurityActivity's four bound view fields from the layout and clears them on
 * unbind. The one-argument constructor searches from the window's decor view. Every id is
 * required, so a missing one stops construction, and a second unbind throws IllegalStateException.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // The two rows are bound as plain View, and the activity finds their title and text children
    // itself.
    target.mine_modify_password = Utils.findRequiredView(source, R.id.mine_modify_password, "field 'mine_modify_password'");
    target.mine_modify_phone = Utils.findRequiredView(source, R.id.mine_modify_phone, "field 'mine_modify_phone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.mine_modify_password = null;
    target.mine_modify_phone = null;
  }
}
