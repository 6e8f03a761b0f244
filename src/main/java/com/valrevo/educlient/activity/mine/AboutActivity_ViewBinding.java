/*
 * Connects AboutActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up each id under a root view and writes the result straight into the
 * activity's fields. unbind sets those fields back to null and can run only once per binding.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the search starts at the activity window's decor view. The layout
    // therefore has to be in place before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing, and the quoted field name appears only in
    // that error. findRequiredViewAsType also casts to the given class, while the three row fields
    // use findRequiredView and stay plain View.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.mine_about_version_name, "field 'tv_versionName'", TextView.class);
    target.tv_versionNumber = Utils.findRequiredViewAsType(source, R.id.mine_about_version_number, "field 'tv_versionNumber'", TextView.class);
    target.mine_about_score = Utils.findRequiredView(source, R.id.mine_about_score, "field 'mine_about_score'");
    target.mine_about_function_introduction = Utils.findRequiredView(source, R.id.mine_about_function_introduction, "field 'mine_about_function_introduction'");
    target.mine_about_version_update = Utils.findRequiredView(source, R.id.mine_about_version_update, "field 'mine_about_version_update'");
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    target.tv_private_agreement = Utils.findRequiredViewAsType(source, R.id.tv_private_agreement, "field 'tv_private_agreement'", TextView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // afterwards the binding holds no activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_versionName = null;
    target.tv_versionNumber = null;
    target.mine_about_score = null;
    target.mine_about_function_introduction = null;
    target.mine_about_version_update = null;
    target.tv_user_agreement = null;
    target.tv_private_agreement = null;
    target.tv_common_text = null;
  }
}
