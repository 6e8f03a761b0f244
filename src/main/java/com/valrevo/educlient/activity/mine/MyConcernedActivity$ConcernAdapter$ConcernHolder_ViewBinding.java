/*
 * Fills the organization card holder's name, address and nested student list fields from its item
 * view, and clears them on unbind so the holder no longer references those views. The binding
 * keeps the holder only until that single unbind.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * MyConcernedActivity.ConcernAdapter.ConcernHolder_ViewBinding
 *
 */
public class MyConcernedActivity$ConcernAdapter$ConcernHolder_ViewBinding implements Unbinder {
  private MyConcernedActivity.ConcernAdapter.ConcernHolder target;

  @UiThread
  public MyConcernedActivity$ConcernAdapter$ConcernHolder_ViewBinding(
      MyConcernedActivity.ConcernAdapter.ConcernHolder target, View source) {
    this.target = target;

    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_org_address = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'tv_org_address'", TextView.class);
    // The nested list is looked up as a RecyclerView so the card code can attach a layout manager
    // and a student adapter to it directly.
    target.rv_student_list = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rv_student_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernedActivity.ConcernAdapter.ConcernHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later unbind hit the check above and
    // throw.
    this.target = null;

    target.tv_org_name = null;
    target.tv_org_address = null;
    target.rv_student_list = null;
  }
}
