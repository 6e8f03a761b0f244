/*
 * Assigns CancelAppointDialog's four TextViews and its divider view to the dialog's fields by
 * layout id, and sets those fields back to null on unbind.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CancelAppointDialog_ViewBinding implements Unbinder {
  private CancelAppointDialog target;

  @UiThread
  public CancelAppointDialog_ViewBinding(CancelAppointDialog target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAppointDialog_ViewBinding(CancelAppointDialog target, View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    // The divider is looked up with findRequiredView, so it is stored as a plain View with no type
    // check.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
  }

  @CallSuper
  @Override
  public void unbind() {
    CancelAppointDialog target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_title = null;
    target.tv_cancel = null;
    target.tv_sure = null;
    target.view_line1 = null;
  }
}
