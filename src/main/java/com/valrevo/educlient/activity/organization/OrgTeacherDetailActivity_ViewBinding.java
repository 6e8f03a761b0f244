/*
 * Connects OrgTeacherDetailActivity's four view fields to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches a given root. Each field is looked up by id and type, and unbind clears all four.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrgTeacherDetailActivity_ViewBinding implements Unbinder {
  private OrgTeacherDetailActivity target;

  @UiThread
  public OrgTeacherDetailActivity_ViewBinding(OrgTeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgTeacherDetailActivity_ViewBinding(OrgTeacherDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout ids must match these four.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_school_index_teacher_detail = Utils.findRequiredViewAsType(source, R.id.rv_school_index_teacher_detail, "field 'rv_school_index_teacher_detail'", RecyclerView.class);
    target.wv_school_index_teacher_introduction = Utils.findRequiredViewAsType(source, R.id.wv_school_index_teacher_introduction, "field 'wv_school_index_teacher_introduction'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgTeacherDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_school_index_teacher_detail = null;
    target.wv_school_index_teacher_introduction = null;
  }
}
