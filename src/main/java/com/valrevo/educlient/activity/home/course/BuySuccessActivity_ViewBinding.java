/*
 * Binds seventeen view fields of BuySuccessActivity to views found by id, and releases them on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument form searches any root view the caller supplies. Each lookup checks both that the
 * id exists and that the view has the expected class. The first failure ends binding with an error
 * that names the field. unbind may run only once: it drops its reference to the activity, then
 * nulls all seventeen fields so the activity no longer holds the views.
 */
package com.valrevo.educlient.activity.home.course;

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

public class BuySuccessActivity_ViewBinding implements Unbinder {
    private BuySuccessActivity target;

    @UiThread
    public BuySuccessActivity_ViewBinding(BuySuccessActivity target) {
        // Delegates to the two-argument constructor with the decor view, which holds the content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuySuccessActivity_ViewBinding(BuySuccessActivity target, View source) {
        this.target = target;

        // Assignment order follows the field list; if a later lookup fails, the fields set before
        // it stay assigned.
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
        target.ll_group_layout = Utils.findRequiredViewAsType(source, R.id.ll_group_layout, "field 'll_group_layout'", LinearLayout.class);
        target.rv_people_list = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'rv_people_list'", RecyclerView.class);
        // rv_count_layout is looked up as a RelativeLayout, so the layout's view with this id must
        // be a RelativeLayout or a subclass of it.
        target.rv_count_layout = Utils.findRequiredViewAsType(source, R.id.rv_count_layout, "field 'rv_count_layout'", RelativeLayout.class);
        target.rl_order_detail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rl_order_detail'", RelativeLayout.class);
        target.rl_group_rule = Utils.findRequiredViewAsType(source, R.id.rl_group_rule, "field 'rl_group_rule'", RelativeLayout.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // rl_loading_gray shares its id name with HomeChooseCityActivity's binding; each lookup
        // only searches its own activity's root.
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuySuccessActivity target = this.target;
        // Guards against a double unbind, which would otherwise silently re-null fields of an
        // activity that may have rebound them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the two lists must stay in step
        // when a view is added or removed.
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
        target.rl_loading_gray = null;
    }
}
