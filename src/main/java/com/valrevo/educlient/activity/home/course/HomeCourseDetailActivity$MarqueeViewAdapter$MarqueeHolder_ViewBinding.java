/*
 * Binds the four views of one marquee row to a MarqueeHolder and clears them in unbind(). There is
 * no activity-style constructor, so the caller must pass the row's inflated view as source.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.PileAvertView;

public class HomeCourseDetailActivity$MarqueeViewAdapter$MarqueeHolder_ViewBinding implements Unbinder {
    private HomeCourseDetailActivity.MarqueeViewAdapter.MarqueeHolder target;

    @UiThread
    public HomeCourseDetailActivity$MarqueeViewAdapter$MarqueeHolder_ViewBinding(HomeCourseDetailActivity.MarqueeViewAdapter.MarqueeHolder target, View source) {
        this.target = target;
        // Field names differ from the layout ids: mTvCountDown comes from tv_time, mTvleaveMembers
        // from tv_count and mLayoutGoGourp from ll_group_layout.
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvCountDown'", TextView.class);
        target.pile_view = Utils.findRequiredViewAsType(source, R.id.pile_art_view, "field 'pile_view'", PileAvertView.class);
        target.mTvleaveMembers = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvleaveMembers'", TextView.class);
        target.mLayoutGoGourp = Utils.findRequiredViewAsType(source, R.id.ll_group_layout, "field 'mLayoutGoGourp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseDetailActivity.MarqueeViewAdapter.MarqueeHolder target = this.target;
        // target doubles as the bound flag; null means unbind() already ran, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCountDown = null;
        target.pile_view = null;
        target.mTvleaveMembers = null;
        target.mLayoutGoGourp = null;
    }
}
