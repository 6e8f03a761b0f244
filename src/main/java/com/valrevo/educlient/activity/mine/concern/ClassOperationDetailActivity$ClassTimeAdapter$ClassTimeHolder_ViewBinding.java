/*
 * Binds the row views of a class-time record holder to its fields, and releases them again. The
 * constructor looks up each view by id inside the row's root view and stores it on the holder.
 * unbind drops the holder reference and nulls every field, so it may run only once for each
 * binding.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ClassOperationDetailActivity$ClassTimeAdapter$ClassTimeHolder_ViewBinding implements Unbinder {
  private ClassOperationDetailActivity.ClassTimeAdapter.ClassTimeHolder target;

  @UiThread
  public ClassOperationDetailActivity$ClassTimeAdapter$ClassTimeHolder_ViewBinding(
      ClassOperationDetailActivity.ClassTimeAdapter.ClassTimeHolder target, View source) {
    // Kept so that unbind can find the holder later; a null here means the bindings are already
    // cleared.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view is of another class. A layout change therefore shows up as soon as the first row is
    // created.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_teach_time = Utils.findRequiredViewAsType(source, R.id.tv_teach_time, "field 'tv_teach_time'", TextView.class);
    target.tv_opreation_time = Utils.findRequiredViewAsType(source, R.id.tv_opreation_time, "field 'tv_opreation_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.tv_opreatior = Utils.findRequiredViewAsType(source, R.id.tv_opreatior, "field 'tv_opreatior'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOperationDetailActivity.ClassTimeAdapter.ClassTimeHolder target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_teach_time = null;
    target.tv_opreation_time = null;
    target.tv_type = null;
    target.tv_class_time = null;
    target.tv_opreatior = null;
    target.iv_status = null;
    target.ll_item = null;
  }
}
