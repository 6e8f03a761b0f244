/*
 * Links AppointTrialDialog's view fields to the views in its window by id, and releases them
 * again. The one-argument constructor searches the dialog's decor view, so the dialog's content
 * must already be set. Each lookup is required and checked against the field's type, so a missing
 * id or a wrong widget class fails at bind time. unbind clears every field and may run only once.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class AppointTrialDialog_ViewBinding implements Unbinder {
  private AppointTrialDialog target;

  @UiThread
  public AppointTrialDialog_ViewBinding(AppointTrialDialog target) {
    // Uses the whole window tree as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointTrialDialog_ViewBinding(AppointTrialDialog target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the view is missing or of the
    // wrong type.
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_repeat_hint = Utils.findRequiredViewAsType(source, R.id.tv_repeat_hint, "field 'tv_repeat_hint'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointTrialDialog target = this.target;
    // A second unbind finds target already null and throws, which keeps the clearing to a single
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close = null;
    target.tv_repeat = null;
    target.tv_repeat_hint = null;
    target.tv_sure = null;
    target.et_name = null;
    target.et_phone = null;
    target.rg_group = null;
  }
}
