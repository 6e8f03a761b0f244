/*
 * Binds the home list header holder's views from its header view and clears them on unbind.
 * Besides a few header and type-list views, the header carries three parallel groups suffixed
 * _one, _two and _three, each with a container, a pager holder, an InfiniteViewPager, a point
 * layout, a single image, a two-image row and a three-image row. The constructor resolves all of
 * them by id in a fixed order, and unbind nulls the same fields in the same order, so any layout
 * change must be reflected in both lists. Construction must come before unbind, which is allowed
 * once.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.InfiniteViewPager;

public class HomeFragment$CourseListAdapter$HomeHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what lets unbind detect a second
   * call.
   */
  private HomeFragment.CourseListAdapter.HomeHeaderViewHolder target;

  @UiThread
  public HomeFragment$CourseListAdapter$HomeHeaderViewHolder_ViewBinding(HomeFragment.CourseListAdapter.HomeHeaderViewHolder target,
      View source) {
    this.target = target;

    // Every required lookup throws IllegalStateException naming the quoted field when its id is
    // missing under source or the view is not of the given class, so the header layout must define
    // all ids below; an exception leaves fields before it set and those after it unassigned.
    target.ll_home_header = Utils.findRequiredViewAsType(source, R.id.ll_home_header, "field 'll_home_header'", LinearLayout.class);
    target.ll_course_type = Utils.findRequiredViewAsType(source, R.id.ll_course_type, "field 'll_course_type'", LinearLayout.class);
    // rv_type is a RecyclerView nested within the header view itself.
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.rl_line_layout = Utils.findRequiredViewAsType(source, R.id.rl_line_layout, "field 'rl_line_layout'", RelativeLayout.class);
    // view_line is bound with findRequiredView, which skips the cast, so the field receives a
    // plain View and changing its widget type in the layout needs no change here.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    // Start of the first of three groups; the _two and _three groups below repeat these twelve
    // lookups with only the suffix changed, so keeping them aligned means editing each suffix.
    target.rl_position_one = Utils.findRequiredViewAsType(source, R.id.rl_position_one, "field 'rl_position_one'", RelativeLayout.class);
    target.rl_top_vp_one = Utils.findRequiredViewAsType(source, R.id.rl_top_vp_one, "field 'rl_top_vp_one'", RelativeLayout.class);
    // ivp_banner_one is cast to the app's InfiniteViewPager, so the layout must use that class or
    // a subclass at this id or the cast check throws.
    target.ivp_banner_one = Utils.findRequiredViewAsType(source, R.id.ivp_banner_one, "field 'ivp_banner_one'", InfiniteViewPager.class);
    target.ll_point_one = Utils.findRequiredViewAsType(source, R.id.ll_point_one, "field 'll_point_one'", LinearLayout.class);
    target.iv_advertisement_single_one = Utils.findRequiredViewAsType(source, R.id.iv_advertisement_single_one, "field 'iv_advertisement_single_one'", ImageView.class);
    target.ll_advertisement_two_one = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_two_one, "field 'll_advertisement_two_one'", LinearLayout.class);
    target.iv_two_one_one = Utils.findRequiredViewAsType(source, R.id.iv_two_one_one, "field 'iv_two_one_one'", ImageView.class);
    target.iv_two_two_one = Utils.findRequiredViewAsType(source, R.id.iv_two_two_one, "field 'iv_two_two_one'", ImageView.class);
    target.ll_advertisement_three_one = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_three_one, "field 'll_advertisement_three_one'", LinearLayout.class);
    target.iv_three_one_one = Utils.findRequiredViewAsType(source, R.id.iv_three_one_one, "field 'iv_three_one_one'", ImageView.class);
    target.iv_three_two_one = Utils.findRequiredViewAsType(source, R.id.iv_three_two_one, "field 'iv_three_two_one'", ImageView.class);
    target.iv_three_three_one = Utils.findRequiredViewAsType(source, R.id.iv_three_three_one, "field 'iv_three_three_one'", ImageView.class);
    // Second group: the same twelve lookups as the first, with the _two suffix.
    target.rl_position_two = Utils.findRequiredViewAsType(source, R.id.rl_position_two, "field 'rl_position_two'", RelativeLayout.class);
    target.rl_top_vp_two = Utils.findRequiredViewAsType(source, R.id.rl_top_vp_two, "field 'rl_top_vp_two'", RelativeLayout.class);
    target.ivp_banner_two = Utils.findRequiredViewAsType(source, R.id.ivp_banner_two, "field 'ivp_banner_two'", InfiniteViewPager.class);
    target.ll_point_two = Utils.findRequiredViewAsType(source, R.id.ll_point_two, "field 'll_point_two'", LinearLayout.class);
    target.iv_advertisement_single_two = Utils.findRequiredViewAsType(source, R.id.iv_advertisement_single_two, "field 'iv_advertisement_single_two'", ImageView.class);
    target.ll_advertisement_two_two = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_two_two, "field 'll_advertisement_two_two'", LinearLayout.class);
    target.iv_two_one_two = Utils.findRequiredViewAsType(source, R.id.iv_two_one_two, "field 'iv_two_one_two'", ImageView.class);
    target.iv_two_two_two = Utils.findRequiredViewAsType(source, R.id.iv_two_two_two, "field 'iv_two_two_two'", ImageView.class);
    target.ll_advertisement_three_two = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_three_two, "field 'll_advertisement_three_two'", LinearLayout.class);
    target.iv_three_one_two = Utils.findRequiredViewAsType(source, R.id.iv_three_one_two, "field 'iv_three_one_two'", ImageView.class);
    target.iv_three_two_two = Utils.findRequiredViewAsType(source, R.id.iv_three_two_two, "field 'iv_three_two_two'", ImageView.class);
    target.iv_three_three_two = Utils.findRequiredViewAsType(source, R.id.iv_three_three_two, "field 'iv_three_three_two'", ImageView.class);
    // Third group, suffixed _three; its order matches the other two so the unbind list can be
    // checked against them line by line.
    target.rl_position_three = Utils.findRequiredViewAsType(source, R.id.rl_position_three, "field 'rl_position_three'", RelativeLayout.class);
    target.rl_top_vp_three = Utils.findRequiredViewAsType(source, R.id.rl_top_vp_three, "field 'rl_top_vp_three'", RelativeLayout.class);
    target.ivp_banner_three = Utils.findRequiredViewAsType(source, R.id.ivp_banner_three, "field 'ivp_banner_three'", InfiniteViewPager.class);
    target.ll_point_three = Utils.findRequiredViewAsType(source, R.id.ll_point_three, "field 'll_point_three'", LinearLayout.class);
    target.iv_advertisement_single_three = Utils.findRequiredViewAsType(source, R.id.iv_advertisement_single_three, "field 'iv_advertisement_single_three'", ImageView.class);
    target.ll_advertisement_two_three = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_two_three, "field 'll_advertisement_two_three'", LinearLayout.class);
    target.iv_two_one_three = Utils.findRequiredViewAsType(source, R.id.iv_two_one_three, "field 'iv_two_one_three'", ImageView.class);
    target.iv_two_two_three = Utils.findRequiredViewAsType(source, R.id.iv_two_two_three, "field 'iv_two_two_three'", ImageView.class);
    target.ll_advertisement_three_three = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_three_three, "field 'll_advertisement_three_three'", LinearLayout.class);
    target.iv_three_one_three = Utils.findRequiredViewAsType(source, R.id.iv_three_one_three, "field 'iv_three_one_three'", ImageView.class);
    target.iv_three_two_three = Utils.findRequiredViewAsType(source, R.id.iv_three_two_three, "field 'iv_three_two_three'", ImageView.class);
    target.iv_three_three_three = Utils.findRequiredViewAsType(source, R.id.iv_three_three_three, "field 'iv_three_three_three'", ImageView.class);
    // ll_no_course is looked up last, after all three groups, so any earlier failed lookup leaves
    // it unassigned.
    target.ll_no_course = Utils.findRequiredViewAsType(source, R.id.ll_no_course, "field 'll_no_course'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.CourseListAdapter.HomeHeaderViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the constructor's order with one line per bound field; a field assigned
    // there but missing here would keep its view referenced after unbind.
    target.ll_home_header = null;
    target.ll_course_type = null;
    target.rv_type = null;
    target.rl_line_layout = null;
    target.view_line = null;
    target.rl_all = null;
    // The three groups are cleared in the same one, two, three order used when binding.
    target.rl_position_one = null;
    target.rl_top_vp_one = null;
    target.ivp_banner_one = null;
    target.ll_point_one = null;
    target.iv_advertisement_single_one = null;
    target.ll_advertisement_two_one = null;
    target.iv_two_one_one = null;
    target.iv_two_two_one = null;
    target.ll_advertisement_three_one = null;
    target.iv_three_one_one = null;
    target.iv_three_two_one = null;
    target.iv_three_three_one = null;
    target.rl_position_two = null;
    target.rl_top_vp_two = null;
    target.ivp_banner_two = null;
    target.ll_point_two = null;
    target.iv_advertisement_single_two = null;
    target.ll_advertisement_two_two = null;
    target.iv_two_one_two = null;
    target.iv_two_two_two = null;
    target.ll_advertisement_three_two = null;
    target.iv_three_one_two = null;
    target.iv_three_two_two = null;
    target.iv_three_three_two = null;
    target.rl_position_three = null;
    target.rl_top_vp_three = null;
    target.ivp_banner_three = null;
    target.ll_point_three = null;
    target.iv_advertisement_single_three = null;
    target.ll_advertisement_two_three = null;
    target.iv_two_one_three = null;
    target.iv_two_two_three = null;
    target.ll_advertisement_three_three = null;
    target.iv_three_one_three = null;
    target.iv_three_two_three = null;
    target.iv_three_three_three = null;
    target.ll_no_course = null;
  }
}
