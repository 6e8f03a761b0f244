/*
 * Assigns the close button and six information rows of CourseBuyInfoDialog from its layout by id,
 * and nulls all seven on unbind. The one-argument constructor searches under the window's decor
 * view, so the dialog's content view must already be set before it runs. All seven views are typed
 * as TextView, including the close button.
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
 * Binds the close button and the information rows of the dialog.
 */
public class CourseBuyInfoDialog_ViewBinding implements Unbinder {
  private CourseBuyInfoDialog target;

  @UiThread
  public CourseBuyInfoDialog_ViewBinding(CourseBuyInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBuyInfoDialog_ViewBinding(CourseBuyInfoDialog target, View source) {
    this.target = target;

    // Every lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message, so a layout change that drops or retypes a row fails here rather than later.
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
    target.tv_class_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
    target.tv_applicable_number = Utils.findRequiredViewAsType(source, R.id.tv_applicable_number, "field 'tv_applicable_number'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CourseBuyInfoDialog target = this.target;
    // Target is nulled before the seven fields are cleared, so a repeated unbind is detected and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close = null;
    target.tv_repeat = null;
    target.tv_class_times = null;
    target.tv_class_amount = null;
    target.tv_applicable_number = null;
    target.tv_people = null;
    target.tv_stage = null;
  }
}
