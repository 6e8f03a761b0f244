/*
 * Binds the detail screen's back arrow, header title, WebView and body title to views by id, and
 * nulls them on unbind. The one-argument constructor uses the window's decor view, so the content
 * view must be set first. Each required lookup throws if its id is absent or holds a different
 * view type.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CommonProblemDetailActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailActivity target;

  @UiThread
  public CommonProblemDetailActivity_ViewBinding(CommonProblemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemDetailActivity_ViewBinding(CommonProblemDetailActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.wv_common_problem_detail = Utils.findRequiredViewAsType(source, R.id.wv_common_problem_detail, "field 'wv_common_problem_detail'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemDetailActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the four
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.wv_common_problem_detail = null;
    target.tv_title = null;
  }
}
