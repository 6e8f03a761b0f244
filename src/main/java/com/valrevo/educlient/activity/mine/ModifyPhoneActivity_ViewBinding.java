/*
 * Binds the views of ModifyPhoneActivity to its annotated fields by id and clears them again. The
 * constructor looks up eight views under a root view and casts each one to its field's type.
 * unbind sets those fields to null and drops the activity, so each binding can be unbound only
 * once.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // With only the activity given, lookups start from its window decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another class, so a mismatched layout fails here at bind time.
    target.tv_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tv_old_phone'", TextView.class);
    target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
    target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
    target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.modify_phone_submit = Utils.findRequiredViewAsType(source, R.id.modify_phone_submit, "field 'modify_phone_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Because target is cleared just after this check, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_old_phone = null;
    target.tv_get_verification = null;
    target.et_new_phone = null;
    target.et_security_number = null;
    target.et_verification = null;
    target.iv_security_number = null;
    target.iv_common_back = null;
    target.modify_phone_submit = null;
  }
}
