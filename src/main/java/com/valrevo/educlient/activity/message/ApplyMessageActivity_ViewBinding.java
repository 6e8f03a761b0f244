/*
 * Connects the activity's eleven view fields to its layout and disconnects them again. The
 * one-argument constructor takes the window's decor view as the search root and delegates to the
 * two-argument one, which looks up each field by id; nine lookups also check the view's class,
 * while the two underline fields accept any View. unbind clears the same eleven fields, forgets
 * the activity and throws if called twice.
 */
package com.valrevo.educlient.activity.message;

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

public class ApplyMessageActivity_ViewBinding implements Unbinder {
  private ApplyMessageActivity target;

  @UiThread
  public ApplyMessageActivity_ViewBinding(ApplyMessageActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // is reachable from it; the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMessageActivity_ViewBinding(ApplyMessageActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_newspaper_class = Utils.findRequiredViewAsType(source, R.id.tv_newspaper_class, "field 'tv_newspaper_class'", TextView.class);
    target.tv_job_apply = Utils.findRequiredViewAsType(source, R.id.tv_job_apply, "field 'tv_job_apply'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    target.rv_message_list = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rv_message_list'", RecyclerView.class);
    // These two are looked up without a class check, since their fields are declared as plain
    // View.
    target.tv_course_line = Utils.findRequiredView(source, R.id.tv_course_line, "field 'tv_course_line'");
    target.tv_school_line = Utils.findRequiredView(source, R.id.tv_school_line, "field 'tv_school_line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later call hits the null check above.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_newspaper_class = null;
    target.tv_job_apply = null;
    target.tv_empty = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.swl_layout = null;
    target.rv_message_list = null;
    target.tv_course_line = null;
    target.tv_school_line = null;
  }
}
