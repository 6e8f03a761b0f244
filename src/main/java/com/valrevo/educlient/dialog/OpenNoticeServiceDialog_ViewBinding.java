/*
 * Finds the dialog's cancel and open buttons by id, assigns them to its fields, and nulls them on
 * unbind. When only a target is given, the lookup runs over the window's decor view.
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
 * Binds the two choice buttons of the dialog.
 */
public class OpenNoticeServiceDialog_ViewBinding implements Unbinder {
  private OpenNoticeServiceDialog target;

  @UiThread
  public OpenNoticeServiceDialog_ViewBinding(OpenNoticeServiceDialog target) {
    // The content view must already be set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenNoticeServiceDialog_ViewBinding(OpenNoticeServiceDialog target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OpenNoticeServiceDialog target = this.target;
    // Unbinding twice throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_open = null;
  }
}
