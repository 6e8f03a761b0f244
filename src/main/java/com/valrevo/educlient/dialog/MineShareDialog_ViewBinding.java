/*
 * Looks up the share sheet's five text buttons in a view tree, stores them in the dialog's fields,
 * and clears them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, and each binding may be unbound only once.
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
 * Binds the four platform buttons and the cancel button of the share sheet.
 */
public class MineShareDialog_ViewBinding implements Unbinder {
  private MineShareDialog target;

  @UiThread
  public MineShareDialog_ViewBinding(MineShareDialog target) {
    // The decor view is searched, so the dialog's content view must already be set; an id missing
    // from it makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShareDialog_ViewBinding(MineShareDialog target, View source) {
    this.target = target;

    target.tv_weChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tv_weChat'", TextView.class);
    target.tv_weChat_moments = Utils.findRequiredViewAsType(source, R.id.tv_weChat_moments, "field 'tv_weChat_moments'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_qqkj = Utils.findRequiredViewAsType(source, R.id.tv_qqkj, "field 'tv_qqkj'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MineShareDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the dialog.
    this.target = null;

    target.tv_weChat = null;
    target.tv_weChat_moments = null;
    target.tv_qq = null;
    target.tv_qqkj = null;
    target.tv_cancel = null;
  }
}
