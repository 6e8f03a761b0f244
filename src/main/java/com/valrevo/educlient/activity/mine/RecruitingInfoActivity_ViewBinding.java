/*
 * Looks up the recruiting-info screen's views by id in a root view and stores each one in the
 * matching activity field, then sets all of them back to null on unbind. The constructors must run
 * after the activity's layout exists, because every lookup is required and throws if its id is
 * missing or the view has the wrong type. A binding can be released only once, and afterwards the
 * activity keeps no references to these views.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Connects one RecruitingInfoActivity to its views for the lifetime of the binding.
 */
public class RecruitingInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. Unbind sets it to null, and a second unbind then fails.
     */
    private RecruitingInfoActivity target;

    @UiThread
    public RecruitingInfoActivity_ViewBinding(RecruitingInfoActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitingInfoActivity_ViewBinding(RecruitingInfoActivity target, View source) {
        // Writes straight into the activity's fields, so those fields must be visible within this
        // package.
        this.target = target;

        // Both list fields must be support-library RecyclerViews in the layout, or the typed
        // lookup fails.
        target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
        // Each lookup's message names its field, so a missing or mistyped id in the layout points
        // to the exact field.
        target.ll_group_layout = Utils.findRequiredViewAsType(source, R.id.ll_group_layout, "field 'll_group_layout'", LinearLayout.class);
        target.rv_people_list = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'rv_people_list'", RecyclerView.class);
        // rv_count_layout is declared here as a RelativeLayout, so the layout must give that id to
        // a RelativeLayout or a subclass.
        target.rv_count_layout = Utils.findRequiredViewAsType(source, R.id.rv_count_layout, "field 'rv_count_layout'", RelativeLayout.class);
        target.rl_order_detail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rl_order_detail'", RelativeLayout.class);
        target.rl_group_rule = Utils.findRequiredViewAsType(source, R.id.rl_group_rule, "field 'rl_group_rule'", RelativeLayout.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The loading and retry containers are bound like every other view, so they must exist in
        // the layout even when hidden.
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    /**
     * Subclasses overriding unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Takes the target into a local before clearing the field, then releases the views through
        // that local.
        RecruitingInfoActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released together with the window. Activity code
        // that runs later sees null.
        target.rv_course_list = null;
        target.iv_common_back = null;
        target.iv_status = null;
        target.tv_status = null;
        target.tv_home = null;
        target.tv_invite = null;
        target.tv_count = null;
        target.tv_time = null;
        target.tv_course_name = null;
        target.tv_rule = null;
        target.ll_group_layout = null;
        target.rv_people_list = null;
        target.rv_count_layout = null;
        target.rl_order_detail = null;
        target.rl_group_rule = null;
        target.tv_hint = null;
        target.tv_common_title = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.iv_back = null;
    }
}
