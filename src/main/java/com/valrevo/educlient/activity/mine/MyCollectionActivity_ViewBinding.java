/*
 * Connects sixteen fields of MyCollectionActivity to the views with matching ids and releases them
 * on unbind. The binding holds the activity in target between those two calls. unbind nulls that
 * reference before clearing the fields, so the activity's views can no longer be reached through
 * the binding, and a second unbind throws IllegalStateException.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The one-argument form searches from the activity window's decor view, which only holds the
    // screen's views after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all sixteen ids can be passed here, and every lookup below is made
   * against it.
   */
  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has a
    // different class, so the types here must match the field declarations in
    // MyCollectionActivity.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_school_line = Utils.findRequiredViewAsType(source, R.id.tv_school_line, "field 'tv_school_line'", TextView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.tv_course_line = Utils.findRequiredViewAsType(source, R.id.tv_course_line, "field 'tv_course_line'", TextView.class);
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.rv_collection_list = Utils.findRequiredViewAsType(source, R.id.rv_collection_list, "field 'rv_collection_list'", RecyclerView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_all_select = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iv_all_select'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // srl_layout must be a support SwipeRefreshLayout and rv_collection_list a support
    // RecyclerView; a layout that uses other widget classes for these ids fails the typed lookup.
    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
    target.ll_select_layout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'll_select_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; after this, any later use of them in the
    // activity finds null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_text = null;
    target.tv_school = null;
    target.tv_school_line = null;
    target.tv_course = null;
    target.tv_course_line = null;
    target.rl_queshengye = null;
    target.rv_collection_list = null;
    target.rl_get_net_again = null;
    target.rl_bottom_layout = null;
    target.rl_loading_gray = null;
    target.iv_all_select = null;
    target.tv_delete = null;
    target.srl_layout = null;
    target.ll_select_layout = null;
  }
}
