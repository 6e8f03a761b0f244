/*
 * Attaches twelve fields of MyFootPrintActivity to their views and detaches them on unbind.
 * Building it against a root view resolves every id at once. unbind works only once per instance:
 * it drops the activity reference and then sets each bound field to null.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyFootPrintActivity_ViewBinding implements Unbinder {
  private MyFootPrintActivity target;

  @UiThread
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target) {
    // The activity window's decor view is the search root, so this must run after the content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
    // elv_list_view must be an ExpandableListView in the layout, unlike the RecyclerView lists
    // bound for the collection and concerned screens; any other class fails the typed lookup.
    target.elv_list_view = Utils.findRequiredViewAsType(source, R.id.elv_list_view, "field 'elv_list_view'", ExpandableListView.class);
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_all_select = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iv_all_select'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.ll_select_layout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'll_select_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootPrintActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to the view tree once it is unbound.
    target.iv_common_back = null;
    target.tv_common_text = null;
    target.tv_common_title = null;
    target.rl_get_net_again = null;
    target.ll_empty_layout = null;
    target.elv_list_view = null;
    target.rl_bottom_layout = null;
    target.rl_loading_gray = null;
    target.iv_all_select = null;
    target.tv_delete = null;
    target.tv_collect = null;
    target.ll_select_layout = null;
  }
}
