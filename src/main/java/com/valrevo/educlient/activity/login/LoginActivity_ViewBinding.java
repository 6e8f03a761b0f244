/*
 * Connects LoginActivity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * finds each id under the given root, checks its type and writes the field directly, so those
 * fields must not be private. unbind nulls every field and may run only once.
 */
package com.valrevo.educlient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails at once with an exception naming the field, rather
    // than leaving it null.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_password_state = Utils.findRequiredViewAsType(source, R.id.iv_password_state, "field 'iv_password_state'", ImageView.class);
    target.tv_login_no = Utils.findRequiredViewAsType(source, R.id.tv_login_no, "field 'tv_login_no'", TextView.class);
    target.tv_login_yes = Utils.findRequiredViewAsType(source, R.id.tv_login_yes, "field 'tv_login_yes'", TextView.class);
    target.tv_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tv_verification_code'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.iv_login_weixin = Utils.findRequiredViewAsType(source, R.id.iv_login_weixin, "field 'iv_login_weixin'", ImageView.class);
    target.iv_login_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'iv_login_qq'", ImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_notice_gray = Utils.findRequiredViewAsType(source, R.id.tv_notice_gray, "field 'tv_notice_gray'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the activity object lives on.
    target.tv_register = null;
    target.et_number = null;
    target.et_password = null;
    target.iv_password_state = null;
    target.tv_login_no = null;
    target.tv_login_yes = null;
    target.tv_verification_code = null;
    target.tv_forget_password = null;
    target.iv_login_weixin = null;
    target.iv_login_qq = null;
    target.rl_loading_gray = null;
    target.tv_notice_gray = null;
    target.iv_back = null;
  }
}
