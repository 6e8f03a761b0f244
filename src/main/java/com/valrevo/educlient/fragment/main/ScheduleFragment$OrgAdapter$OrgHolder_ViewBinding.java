/*
 * Binds the views of one organisation row to the fields of an OrgHolder, and clears them again
 * when unbound. The constructor looks up each view by id inside the row's view and assigns it, so
 * the holder's fields can be read only after it returns. unbind takes the holder out of the
 * binding before nulling its fields, so it can run only once.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ScheduleFragment$OrgAdapter$OrgHolder_ViewBinding implements Unbinder {
  private ScheduleFragment.OrgAdapter.OrgHolder target;

  @UiThread
  public ScheduleFragment$OrgAdapter$OrgHolder_ViewBinding(ScheduleFragment.OrgAdapter.OrgHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // and the quoted field name appears in the error.
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_org_item = Utils.findRequiredViewAsType(source, R.id.rl_org_item, "field 'rl_org_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment.OrgAdapter.OrgHolder target = this.target;
    // The target is copied to a local and cleared first, so a second unbind finds null and fails
    // here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_school_logo = null;
    target.tv_school_name = null;
    target.tv_count = null;
    target.tv_school_address = null;
    target.tv_status = null;
    target.rl_org_item = null;
  }
}
