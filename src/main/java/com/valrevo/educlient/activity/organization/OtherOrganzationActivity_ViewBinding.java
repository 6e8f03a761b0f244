/*
 * Binds the six views of the other-campus screen onto the activity's fields: back icon, title,
 * end-of-list text, list, retry layout and loading overlay. The activity uses these in initData,
 * loadOrgList and onClick, so they must be bound before those run. unbind nulls them all once and
 * throws on a second call.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OtherOrganzationActivity_ViewBinding implements Unbinder {
  private OtherOrganzationActivity target;

  @UiThread
  public OtherOrganzationActivity_ViewBinding(OtherOrganzationActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // layout can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherOrganzationActivity_ViewBinding(OtherOrganzationActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is missing or the
    // view has a different type.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
    target.rv_org_list = Utils.findRequiredViewAsType(source, R.id.rv_org_list, "field 'rv_org_list'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherOrganzationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding cleared, so a repeated call hits the
    // check above.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_no_more = null;
    target.rv_org_list = null;
    target.rl_get_net_again = null;
    target.rl_loading_gray = null;
  }
}
