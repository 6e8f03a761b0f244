/*
 * Connects OrgTeacherListActivity's twelve view fields to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * be set before binding. Each field is looked up by id and type, and unbind nulls every field.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrgTeacherListActivity_ViewBinding implements Unbinder {
  private OrgTeacherListActivity target;

  @UiThread
  public OrgTeacherListActivity_ViewBinding(OrgTeacherListActivity target) {
    // The decor view is the window's root, so every id below must be found somewhere under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgTeacherListActivity_ViewBinding(OrgTeacherListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with an exception naming the field,
    // e.g. "field 'tv_no_more'" if that view were absent.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_course_logo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'iv_course_logo'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
    target.prv_teacher_list = Utils.findRequiredViewAsType(source, R.id.prv_teacher_list, "field 'prv_teacher_list'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgTeacherListActivity target = this.target;
    // Clearing target before the fields makes a second unbind hit this check and throw rather than
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.iv_common_back = null;
    target.iv_course_logo = null;
    target.tv_common_title = null;
    target.tv_school_name = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_no_more = null;
    target.prv_teacher_list = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.srl_layout = null;
    target.tv_campus_name = null;
  }
}
