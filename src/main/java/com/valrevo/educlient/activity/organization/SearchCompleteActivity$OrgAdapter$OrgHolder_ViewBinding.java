/*
 * Fills the ten view fields of an OrgHolder from its row view by resource id, and clears them
 * again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's declared type. It fails when a view is missing or has another type. unbind nulls the
 * same fields and may run only once, because it clears target first and a second call then throws.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class SearchCompleteActivity$OrgAdapter$OrgHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set here. It is nulled by unbind, and that null marks the bindings as
   * released.
   */
  private SearchCompleteActivity.OrgAdapter.OrgHolder target;

  @UiThread
  public SearchCompleteActivity$OrgAdapter$OrgHolder_ViewBinding(
      SearchCompleteActivity.OrgAdapter.OrgHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field description appears only in that error message.
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
    target.tv_near_distance = Utils.findRequiredViewAsType(source, R.id.tv_near_distance, "field 'tv_near_distance'", TextView.class);
    target.rl_org_item = Utils.findRequiredViewAsType(source, R.id.rl_org_item, "field 'rl_org_item'", LinearLayout.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.iv_group = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'iv_group'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompleteActivity.OrgAdapter.OrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call reaches the check above
    // instead of nulling fields twice.
    this.target = null;

    target.iv_school_logo = null;
    target.tv_school_name = null;
    target.tv_count = null;
    target.tv_school_address = null;
    target.tv_near_distance = null;
    target.rl_org_item = null;
    target.tv_campus_name = null;
    target.tv_city_name = null;
    target.iv_status = null;
    target.iv_group = null;
  }
}
