/*
 * Binds the activity's header, list, refresh and status-panel views to its fields and clears them
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Each id is looked up once and cast to its field's type, and
 * unbind() nulls every field and refuses a second call.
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

public class OrgCourseListActivity_ViewBinding implements Unbinder {
  private OrgCourseListActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's content once its layout has been set.
   */
  @UiThread
  public OrgCourseListActivity_ViewBinding(OrgCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgCourseListActivity_ViewBinding(OrgCourseListActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_course_logo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'iv_course_logo'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.prv_course_list = Utils.findRequiredViewAsType(source, R.id.prv_course_list, "field 'prv_course_list'", RecyclerView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
  }

  /**
   * Drops every bound view reference on the activity; a second call throws because target has
   * already been set to null.
   */
  @CallSuper
  @Override
  public void unbind() {
    OrgCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own reference before the fields makes any repeated unbind() call fail
    // at the check above.
    this.target = null;

    target.iv_common_back = null;
    target.iv_course_logo = null;
    target.tv_common_title = null;
    target.tv_school_name = null;
    target.tv_campus_name = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.prv_course_list = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.srl_layout = null;
  }
}
