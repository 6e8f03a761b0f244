/*
 * Links ChooseMapDialog's three button fields to views in its window by id, and clears them on
 * unbind. Lookups search the dialog's decor view, so the dialog's content must be set before
 * binding. A missing id or a wrong widget type fails immediately, and unbind may run only once.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ChooseMapDialog_ViewBinding implements Unbinder {
  private ChooseMapDialog target;

  @UiThread
  public ChooseMapDialog_ViewBinding(ChooseMapDialog target) {
    // Uses the dialog window's full view tree as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMapDialog_ViewBinding(ChooseMapDialog target, View source) {
    this.target = target;

    target.tv_go_baidu_map = Utils.findRequiredViewAsType(source, R.id.tv_go_baidu_map, "field 'tv_go_baidu_map'", TextView.class);
    target.tv_go_gaode_map = Utils.findRequiredViewAsType(source, R.id.tv_go_gaode_map, "field 'tv_go_gaode_map'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMapDialog target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_baidu_map = null;
    target.tv_go_gaode_map = null;
    target.tv_cancel = null;
  }
}
