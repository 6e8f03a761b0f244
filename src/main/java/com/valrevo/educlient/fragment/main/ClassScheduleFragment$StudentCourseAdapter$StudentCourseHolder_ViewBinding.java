/*
 * Connects a student course row's views to the fields of its holder. The constructor looks up each
 * of eleven view ids in the row view and stores each view on the holder, and unbind empties the
 * same fields. A binding can be unbound only once, and the held target records whether that has
 * happened.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassScheduleFragment$StudentCourseAdapter$StudentCourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ClassScheduleFragment.StudentCourseAdapter.StudentCourseHolder target;

  @UiThread
  public ClassScheduleFragment$StudentCourseAdapter$StudentCourseHolder_ViewBinding(ClassScheduleFragment.StudentCourseAdapter.StudentCourseHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source has no view with that id
    // or the view has another type, so a row layout missing any of these ids cannot be bound.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.tv_operation_time = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'tv_operation_time'", TextView.class);
    target.tv_original_date = Utils.findRequiredViewAsType(source, R.id.tv_original_date, "field 'tv_original_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The organisation icon is the only field typed as CircleImageView rather than TextView.
    target.civ_org_icon = Utils.findRequiredViewAsType(source, R.id.civ_org_icon, "field 'civ_org_icon'", CircleImageView.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_org_address = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'tv_org_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassScheduleFragment.StudentCourseAdapter.StudentCourseHolder target = this.target;
    // A second call to unbind throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its row views without keeping them
    // reachable.
    target.tv_time = null;
    target.tv_status = null;
    target.tv_class_name = null;
    target.tv_course_name = null;
    target.tv_operation = null;
    target.tv_operation_time = null;
    target.tv_original_date = null;
    target.tv_name = null;
    target.civ_org_icon = null;
    target.tv_org_name = null;
    target.tv_org_address = null;
  }
}
