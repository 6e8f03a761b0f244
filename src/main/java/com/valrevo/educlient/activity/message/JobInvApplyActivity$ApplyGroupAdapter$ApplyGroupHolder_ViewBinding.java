/*
 * Looks up the group row's title TextView and nested RecyclerView in an inflated row view and
 * stores them on the holder, and clears them again on unbind.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class JobInvApplyActivity$ApplyGroupAdapter$ApplyGroupHolder_ViewBinding implements Unbinder {
  private JobInvApplyActivity.ApplyGroupAdapter.ApplyGroupHolder target;

  @UiThread
  public JobInvApplyActivity$ApplyGroupAdapter$ApplyGroupHolder_ViewBinding(
      JobInvApplyActivity.ApplyGroupAdapter.ApplyGroupHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its error, if the row layout lacks the id or
    // holds a view of another type.
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JobInvApplyActivity.ApplyGroupAdapter.ApplyGroupHolder target = this.target;
    // A second unbind throws here instead of passing silently, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rv_message = null;
  }
}
