/*
 * Assigns the five view fields of UseAppAgreementDialog by looking up each layout id and checking
 * the view's type, then sets those fields back to null on unbind. The description string passed
 * with each lookup names the field in the error raised when the view is missing or of the wrong
 * type.
 */
package com.valrevo.educlient.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class UseAppAgreementDialog_ViewBinding implements Unbinder {
  private UseAppAgreementDialog target;

  @UiThread
  public UseAppAgreementDialog_ViewBinding(UseAppAgreementDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseAppAgreementDialog_ViewBinding(UseAppAgreementDialog target, View source) {
    this.target = target;

    target.tv_agreement_title = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tv_agreement_title'", TextView.class);
    target.wv_agreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wv_agreement'", WebView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    // The loading overlay is bound as a RelativeLayout, which is the type the dialog field
    // declares.
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UseAppAgreementDialog target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agreement_title = null;
    target.wv_agreement = null;
    target.tv_agree = null;
    target.tv_refuse = null;
    target.rl_loading_gray = null;
  }
}
