/*
 * Finds the date picker and the cancel and confirm buttons by id, stores them in the dialog's
 * fields, and nulls them on unbind. With only a target, the lookup searches the window's decor
 * view.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Binds the date picker and the two buttons of the sheet.
 */
public class SchoolDetailChooseDateDialog_ViewBinding implements Unbinder {
  private SchoolDetailChooseDateDialog target;

  @UiThread
  public SchoolDetailChooseDateDialog_ViewBinding(SchoolDetailChooseDateDialog target) {
    // The content view must already be set; any missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailChooseDateDialog_ViewBinding(SchoolDetailChooseDateDialog target, View source) {
    this.target = target;

    target.dp_date = Utils.findRequiredViewAsType(source, R.id.dp_date, "field 'dp_date'", DatePicker.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SchoolDetailChooseDateDialog target = this.target;
    // Unbinding twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dp_date = null;
    target.tv_cancel = null;
    target.tv_sure = null;
  }
}
