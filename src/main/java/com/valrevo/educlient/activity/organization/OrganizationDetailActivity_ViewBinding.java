/*
 * Connects an OrganizationDetailActivity to the views of its layout and later releases them. The
 * constructor looks up each view id under a root view and writes the result straight into the
 * matching field of the activity, so those fields must be reachable from here and the layout must
 * contain every id listed. unbind reverses this by nulling the same fields. It may run only once
 * per binding object, and the target field is the shared state that records whether the bindings
 * are still live.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.MyNestedScrollView;

public class OrganizationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind runs, and a null value
   * here is the signal that the bindings were already cleared.
   */
  private OrganizationDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window,
   * including its content view, can be found. The content view must already be set when this runs,
   * or the required lookups below throw.
   */
  @UiThread public OrganizationDetailActivity_ViewBinding(OrganizationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for cases where the views sit under some other view. Every lookup is
   * required: a missing id, or a view of another class, throws at once with the field named in the
   * message. If this returns normally, every field below has been filled.
   */
  @UiThread public OrganizationDetailActivity_ViewBinding(OrganizationDetailActivity target, View source) {
    this.target = target;

    // The quoted third argument is only the description used in the error message when the lookup
    // fails. The class argument makes the lookup check the found view against that type and cast
    // it.
    target.iv_course_back = Utils.findRequiredViewAsType(source, R.id.iv_course_back, "field 'iv_course_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.iv_back_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'iv_back_toolbar'", ImageView.class);
    target.iv_more_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_more_toolbar, "field 'iv_more_toolbar'", ImageView.class);
    target.iv_collect_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_collect_toolbar, "field 'iv_collect_toolbar'", ImageView.class);
    target.rl_vp = Utils.findRequiredViewAsType(source, R.id.rl_vp, "field 'rl_vp'", RelativeLayout.class);
    // The pager is bound as the support-library ViewPager, so the layout must use that class or a
    // subclass at this id.
    target.vp_course_detail = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'vp_course_detail'", ViewPager.class);
    target.tv_tag_picture_amount = Utils.findRequiredViewAsType(source, R.id.tv_tag_picture_amount, "field 'tv_tag_picture_amount'", TextView.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_school_address = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tv_school_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_course_num = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tv_course_num'", TextView.class);
    target.tv_teacher_num = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tv_teacher_num'", TextView.class);
    target.tv_org_num = Utils.findRequiredViewAsType(source, R.id.tv_org_num, "field 'tv_org_num'", TextView.class);
    target.tv_school_des = Utils.findRequiredViewAsType(source, R.id.tv_school_des, "field 'tv_school_des'", TextView.class);
    // Both lists are bound as RecyclerView. No adapter or layout manager is set here; the activity
    // has to supply them before the lists show anything.
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.rv_teacher_list = Utils.findRequiredViewAsType(source, R.id.rv_teacher_list, "field 'rv_teacher_list'", RecyclerView.class);
    target.rl_school_des = Utils.findRequiredViewAsType(source, R.id.rl_school_des, "field 'rl_school_des'", RelativeLayout.class);
    target.rl_other_school = Utils.findRequiredViewAsType(source, R.id.rl_other_school, "field 'rl_other_school'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_all_course = Utils.findRequiredViewAsType(source, R.id.rl_all_course, "field 'rl_all_course'", RelativeLayout.class);
    target.rl_all_teacher = Utils.findRequiredViewAsType(source, R.id.rl_all_teacher, "field 'rl_all_teacher'", RelativeLayout.class);
    // Plain LinearLayout containers are bound here only as views. Nothing is added to them at bind
    // time.
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.ll_address_layout = Utils.findRequiredViewAsType(source, R.id.ll_address_layout, "field 'll_address_layout'", LinearLayout.class);
    target.iv_des_choose = Utils.findRequiredViewAsType(source, R.id.iv_des_choose, "field 'iv_des_choose'", ImageView.class);
    target.iv_teacher_choose = Utils.findRequiredViewAsType(source, R.id.iv_teacher_choose, "field 'iv_teacher_choose'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_teacher_text = Utils.findRequiredViewAsType(source, R.id.tv_teacher_text, "field 'tv_teacher_text'", TextView.class);
    // These divider views are bound as plain View, so the lookup checks only that the id exists
    // and makes no type check.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.view_line3 = Utils.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
    target.view_line4 = Utils.findRequiredView(source, R.id.view_line4, "field 'view_line4'");
    target.rl_share_layout = Utils.findRequiredViewAsType(source, R.id.rl_share_layout, "field 'rl_share_layout'", RelativeLayout.class);
    target.ll_course_layout = Utils.findRequiredViewAsType(source, R.id.ll_course_layout, "field 'll_course_layout'", LinearLayout.class);
    // Bound as the app's own MyNestedScrollView type, so the layout must declare that class, or a
    // subclass, at this id rather than a framework scroll view.
    target.nsl_view = Utils.findRequiredViewAsType(source, R.id.nsl_view, "field 'nsl_view'", MyNestedScrollView.class);
    target.rl_org_top = Utils.findRequiredViewAsType(source, R.id.rl_org_top, "field 'rl_org_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationDetailActivity target = this.target;
    // The target is first read into a local, so the null check and the field clearing below use
    // the same reference even though the instance field is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks the binding as released. A repeated call then
    // trips the check above instead of going through the fields a second time.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity drops
    // its references to the view tree. Any field added to the constructor needs a matching line
    // here.
    target.iv_course_back = null;
    target.iv_share = null;
    target.iv_collect = null;
    target.iv_phone = null;
    target.iv_back_toolbar = null;
    target.iv_more_toolbar = null;
    target.iv_collect_toolbar = null;
    target.rl_vp = null;
    target.vp_course_detail = null;
    target.tv_tag_picture_amount = null;
    target.iv_default = null;
    target.tv_school_name = null;
    target.tv_type = null;
    target.tv_number = null;
    target.tv_school_address = null;
    target.tv_distance = null;
    target.tv_course_num = null;
    target.tv_teacher_num = null;
    target.tv_org_num = null;
    target.tv_school_des = null;
    target.rv_course_list = null;
    target.rv_teacher_list = null;
    target.rl_school_des = null;
    target.rl_other_school = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.rl_all_course = null;
    target.rl_all_teacher = null;
    target.ll_point = null;
    target.ll_address_layout = null;
    target.iv_des_choose = null;
    target.iv_teacher_choose = null;
    target.iv_choose = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_teacher_text = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.view_line3 = null;
    target.view_line4 = null;
    target.rl_share_layout = null;
    target.ll_course_layout = null;
    target.nsl_view = null;
    target.rl_org_top = null;
  }
}
