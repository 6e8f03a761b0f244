/*
 * Binds the seventeen view fields of AddCommonStudentActivity to the layout, and unbind sets each
 * one back to null. The constructor searches under a root view, which by default is the decor view
 * of the activity's window. Every lookup is required, so a missing id stops binding with an error
 * that names the field. Once unbound, the binding keeps no reference to the activity and cannot be
 * unbound again.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class AddCommonStudentActivity_ViewBinding implements Unbinder {
  private AddCommonStudentActivity target;

  @UiThread
  public AddCommonStudentActivity_ViewBinding(AddCommonStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommonStudentActivity_ViewBinding(AddCommonStudentActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call casts the found view to the stated class. A layout change
    // that swaps a widget type therefore fails here rather than at the view's first use.
    target.btn_urgent_save = Utils.findRequiredViewAsType(source, R.id.btn_urgent_save, "field 'btn_urgent_save'", Button.class);
    target.et_student_name = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'et_student_name'", EditText.class);
    target.et_student_phone = Utils.findRequiredViewAsType(source, R.id.et_student_phone, "field 'et_student_phone'", EditText.class);
    target.et_urgent_name = Utils.findRequiredViewAsType(source, R.id.et_urgent_name, "field 'et_urgent_name'", EditText.class);
    target.et_urgent_phone = Utils.findRequiredViewAsType(source, R.id.et_urgent_phone, "field 'et_urgent_phone'", EditText.class);
    target.tv_student_gender = Utils.findRequiredViewAsType(source, R.id.tv_student_gender, "field 'tv_student_gender'", TextView.class);
    // tv_cancel is looked up as an ImageView, not a TextView, so the field and the layout element
    // must both be that type.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", ImageView.class);
    target.tv_student_birthday = Utils.findRequiredViewAsType(source, R.id.tv_student_birthday, "field 'tv_student_birthday'", TextView.class);
    target.tv_student_age = Utils.findRequiredViewAsType(source, R.id.tv_student_age, "field 'tv_student_age'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // sw_check and sw_check_focus are Switch widgets. ll_urgent_layout is taken with
    // findRequiredView and stays a plain View, while the gender and birthday rows are cast to
    // LinearLayout.
    target.sw_check = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'sw_check'", Switch.class);
    target.sw_check_focus = Utils.findRequiredViewAsType(source, R.id.sw_check_focus, "field 'sw_check_focus'", Switch.class);
    target.ll_urgent_layout = Utils.findRequiredView(source, R.id.ll_urgent_layout, "field 'll_urgent_layout'");
    target.ll_gender_layout = Utils.findRequiredViewAsType(source, R.id.ll_gender_layout, "field 'll_gender_layout'", LinearLayout.class);
    target.ll_birthDay_layout = Utils.findRequiredViewAsType(source, R.id.ll_birthDay_layout, "field 'll_birthDay_layout'", LinearLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonStudentActivity target = this.target;
    // If unbind is called again, it finds a null target and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_urgent_save = null;
    target.et_student_name = null;
    target.et_student_phone = null;
    target.et_urgent_name = null;
    target.et_urgent_phone = null;
    target.tv_student_gender = null;
    target.tv_cancel = null;
    target.tv_student_birthday = null;
    target.tv_student_age = null;
    target.tv_delete = null;
    target.sw_check = null;
    target.sw_check_focus = null;
    target.ll_urgent_layout = null;
    target.ll_gender_layout = null;
    target.ll_birthDay_layout = null;
    target.tv_common_title = null;
    target.iv_back = null;
  }
}
