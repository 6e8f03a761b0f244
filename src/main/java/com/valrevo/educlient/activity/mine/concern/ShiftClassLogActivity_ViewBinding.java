/*
 * Binds the activity's eight toolbar, list and status views to its fields, and clears them again.
 * The one-argument constructor searches the window's decor view, so any view in the activity
 * layout can be found; the two-argument form takes an explicit root. unbind nulls the saved target
 * first, so a second call throws.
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

public class ShiftClassLogActivity_ViewBinding implements Unbinder {
    private ShiftClassLogActivity target;

    @UiThread
    public ShiftClassLogActivity_ViewBinding(ShiftClassLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiftClassLogActivity_ViewBinding(ShiftClassLogActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_transfer_list = Utils.findRequiredViewAsType(source, R.id.rv_transfer_list, "field 'rv_transfer_list'", RecyclerView.class);
        // rl_loading is found under the id rl_loading_gray and kept as a plain View, so no type
        // check is made for it.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.ll_empty_layout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'll_empty_layout'", LinearLayout.class);
        target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tv_no_more'", TextView.class);
        target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShiftClassLogActivity target = this.target;
        // Clearing the fields afterwards means the binding no longer holds the activity's views
        // once unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_transfer_list = null;
        target.rl_loading = null;
        target.rl_get_net_again = null;
        target.ll_empty_layout = null;
        target.tv_no_more = null;
        target.srl_layout = null;
    }
}
