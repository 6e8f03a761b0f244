/*
 * Butter Knife view binding for ForgetPasswordMessageActivity. The constructor resolves five
 * required views from the source view into the activity's fields, and unbind() nulls them. The
 * one-argument form binds against the window's decor view, so the activity's layout must be set
 * first.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ForgetPasswordMessageActivity_ViewBinding implements Unbinder {
  private ForgetPasswordMessageActivity target;

  @UiThread
  public ForgetPasswordMessageActivity_ViewBinding(ForgetPasswordMessageActivity target) {
    // The decor view is used as the search root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordMessageActivity_ViewBinding(ForgetPasswordMessageActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordMessageActivity target = this.target;
    // A repeated unbind() throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_phone = null;
    target.tv_next = null;
    target.et_code = null;
  }
}
