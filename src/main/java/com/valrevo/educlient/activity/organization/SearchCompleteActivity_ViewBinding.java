/*
 * Binds sixteen views of a SearchCompleteActivity to its fields and clears them in unbind. The
 * views are the search and empty-state texts, the near and other tabs with their icons, layouts
 * and divider lines, the list inside a SwipeRefreshLayout, and the retry and loading overlays.
 * Construction fills every field at once, and a missing id or wrong type fails at that lookup.
 * unbind nulls the same fields and throws IllegalStateException if it is called a second time.
 */
package com.valrevo.educlient.activity.organization;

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

public class SearchCompleteActivity_ViewBinding implements Unbinder {
    private SearchCompleteActivity target;

    @UiThread
    public SearchCompleteActivity_ViewBinding(SearchCompleteActivity searchCompleteActivity) {
        // Uses the decor view as the root, so the layout must be set before this constructor runs
        // or the required lookups fail.
        this(searchCompleteActivity, searchCompleteActivity.getWindow().getDecorView());
    }

    @UiThread
    public SearchCompleteActivity_ViewBinding(SearchCompleteActivity searchCompleteActivity, View view) {
        // target is set first and is read only by unbind, which uses it to tell whether the
        // bindings are still live.
        this.target = searchCompleteActivity;
        searchCompleteActivity.tv_search = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        searchCompleteActivity.tv_empty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        searchCompleteActivity.tv_near = Utils.findRequiredViewAsType(view, R.id.tv_near, "field 'tv_near'", TextView.class);
        // The field tv_others is filled from the id tv_other. The message text names the field, so
        // a lookup failure reports tv_others even though the missing id is tv_other.
        searchCompleteActivity.tv_others = Utils.findRequiredViewAsType(view, R.id.tv_other, "field 'tv_others'", TextView.class);
        searchCompleteActivity.tv_no_more = Utils.findRequiredViewAsType(view, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
        // prv_list is typed as a plain RecyclerView, so a layout that uses a RecyclerView subclass
        // under this id still passes the type check.
        searchCompleteActivity.prv_list = Utils.findRequiredViewAsType(view, R.id.prv_list, "field 'prv_list'", RecyclerView.class);
        searchCompleteActivity.rl_get_net_again = Utils.findRequiredViewAsType(view, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        searchCompleteActivity.rl_loading_gray = Utils.findRequiredViewAsType(view, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        searchCompleteActivity.iv_other = Utils.findRequiredViewAsType(view, R.id.iv_other, "field 'iv_other'", ImageView.class);
        searchCompleteActivity.iv_near = Utils.findRequiredViewAsType(view, R.id.iv_near, "field 'iv_near'", ImageView.class);
        searchCompleteActivity.ll_near_layout = Utils.findRequiredViewAsType(view, R.id.ll_near_layout, "field 'll_near_layout'", LinearLayout.class);
        searchCompleteActivity.ll_other_layout = Utils.findRequiredViewAsType(view, R.id.ll_other_layout, "field 'll_other_layout'", LinearLayout.class);
        searchCompleteActivity.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        searchCompleteActivity.swl_layout = Utils.findRequiredViewAsType(view, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
        // findRequiredView does no type check, so the two divider fields accept any View class
        // under these ids.
        searchCompleteActivity.view_line2 = Utils.findRequiredView(view, R.id.view_line2, "field 'view_line2'");
        searchCompleteActivity.view_line1 = Utils.findRequiredView(view, R.id.view_line1, "field 'view_line1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCompleteActivity searchCompleteActivity = this.target;
        if (searchCompleteActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind throw at the check above instead
        // of silently repeating.
        this.target = null;
        // Every field set in the constructor is nulled here; a field added there must also be
        // cleared here.
        searchCompleteActivity.tv_search = null;
        searchCompleteActivity.tv_empty = null;
        searchCompleteActivity.tv_near = null;
        searchCompleteActivity.tv_others = null;
        searchCompleteActivity.tv_no_more = null;
        searchCompleteActivity.prv_list = null;
        searchCompleteActivity.rl_get_net_again = null;
        searchCompleteActivity.rl_loading_gray = null;
        searchCompleteActivity.iv_other = null;
        searchCompleteActivity.iv_near = null;
        searchCompleteActivity.ll_near_layout = null;
        searchCompleteActivity.ll_other_layout = null;
        searchCompleteActivity.iv_back = null;
        searchCompleteActivity.swl_layout = null;
        searchCompleteActivity.view_line2 = null;
        searchCompleteActivity.view_line1 = null;
    }
}
