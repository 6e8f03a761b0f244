/*
 * Binds the footer holder's four views, a loading row with progress bar and label plus a separate
 * end row, from the footer view, and nulls them on unbind. Construction must come before unbind,
 * and unbind works only once.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeFragment$CourseListAdapter$HomeFooterViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.CourseListAdapter.HomeFooterViewHolder target;

  @UiThread
  public HomeFragment$CourseListAdapter$HomeFooterViewHolder_ViewBinding(HomeFragment.CourseListAdapter.HomeFooterViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source with the stated type; otherwise the lookup throws
    // IllegalStateException and binding stops at that field.
    target.ll_load_more = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'll_load_more'", LinearLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.CourseListAdapter.HomeFooterViewHolder target = this.target;
    // target is copied to a local and cleared before the fields are nulled, so a repeat call hits
    // the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_load_more = null;
    target.pb_loading = null;
    target.tv_loading = null;
    target.ll_end = null;
  }
}
