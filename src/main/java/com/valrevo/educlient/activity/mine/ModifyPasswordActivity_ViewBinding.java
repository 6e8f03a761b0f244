/*
 * Copies the password screen's ten views into the activity's fields and releases them. The
 * one-argument constructor searches the activity window's decor view. Each lookup is the required
 * form, so a layout lacking one of these ids, or holding it under another view type, fails when
 * binding. unbind nulls all ten fields and can succeed only once.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_common_forget_password, "field 'tv_common_forget_password'", TextView.class);
    target.mine_modify_password_interact = Utils.findRequiredViewAsType(source, R.id.mine_modify_password_interact, "field 'mine_modify_password_interact'", TextView.class);
    target.edit_used_password = Utils.findRequiredViewAsType(source, R.id.edit_used_password, "field 'edit_used_password'", EditText.class);
    target.edit_new_password = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_new_password'", EditText.class);
    target.edit_confirm_password = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'edit_confirm_password'", EditText.class);
    target.ll_old_passWord_layout = Utils.findRequiredViewAsType(source, R.id.ll_old_passWord_layout, "field 'll_old_passWord_layout'", LinearLayout.class);
    // The untyped lookup is used because view_line is declared as a plain View, so no cast is
    // needed.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.modify_password_submit = Utils.findRequiredViewAsType(source, R.id.modify_password_submit, "field 'modify_password_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_forget_password = null;
    target.mine_modify_password_interact = null;
    target.edit_used_password = null;
    target.edit_new_password = null;
    target.edit_confirm_password = null;
    target.ll_old_passWord_layout = null;
    target.view_line = null;
    target.modify_password_submit = null;
  }
}
