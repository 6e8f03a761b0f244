/*
 * Binds a group row holder's two views: the constructor finds the title text view and the nested
 * message list under the given root and stores them in the holder's fields, and unbind later
 * clears them again.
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

public class ApplyMessageActivity$ApplyGroupAdapter$ApplyGroupHolder_ViewBinding implements Unbinder {
  private ApplyMessageActivity.ApplyGroupAdapter.ApplyGroupHolder target;

  @UiThread
  public ApplyMessageActivity$ApplyGroupAdapter$ApplyGroupHolder_ViewBinding(ApplyMessageActivity.ApplyGroupAdapter.ApplyGroupHolder target,
      View source) {
    this.target = target;

    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplyMessageActivity.ApplyGroupAdapter.ApplyGroupHolder target = this.target;
    // A second unbind finds target already null and throws, so each instance may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_letter = null;
    target.rv_message = null;
  }
}
