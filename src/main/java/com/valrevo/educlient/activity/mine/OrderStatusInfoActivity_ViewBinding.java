/*
 * Binds the views of OrderStatusInfoActivity's layout to its fields by resource id and type when
 * constructed, and clears them again in unbind. The field list in the constructor and in unbind
 * must match. A missing id or a mismatched view type fails at construction.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrderStatusInfoActivity_ViewBinding implements Unbinder {
    private OrderStatusInfoActivity target;

    /**
     * The decor view is the search root, so the activity's content must already be set before this
     * runs.
     */
    @UiThread
    public OrderStatusInfoActivity_ViewBinding(OrderStatusInfoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderStatusInfoActivity_ViewBinding(OrderStatusInfoActivity target, View view) {
        // Kept so that unbind clears the fields of this same activity; null after unbind.
        this.target = target;
        // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
        // from the layout or the view is not of the requested class.
        target.iv_common_back = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
        target.tv_home = Utils.findRequiredViewAsType(view, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_home_sucess = Utils.findRequiredViewAsType(view, R.id.tv_home_sucess, "field 'tv_home_sucess'", TextView.class);
        // Both lists must be the support-library RecyclerView for the cast to pass.
        target.rv_people_list = Utils.findRequiredViewAsType(view, R.id.rv_people_list, "field 'rv_people_list'", RecyclerView.class);
        target.rv_course_list = Utils.findRequiredViewAsType(view, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(view, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied locally so the member can be nulled first; a second unbind then throws at the
        // guard.
        OrderStatusInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing these references lets the activity outlive its views without holding them;
        // reading a field afterwards yields null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_invite = null;
        target.tv_home = null;
        target.tv_home_sucess = null;
        target.rv_people_list = null;
        target.rv_course_list = null;
        target.rl_loading_gray = null;
    }
}
