/*
 * Butter Knife view binding for ForgetLoginPasswordActivity. The constructor resolves seven
 * required views from the source view and assigns them to the activity's fields, and unbind()
 * nulls the same fields. The activity depends on these fields being set before its initData
 * touches them, because it calls methods on them without null checks. The single-argument
 * constructor binds against the window's decor view.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ForgetLoginPasswordActivity_ViewBinding implements Unbinder {
  private ForgetLoginPasswordActivity target;

  @UiThread
  public ForgetLoginPasswordActivity_ViewBinding(ForgetLoginPasswordActivity target) {
    // Uses the decor view so the lookup covers the full content set on the window. The layout must
    // therefore be inflated first, or a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPasswordActivity_ViewBinding(ForgetLoginPasswordActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.mine_modify_password_interact = Utils.findRequiredViewAsType(source, R.id.mine_modify_password_interact, "field 'mine_modify_password_interact'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", EditText.class);
    target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", EditText.class);
    target.modify_password_submit = Utils.findRequiredViewAsType(source, R.id.modify_password_submit, "field 'modify_password_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLoginPasswordActivity target = this.target;
    // unbind() may run only once. Clearing this.target before nulling the fields makes any later
    // call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.mine_modify_password_interact = null;
    target.tv_code = null;
    target.edit_new_password = null;
    target.edit_confirm_password = null;
    target.modify_password_submit = null;
  }
}
