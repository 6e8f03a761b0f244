/*
 * Binds the single label of a filter-type chip to the holder's tv_type field, using the view id
 * tv_begin_course, and clears it again in unbind, which throws if called twice.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ClassOperationDetailActivity$TypeAdapter$TypeHolder_ViewBinding implements Unbinder {
  private ClassOperationDetailActivity.TypeAdapter.TypeHolder target;

  @UiThread
  public ClassOperationDetailActivity$TypeAdapter$TypeHolder_ViewBinding(
      ClassOperationDetailActivity.TypeAdapter.TypeHolder target, View source) {
    this.target = target;

    // The field name and the view id differ, so renaming either one means editing this lookup.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_begin_course, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOperationDetailActivity.TypeAdapter.TypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
  }
}
