/*
 * Fills and clears the three view fields of CommonFailDialog. The one-argument constructor
 * searches under the window's decor view, so the dialog's content view must already be set.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Binds the title, message and OK views of the dialog.
 */
public class CommonFailDialog_ViewBinding implements Unbinder {
  private CommonFailDialog target;

  @UiThread
  public CommonFailDialog_ViewBinding(CommonFailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonFailDialog_ViewBinding(CommonFailDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a TextView,
    // naming the field, rather than leaving a null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonFailDialog target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_message = null;
    target.tv_ok = null;
  }
}
