/*
 * Connects the views of HomeSearchCourseActivity's layout to that activity's fields, and later
 * lets them go. The constructor looks up 26 views by resource id under one root view and assigns
 * each to a field of the target. unbind() sets those same 26 fields back to null and detaches the
 * target, after which the binding object cannot be used again. Both steps run on the UI thread,
 * and unbind must come after construction and only once.
 */
package com.valrevo.educlient.activity.home.course;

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

public class HomeSearchCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays set from construction until unbind, and null
     * afterwards means the bindings were already cleared.
     */
    private HomeSearchCourseActivity target;

    @UiThread
    public HomeSearchCourseActivity_ViewBinding(HomeSearchCourseActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found. It has to run after the activity has set its content view, or the required
        // lookups below find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchCourseActivity_ViewBinding(HomeSearchCourseActivity target, View source) {
        this.target = target;
        // Each required lookup finds the view by id under source and casts it to the given class.
        // The quoted field name is only used to label the exception when the view is missing or
        // has the wrong type, so a layout change that drops an id fails here rather than later.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_search_course = Utils.findRequiredViewAsType(source, R.id.tv_search_course, "field 'tv_search_course'", TextView.class);
        target.ll_search_type1 = Utils.findRequiredViewAsType(source, R.id.ll_search_type1, "field 'll_search_type1'", LinearLayout.class);
        target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
        target.iv_type1 = Utils.findRequiredViewAsType(source, R.id.iv_type1, "field 'iv_type1'", ImageView.class);
        // These divider-like views are bound as plain View with no cast, so any view type under
        // that id is accepted.
        target.v_type1 = Utils.findRequiredView(source, R.id.v_type1, "field 'v_type1'");
        target.ll_search_type3 = Utils.findRequiredViewAsType(source, R.id.ll_search_type3, "field 'll_search_type3'", LinearLayout.class);
        target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
        target.iv_type31 = Utils.findRequiredViewAsType(source, R.id.iv_type31, "field 'iv_type31'", ImageView.class);
        target.iv_type_32 = Utils.findRequiredViewAsType(source, R.id.iv_type_32, "field 'iv_type_32'", ImageView.class);
        target.v_type3 = Utils.findRequiredView(source, R.id.v_type3, "field 'v_type3'");
        target.ll_search_type4 = Utils.findRequiredViewAsType(source, R.id.ll_search_type4, "field 'll_search_type4'", LinearLayout.class);
        target.tv_type4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tv_type4'", TextView.class);
        target.iv_type4 = Utils.findRequiredViewAsType(source, R.id.iv_type4, "field 'iv_type4'", ImageView.class);
        target.v_type4 = Utils.findRequiredView(source, R.id.v_type4, "field 'v_type4'");
        // The refresh container and its list are bound separately, so the activity can reach both
        // the swipe control and the RecyclerView directly.
        target.srl_search_course = Utils.findRequiredViewAsType(source, R.id.srl_search_course, "field 'srl_search_course'", SwipeRefreshLayout.class);
        target.rv_search_course = Utils.findRequiredViewAsType(source, R.id.rv_search_course, "field 'rv_search_course'", RecyclerView.class);
        target.ll_no_course = Utils.findRequiredViewAsType(source, R.id.ll_no_course, "field 'll_no_course'", LinearLayout.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.ll_choose_type = Utils.findRequiredViewAsType(source, R.id.ll_choose_type, "field 'll_choose_type'", LinearLayout.class);
        target.ll_all_type = Utils.findRequiredViewAsType(source, R.id.ll_all_type, "field 'll_all_type'", LinearLayout.class);
        target.rv_type1 = Utils.findRequiredViewAsType(source, R.id.rv_type1, "field 'rv_type1'", RecyclerView.class);
        target.rv_type2 = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'rv_type2'", RecyclerView.class);
        target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchCourseActivity target = this.target;
        // A second unbind call is rejected with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding no longer keeps
        // the activity reachable even if something below fails.
        this.target = null;

        // Nulling every view field drops the activity's references to its view tree. Any use of
        // these fields after unbind will see null.
        target.iv_back = null;
        target.tv_search_course = null;
        target.ll_search_type1 = null;
        target.tv_type1 = null;
        target.iv_type1 = null;
        target.v_type1 = null;
        target.ll_search_type3 = null;
        target.tv_type3 = null;
        target.iv_type31 = null;
        target.iv_type_32 = null;
        target.v_type3 = null;
        target.ll_search_type4 = null;
        target.tv_type4 = null;
        target.iv_type4 = null;
        target.v_type4 = null;
        target.srl_search_course = null;
        target.rv_search_course = null;
        target.ll_no_course = null;
        target.rl_loading_gray = null;
        target.tv_no_more = null;
        target.rl_get_net_again = null;
        target.ll_choose_type = null;
        target.ll_all_type = null;
        target.rv_type1 = null;
        target.rv_type2 = null;
        target.v_bottom = null;
    }
}
