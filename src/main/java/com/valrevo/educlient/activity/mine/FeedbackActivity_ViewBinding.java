/*
 * Butter Knife view binding for FeedbackActivity: the constructor looks up seven views by id in
 * the source view and stores each in the matching activity field, and unbind() later sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the source.
 * Each lookup is required, so an id missing from the inflated layout fails at bind time instead of
 * leaving a null field. unbind() works only once per binding.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view holds the whole window, so the layout must already be set on the activity
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.mine_feesback_edittext = Utils.findRequiredViewAsType(source, R.id.mine_feesback_edittext, "field 'mine_feesback_edittext'", EditText.class);
    target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.mine_feedback_submit = Utils.findRequiredViewAsType(source, R.id.mine_feedback_submit, "field 'mine_feedback_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.mine_feesback_edittext = null;
    target.tv_text_number = null;
    target.tv_all_num = null;
    target.tv_line = null;
    target.mine_feedback_submit = null;
  }
}
