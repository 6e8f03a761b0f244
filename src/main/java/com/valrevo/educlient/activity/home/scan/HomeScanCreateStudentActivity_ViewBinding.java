/*
 * Connects the screen's ten annotated views to the activity's fields and releases them on unbind.
 * The one-argument constructor uses the window's decor view as the lookup root, so the content
 * layout must already be set. The two-argument constructor performs a required, type-checked
 * lookup for every id. unbind clears the stored target and every field, and can succeed only once.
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

public class HomeScanCreateStudentActivity_ViewBinding implements Unbinder {
  private HomeScanCreateStudentActivity target;

  @UiThread
  public HomeScanCreateStudentActivity_ViewBinding(HomeScanCreateStudentActivity target) {
    // Searching from the decor view covers the whole window, including the layout set from
    // getLayoutId.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScanCreateStudentActivity_ViewBinding(HomeScanCreateStudentActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw at binding time, naming the field
    // in the message.
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_student_amount = Utils.findRequiredViewAsType(source, R.id.tv_student_amount, "field 'tv_student_amount'", TextView.class);
    target.rl_school_index = Utils.findRequiredViewAsType(source, R.id.rl_school_index, "field 'rl_school_index'", RelativeLayout.class);
    target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanCreateStudentActivity target = this.target;
    // Calling unbind twice throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the bindings are
    // released.
    target.ll_background = null;
    target.iv_close = null;
    target.civ_portrait = null;
    target.tv_school_name = null;
    target.tv_campus_name = null;
    target.tv_student_amount = null;
    target.rl_school_index = null;
    target.rv_other = null;
    target.tv_operation = null;
    target.rl_loading_gray = null;
  }
}
