/*
 * Links ClassDetailDialog's thirteen view fields to views in its window by id, and clears them
 * again. The one-argument constructor searches the dialog's decor view, so the dialog's content
 * must be set before binding. Each lookup is required and checked against the field's declared
 * type, so an id that is absent from the layout, or a view of another class, fails at bind time
 * rather than later. unbind first takes ownership of the stored target and nulls it, then clears
 * every field, so any later call throws.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ClassDetailDialog_ViewBinding implements Unbinder {
  private ClassDetailDialog target;

  @UiThread
  public ClassDetailDialog_ViewBinding(ClassDetailDialog target) {
    // Delegates to the two-argument constructor with the window's whole view tree as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailDialog_ViewBinding(ClassDetailDialog target, View source) {
    this.target = target;

    // The quoted name appears only in the error raised when the lookup fails.
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
    target.ll_floor_price = Utils.findRequiredViewAsType(source, R.id.ll_floor_price, "field 'll_floor_price'", LinearLayout.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_class_times = Utils.findRequiredViewAsType(source, R.id.tv_class_times, "field 'tv_class_times'", TextView.class);
    target.tv_class_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
    // The row must be a RelativeLayout to match the field's declared type.
    target.rl_trial_layout = Utils.findRequiredViewAsType(source, R.id.rl_trial_layout, "field 'rl_trial_layout'", RelativeLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_integer_lowest = Utils.findRequiredViewAsType(source, R.id.tv_integer_lowest, "field 'tv_integer_lowest'", TextView.class);
    target.tv_decimal_lowest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_lowest, "field 'tv_decimal_lowest'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailDialog target = this.target;
    // The stored target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled only after the binding has dropped its own reference to the dialog.
    target.iv_course_icon = null;
    target.ll_floor_price = null;
    target.tv_repeat = null;
    target.tv_close = null;
    target.tv_class_times = null;
    target.tv_class_amount = null;
    target.tv_people = null;
    target.tv_stage = null;
    target.rl_trial_layout = null;
    target.tv_text = null;
    target.tv_integer_lowest = null;
    target.tv_decimal_lowest = null;
    target.tv_number_unit = null;
  }
}
