/*
 * Binds the fourteen annotated view fields of VerificationLoginActivity to views found by id under
 * a root view, and sets them back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root and calls the two-argument one, which does the lookups.
 * Utils.findRequiredViewAsType fails when a view is absent or has the wrong type.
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

public class VerificationLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; a null value is how a second unbind is detected.
   */
  private VerificationLoginActivity target;

  @UiThread
  public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error message when its lookup fails.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
    target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.tv_password_forget = Utils.findRequiredViewAsType(source, R.id.tv_password_forget, "field 'tv_password_forget'", TextView.class);
    target.iv_login_weixin = Utils.findRequiredViewAsType(source, R.id.iv_login_weixin, "field 'iv_login_weixin'", ImageView.class);
    target.iv_login_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'iv_login_qq'", ImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_login_no = Utils.findRequiredViewAsType(source, R.id.tv_login_no, "field 'tv_login_no'", TextView.class);
    target.tv_login_yes = Utils.findRequiredViewAsType(source, R.id.tv_login_yes, "field 'tv_login_yes'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationLoginActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the activity's references to the views that were bound.
    target.tv_register = null;
    target.et_number = null;
    target.et_security_number = null;
    target.iv_security_number = null;
    target.et_verification = null;
    target.tv_get_verification = null;
    target.tv_password_login = null;
    target.tv_password_forget = null;
    target.iv_login_weixin = null;
    target.iv_login_qq = null;
    target.rl_loading_gray = null;
    target.tv_login_no = null;
    target.tv_login_yes = null;
    target.iv_back = null;
  }
}
