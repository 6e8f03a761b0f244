/*
 * Connects the sixteen view fields of a followed-student row holder to that row's views, and
 * clears all of them again on unbind. The constructor looks up each id under the passed view and
 * fails if an id is missing or a view has the wrong type. The row code relies on every field being
 * set before it binds data. unbind clears the stored holder before nulling its fields, so each
 * binding serves exactly one bind-unbind cycle.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * MyConcernedActivity.NewConcernStudentAdapter.NewConcernHolder_ViewBinding
 *
 */
public class MyConcernedActivity$NewConcernStudentAdapter$NewConcernHolder_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null marks the binding as already released.
   */
  private MyConcernedActivity.NewConcernStudentAdapter.NewConcernHolder target;

  @UiThread
  public MyConcernedActivity$NewConcernStudentAdapter$NewConcernHolder_ViewBinding(
      MyConcernedActivity.NewConcernStudentAdapter.NewConcernHolder target, View source) {
    this.target = target;

    // The avatar is cast to the CircleImageView widget type, so the row layout must use that
    // widget for this id.
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cancel_concern = Utils.findRequiredViewAsType(source, R.id.tv_cancel_concern, "field 'tv_cancel_concern'", TextView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.tv_class_time_log = Utils.findRequiredViewAsType(source, R.id.tv_class_time_log, "field 'tv_class_time_log'", TextView.class);
    target.tv_shift_class_log = Utils.findRequiredViewAsType(source, R.id.tv_shift_class_log, "field 'tv_shift_class_log'", TextView.class);
    target.tv_conclusion_log = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_log, "field 'tv_conclusion_log'", TextView.class);
    target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
    target.ll_expand_layout = Utils.findRequiredViewAsType(source, R.id.ll_expand_layout, "field 'll_expand_layout'", LinearLayout.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    target.rv_class_list = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rv_class_list'", RecyclerView.class);
    // view_line is only shown or hidden, so it is fetched as a plain View with no type check.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll_class_layout = Utils.findRequiredViewAsType(source, R.id.ll_class_layout, "field 'll_class_layout'", LinearLayout.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernedActivity.NewConcernStudentAdapter.NewConcernHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields means a repeated unbind reaches the check above
    // and throws.
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there must also be nulled
    // here, or the holder keeps its view.
    target.civ_icon = null;
    target.tv_name = null;
    target.tv_cancel_concern = null;
    target.tv_sno = null;
    target.tv_expand = null;
    target.tv_course = null;
    target.tv_class_time_log = null;
    target.tv_shift_class_log = null;
    target.tv_conclusion_log = null;
    target.iv_expand = null;
    target.ll_expand_layout = null;
    target.ll_bottom_layout = null;
    target.rv_class_list = null;
    target.view_line = null;
    target.ll_class_layout = null;
    target.iv_gender = null;
  }
}
