/*
 * Fills a ProblemHolder's title text and clickable row from the item view it is given, and clears
 * both on unbind. There is only the two-argument constructor, and its source is the row that
 * ProblemHolder passes to ButterKnife.bind.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class CommonProblemActivity$ProblemAdapter$ProblemHolder_ViewBinding implements Unbinder {
  private CommonProblemActivity.ProblemAdapter.ProblemHolder target;

  @UiThread
  public CommonProblemActivity$ProblemAdapter$ProblemHolder_ViewBinding(CommonProblemActivity.ProblemAdapter.ProblemHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_problem_item = Utils.findRequiredViewAsType(source, R.id.rl_problem_item, "field 'rl_problem_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemActivity.ProblemAdapter.ProblemHolder target = this.target;
    // A repeat unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_problem_item = null;
  }
}
