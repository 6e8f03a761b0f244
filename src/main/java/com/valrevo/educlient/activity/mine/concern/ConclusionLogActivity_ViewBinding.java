/*
 * Fills the activity's seven view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. The two-argument constructor takes any root view.
 */
package com.valrevo.educlient.activity.mine.concern;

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

public class ConclusionLogActivity_ViewBinding implements Unbinder {
    private ConclusionLogActivity target;

    @UiThread
    public ConclusionLogActivity_ViewBinding(ConclusionLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConclusionLogActivity_ViewBinding(ConclusionLogActivity target, View source) {
        // Each lookup requires the id to exist with the given view type and otherwise throws an
        // exception naming the field. A layout change that drops or retypes one of these views
        // therefore fails here rather than later.
        this.target = target;
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_conclusion_list = Utils.findRequiredViewAsType(source, R.id.rv_conclusion_list, "field 'rv_conclusion_list'", RecyclerView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
        target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConclusionLogActivity target = this.target;
        // A second unbind finds target already null and throws, so each instance is released at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_conclusion_list = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.ll_empty_layout = null;
        target.srl_layout = null;
    }
}
