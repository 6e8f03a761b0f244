/*
 * Fills the ten view fields of one trial list row holder from its inflated row view and releases
 * them again. The constructor must run on the UI thread with the row view as source, and it looks
 * up each required id and casts it to the field's type. unbind clears the fields and drops the
 * held holder, so it may be called only once.
 */
package com.valrevo.educlient.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyTrialFragment$TrialAdapter$TrialHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private MyTrialFragment.TrialAdapter.TrialHolder target;

  @UiThread
  public MyTrialFragment$TrialAdapter$TrialHolder_ViewBinding(MyTrialFragment.TrialAdapter.TrialHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type,
    // naming the field in the message.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_subing = Utils.findRequiredViewAsType(source, R.id.tv_subing, "field 'tv_subing'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrialFragment.TrialAdapter.TrialHolder target = this.target;
    // A second unbind call reaches this check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call fails at the check above.
    this.target = null;

    target.tv_status = null;
    target.tv_course_name = null;
    target.tv_subing = null;
    target.tv_money = null;
    target.iv_school_logo = null;
    target.tv_text = null;
    target.tv_number_unit = null;
    target.ll_item = null;
    target.tv_free = null;
    target.ll_price_layout = null;
  }
}
