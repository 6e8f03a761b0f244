/*
 * Links ClassStatusDialog's two option fields to views in its window by id, and clears them on
 * unbind. Lookups search the dialog's decor view, so the content must already be set. A missing id
 * or a wrong widget type fails at once, and unbind is allowed only once.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ClassStatusDialog_ViewBinding implements Unbinder {
  private ClassStatusDialog target;

  @UiThread
  public ClassStatusDialog_ViewBinding(ClassStatusDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassStatusDialog_ViewBinding(ClassStatusDialog target, View source) {
    this.target = target;

    target.tv_teach = Utils.findRequiredViewAsType(source, R.id.tv_teach, "field 'tv_teach'", TextView.class);
    target.tv_no_teach = Utils.findRequiredViewAsType(source, R.id.tv_no_teach, "field 'tv_no_teach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any repeat unbind throw.
    this.target = null;

    target.tv_teach = null;
    target.tv_no_teach = null;
  }
}
