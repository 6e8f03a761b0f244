/*
 * Looks up the seven views SettingActivity needs, assigns them to its fields and nulls them again
 * on unbind. The single-argument constructor searches the activity window's decor view, and the
 * other constructor accepts any root. The four menu rows are stored as plain View because the
 * activity only sets listeners on them and searches inside them for a title TextView. The back
 * icon, title and avatar must match their declared classes.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // findRequiredView only checks that the view exists. The type-checked lookups above and below
    // also fail when the view has another class.
    target.mine_account_number = Utils.findRequiredView(source, R.id.mine_account_number, "field 'mine_account_number'");
    target.mine_common = Utils.findRequiredView(source, R.id.mine_common, "field 'mine_common'");
    target.mine_exit = Utils.findRequiredView(source, R.id.mine_exit, "field 'mine_exit'");
    target.mine_switch = Utils.findRequiredView(source, R.id.mine_switch, "field 'mine_switch'");
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first call, so each binding can be cleared only once and a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.mine_account_number = null;
    target.mine_common = null;
    target.mine_exit = null;
    target.mine_switch = null;
    target.civ_icon = null;
  }
}
