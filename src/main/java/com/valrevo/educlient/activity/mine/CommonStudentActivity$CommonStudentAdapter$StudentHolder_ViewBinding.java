/*
 * Binds the nine view fields of a student list row holder to views found by id inside the row
 * view, and clears them again. The constructor looks up each id under source with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type, and stores
 * the typed view on the holder. unbind sets the same fields back to null and drops the holder
 * reference. StudentHolder's constructor reaches this class through ButterKnife.bind, so the ids
 * listed here must exist in the row layout common_student_item.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CommonStudentActivity$CommonStudentAdapter$StudentHolder_ViewBinding implements Unbinder {
  private CommonStudentActivity.CommonStudentAdapter.StudentHolder target;

  @UiThread
  public CommonStudentActivity$CommonStudentAdapter$StudentHolder_ViewBinding(CommonStudentActivity.CommonStudentAdapter.StudentHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    // The field tv_urgent is bound to the id tv_urgent_name, so the field name and the id differ,
    // and a rename must change both.
    target.tv_urgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent_name, "field 'tv_urgent'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_urgent_phone = Utils.findRequiredViewAsType(source, R.id.tv_urgent_phone, "field 'tv_urgent_phone'", TextView.class);
    target.ll_urgent_layout = Utils.findRequiredViewAsType(source, R.id.ll_urgent_layout, "field 'll_urgent_layout'", LinearLayout.class);
    target.tv_auto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tv_auto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonStudentActivity.CommonStudentAdapter.StudentHolder target = this.target;
    // unbind works only once: the first call clears target, so any later call throws here instead
    // of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so later bindings cannot reach the
    // holder through this object.
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_birthday = null;
    target.tv_urgent = null;
    target.iv_gender = null;
    target.tv_edit = null;
    target.tv_urgent_phone = null;
    target.ll_urgent_layout = null;
    target.tv_auto = null;
  }
}
