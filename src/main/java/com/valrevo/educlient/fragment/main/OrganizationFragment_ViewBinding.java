/*
 * Wires OrganizationFragment's layout views into its fields and later clears them. The constructor
 * looks up each id in the inflated layout and assigns it to a fragment field, and unbind nulls
 * those fields and the fragment reference. Because the reference is cleared first, unbind can run
 * only once per binding.
 */
package com.valrevo.educlient.fragment.main;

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

public class OrganizationFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * cleared.
     */
    private OrganizationFragment target;

    @UiThread
    public OrganizationFragment_ViewBinding(OrganizationFragment organizationFragment, View view) {
        this.target = organizationFragment;
        organizationFragment.tv_city = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        organizationFragment.tv_search = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        organizationFragment.tv_empty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        organizationFragment.tv_near = Utils.findRequiredViewAsType(view, R.id.tv_near, "field 'tv_near'", TextView.class);
        // The field name and the id differ: tv_others is filled from R.id.tv_other, and the quoted
        // text names the field for the error message.
        organizationFragment.tv_others = Utils.findRequiredViewAsType(view, R.id.tv_other, "field 'tv_others'", TextView.class);
        organizationFragment.tv_no_more = Utils.findRequiredViewAsType(view, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
        // prv_list is bound as a plain RecyclerView, so the layout view must be a RecyclerView or
        // a subclass of it.
        organizationFragment.prv_list = Utils.findRequiredViewAsType(view, R.id.prv_list, "field 'prv_list'", RecyclerView.class);
        organizationFragment.rl_get_net_again = Utils.findRequiredViewAsType(view, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        organizationFragment.rl_loading_gray = Utils.findRequiredViewAsType(view, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        organizationFragment.iv_other = Utils.findRequiredViewAsType(view, R.id.iv_other, "field 'iv_other'", ImageView.class);
        organizationFragment.iv_near = Utils.findRequiredViewAsType(view, R.id.iv_near, "field 'iv_near'", ImageView.class);
        organizationFragment.ll_near_layout = Utils.findRequiredViewAsType(view, R.id.ll_near_layout, "field 'll_near_layout'", LinearLayout.class);
        organizationFragment.ll_other_layout = Utils.findRequiredViewAsType(view, R.id.ll_other_layout, "field 'll_other_layout'", LinearLayout.class);
        organizationFragment.iv_city = Utils.findRequiredViewAsType(view, R.id.iv_city, "field 'iv_city'", ImageView.class);
        // The layout view must be a SwipeRefreshLayout, or the lookup fails.
        organizationFragment.swl_layout = Utils.findRequiredViewAsType(view, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
        organizationFragment.ll_city = Utils.findRequiredViewAsType(view, R.id.ll_city, "field 'll_city'", LinearLayout.class);
        // Bound with findRequiredView, without a type, so the two lines are held as plain View and
        // only their presence in the layout is checked.
        organizationFragment.view_line2 = Utils.findRequiredView(view, R.id.view_line2, "field 'view_line2'");
        organizationFragment.view_line1 = Utils.findRequiredView(view, R.id.view_line1, "field 'view_line1'");

    }

    @Override
    @CallSuper
    public void unbind() {
        // Each field set in the constructor, including tv_others and the two lines, must be nulled
        // below.
        OrganizationFragment organizationFragment = this.target;
        if (organizationFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call throws instead of running again.
        this.target = null;
        organizationFragment.tv_city = null;
        organizationFragment.tv_search = null;
        organizationFragment.tv_empty = null;
        organizationFragment.tv_near = null;
        organizationFragment.tv_others = null;
        organizationFragment.tv_no_more = null;
        organizationFragment.prv_list = null;
        organizationFragment.rl_get_net_again = null;
        organizationFragment.rl_loading_gray = null;
        organizationFragment.iv_other = null;
        organizationFragment.iv_near = null;
        organizationFragment.ll_near_layout = null;
        organizationFragment.ll_other_layout = null;
        organizationFragment.iv_city = null;
        organizationFragment.swl_layout = null;
        organizationFragment.ll_city = null;
        organizationFragment.view_line2 = null;
        organizationFragment.view_line1 = null;

    }
}
