/*
 * Binds the five views of CommonDialog (title, message, divider, OK and cancel) by id into the
 * dialog's fields, and clears them again on unbind. The one-argument constructor looks them up
 * under the window's decor view, so the dialog's content view must already be set.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout, naming the field in the
    // message, instead of leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind is caught here and
    // throws; call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_message = null;
    target.v_line = null;
    target.tv_ok = null;
    target.tv_cancel = null;
  }
}
