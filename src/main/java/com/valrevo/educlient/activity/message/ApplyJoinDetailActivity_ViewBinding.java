/*
 * Looks up twelve views of the join-detail screen by resource id, stores them in the activity's
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches a given root. The target field records whether bindings are
 * live, so unbind can succeed only once.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ApplyJoinDetailActivity_ViewBinding implements Unbinder {
  private ApplyJoinDetailActivity target;

  @UiThread
  public ApplyJoinDetailActivity_ViewBinding(ApplyJoinDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyJoinDetailActivity_ViewBinding(ApplyJoinDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must hold all twelve ids with matching view types;
    // if one is missing or of another type, an error naming the quoted field is raised. Here each
    // id has the same name as its field.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_urgent_name = Utils.findRequiredViewAsType(source, R.id.tv_urgent_name, "field 'tv_urgent_name'", TextView.class);
    target.tv_urgent_phone = Utils.findRequiredViewAsType(source, R.id.tv_urgent_phone, "field 'tv_urgent_phone'", TextView.class);
    target.ll_urgent_layout = Utils.findRequiredViewAsType(source, R.id.ll_urgent_layout, "field 'll_urgent_layout'", LinearLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyJoinDetailActivity target = this.target;
    // A null target means unbind already ran; calling it again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that still runs, such as a late request callback, must not
    // touch these fields, since each one is now null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_age = null;
    target.tv_urgent_name = null;
    target.tv_urgent_phone = null;
    target.ll_urgent_layout = null;
    target.rl_get_net_again = null;
    target.rl_loading_gray = null;
  }
}
