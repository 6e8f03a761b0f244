/*
 * Assigns the environment input and the two buttons of EnvironmentDialog by id and nulls them on
 * unbind. The one-argument constructor looks under the window's decor view, so the layout must
 * already be set.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Binds the host:port field and the two buttons of the dialog.
 */
public class EnvironmentDialog_ViewBinding implements Unbinder {
  private EnvironmentDialog target;

  @UiThread
  public EnvironmentDialog_ViewBinding(EnvironmentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvironmentDialog_ViewBinding(EnvironmentDialog target, View source) {
    this.target = target;

    // The input must be an EditText and the buttons TextViews; a missing id or a wrong type throws
    // with the field named.
    target.et_environment = Utils.findRequiredViewAsType(source, R.id.et_environment, "field 'et_environment'", EditText.class);
    target.tv_production = Utils.findRequiredViewAsType(source, R.id.tv_production, "field 'tv_production'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EnvironmentDialog target = this.target;
    // Unbinding twice throws IllegalStateException, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_environment = null;
    target.tv_production = null;
    target.tv_sure = null;
  }
}
