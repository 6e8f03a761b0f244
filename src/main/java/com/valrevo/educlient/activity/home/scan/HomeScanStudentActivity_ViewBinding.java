/*
 * Looks up the ten views of the student screen, stores them in the activity's fields, and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so it
 * only finds views after the content view has been set. The two-argument constructor searches
 * under any root view it is given.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeScanStudentActivity_ViewBinding implements Unbinder {
  private HomeScanStudentActivity target;

  @UiThread
  public HomeScanStudentActivity_ViewBinding(HomeScanStudentActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScanStudentActivity_ViewBinding(HomeScanStudentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from activity_home_scan_student or its view has
    // another type, naming the field in the message.
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_amount = Utils.findRequiredViewAsType(source, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanStudentActivity target = this.target;
    // Unbinding works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that still touches them, such as a
    // late network callback, would fail.
    target.ll_background = null;
    target.iv_close = null;
    target.civ_portrait = null;
    target.tv_name = null;
    target.tv_class_amount = null;
    target.ll_other = null;
    target.rv_other = null;
    target.tv_operation = null;
    target.rl_loading_gray = null;
    target.tv_text = null;
  }
}
