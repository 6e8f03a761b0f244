/*
 * Attaches the five views of one teacher item to an OrgTeacherHolder by resource ID, and releases
 * them on unbind. Construction must come first. unbind clears the stored holder before nulling its
 * fields, so calling it twice throws IllegalStateException instead of clearing again.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrganizationDetailActivity$OrgTeacherAdapter$OrgTeacherHolder_ViewBinding implements Unbinder {
  private OrganizationDetailActivity.OrgTeacherAdapter.OrgTeacherHolder target;

  @UiThread
  public OrganizationDetailActivity$OrgTeacherAdapter$OrgTeacherHolder_ViewBinding(
      OrganizationDetailActivity.OrgTeacherAdapter.OrgTeacherHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
    target.tv_edu_age = Utils.findRequiredViewAsType(source, R.id.tv_edu_age, "field 'tv_edu_age'", TextView.class);
    // The avatar is fetched as a CircleImageView, so the layout must declare that class under
    // civ_icon or the lookup fails.
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.ll_teacher_layout = Utils.findRequiredViewAsType(source, R.id.ll_teacher_layout, "field 'll_teacher_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is nulled before the fields, which makes the null check above reject a
    // repeated call.
    OrganizationDetailActivity.OrgTeacherAdapter.OrgTeacherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_edu = null;
    target.tv_edu_age = null;
    target.civ_icon = null;
    target.ll_teacher_layout = null;
  }
}
