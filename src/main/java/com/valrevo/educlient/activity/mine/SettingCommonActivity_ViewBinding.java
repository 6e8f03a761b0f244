/*
 * Assigns SettingCommonActivity's four view fields by id, searching either the activity's decor
 * view or a root it is given, and nulls them on unbind. The cache row is bound as a plain View,
 * and only its existence is checked. The other three fields must match their declared classes or
 * the lookup fails.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class SettingCommonActivity_ViewBinding implements Unbinder {
  private SettingCommonActivity target;

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCommonActivity_ViewBinding(SettingCommonActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.mine_delete_data = Utils.findRequiredView(source, R.id.mine_delete_data, "field 'mine_delete_data'");
    target.rl_clear_chat_data = Utils.findRequiredViewAsType(source, R.id.rl_clear_chat_data, "field 'rl_clear_chat_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCommonActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.mine_delete_data = null;
    target.rl_clear_chat_data = null;
  }
}
