/*
 * Connects the seven views of the student list screen to its fields: the constructors look each
 * view up by id and assign it to the activity, and unbind later sets those fields to null. The
 * one-argument form searches the whole window, while the two-argument form searches any given
 * root. The activity reference kept in target lets unbind run only once, following ButterKnife's
 * Unbinder contract.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeScanStudentListActivity_ViewBinding implements Unbinder {
  private HomeScanStudentListActivity target;

  @UiThread
  public HomeScanStudentListActivity_ViewBinding(HomeScanStudentListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScanStudentListActivity_ViewBinding(HomeScanStudentListActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws with the quoted field name in the message, so
    // the layout has to contain all seven ids.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.rv_save_student = Utils.findRequiredViewAsType(source, R.id.rv_save_student, "field 'rv_save_student'", RecyclerView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.tv_notice_gray = Utils.findRequiredViewAsType(source, R.id.tv_notice_gray, "field 'tv_notice_gray'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScanStudentListActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.rv_save_student = null;
    target.tv_operation = null;
    target.rl_loading_gray = null;
    target.tv_notice_gray = null;
  }
}
