/*
 * Binds the seven views of one other-campus list row onto a row holder's fields and releases them
 * again. The holder passes its own inflated item view as source, so each id is resolved inside
 * that one row. Several rows can therefore carry the same ids without clashing. Each field is set
 * once here and keeps its view until unbind, which may run only once per binding.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OtherOrganzationActivity$OtherOrgAdapter$OtherOrgHolder_ViewBinding implements Unbinder {
  private OtherOrganzationActivity.OtherOrgAdapter.OtherOrgHolder target;

  @UiThread
  public OtherOrganzationActivity$OtherOrgAdapter$OtherOrgHolder_ViewBinding(OtherOrganzationActivity.OtherOrgAdapter.OtherOrgHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type, and
    // the quoted text names the field in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherOrganzationActivity.OtherOrgAdapter.OtherOrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a second unbind call hits the null
    // check above and throws.
    this.target = null;

    target.iv_icon = null;
    target.iv_phone = null;
    target.tv_school_name = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.tv_campus_name = null;
    target.rl_item = null;
  }
}
