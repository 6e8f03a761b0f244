/*
 * Finds the close icon by id for the no-network screen and writes it into the activity's field;
 * unbind sets that field back to null. The kept target reference allows only one unbind.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ScanCodeNoNetActivity_ViewBinding implements Unbinder {
  private ScanCodeNoNetActivity target;

  @UiThread
  public ScanCodeNoNetActivity_ViewBinding(ScanCodeNoNetActivity target) {
    // Searches from the window's decor view, so the layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeNoNetActivity_ViewBinding(ScanCodeNoNetActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeNoNetActivity target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
  }
}
