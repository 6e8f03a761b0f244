/*
 * Connects RegisterActivity's @BindView fields to the views of its layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root view. Utils.findRequiredViewAsType fails at once if an id is missing or
 * has the wrong type. unbind can run once: it nulls the target and every field, and a second call
 * throws IllegalStateException.
 */
package com.valrevo.educlient.activity.login;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
    target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_show_password = Utils.findRequiredViewAsType(source, R.id.iv_show_password, "field 'iv_show_password'", ImageView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement_user = Utils.findRequiredViewAsType(source, R.id.tv_agreement_user, "field 'tv_agreement_user'", TextView.class);
    target.tv_agreement_private = Utils.findRequiredViewAsType(source, R.id.tv_agreement_private, "field 'tv_agreement_private'", TextView.class);
    target.tv_login_no = Utils.findRequiredViewAsType(source, R.id.tv_login_no, "field 'tv_login_no'", TextView.class);
    target.tv_login_yes = Utils.findRequiredViewAsType(source, R.id.tv_login_yes, "field 'tv_login_yes'", TextView.class);
    target.ll_check_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_layout, "field 'll_check_layout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on each view field is null, so RegisterActivity code must not touch these views
    // after unbind.
    target.tv_login = null;
    target.et_phone_number = null;
    target.et_security_number = null;
    target.iv_security_number = null;
    target.et_verification = null;
    target.tv_get_verification = null;
    target.et_password = null;
    target.iv_show_password = null;
    target.cb_agreement = null;
    target.tv_agreement_user = null;
    target.tv_agreement_private = null;
    target.tv_login_no = null;
    target.tv_login_yes = null;
    target.ll_check_layout = null;
    target.iv_back = null;
  }
}
