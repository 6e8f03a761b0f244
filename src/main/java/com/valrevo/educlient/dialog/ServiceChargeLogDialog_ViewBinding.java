/*
 * Looks up the dialog's tv_delete TextView by id and stores it in that field, then clears the
 * field again on unbind.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ServiceChargeLogDialog_ViewBinding implements Unbinder {
  private ServiceChargeLogDialog target;

  @UiThread
  public ServiceChargeLogDialog_ViewBinding(ServiceChargeLogDialog target) {
    // Searches the whole window's decor view, so the dialog must already have its content view set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceChargeLogDialog_ViewBinding(ServiceChargeLogDialog target, View source) {
    this.target = target;

    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ServiceChargeLogDialog target = this.target;
    // A null target marks a finished unbind, so a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete = null;
  }
}
