/*
 * Butter Knife binding for UserApplyInfoActivity. The constructor resolves each annotated view by
 * id under a root view and writes it into the activity's field, and unbind sets those fields back
 * to null. Create it after the layout is in place, and call unbind only once. Ids, types and field
 * names here must match the activity's @BindView fields.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserApplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a repeated call.
   */
  private UserApplyInfoActivity target;

  @UiThread
  public UserApplyInfoActivity_ViewBinding(UserApplyInfoActivity target) {
    // Searches the whole window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserApplyInfoActivity_ViewBinding(UserApplyInfoActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when an id is missing from the layout.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_idNo = Utils.findRequiredViewAsType(source, R.id.tv_idNo, "field 'tv_idNo'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.rl_label_layout = Utils.findRequiredViewAsType(source, R.id.rl_label_layout, "field 'rl_label_layout'", RelativeLayout.class);
    // Cast to TagFlowLayout, so the layout must hold that view class under this id.
    target.tf_label_list = Utils.findRequiredViewAsType(source, R.id.tf_label_list, "field 'tf_label_list'", TagFlowLayout.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserApplyInfoActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_remark = null;
    target.tv_name = null;
    target.tv_idNo = null;
    target.tv_phone = null;
    target.tv_job = null;
    target.rl_label_layout = null;
    target.tf_label_list = null;
    target.tv_label = null;
  }
}
