/*
 * Connects the views of ClassOperationDetailActivity's layout to its fields and later clears them,
 * following ButterKnife's Unbinder contract. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor looks up each id under the given root and casts
 * the view to the field's type. unbind clears every field it set and may be called only once.
 */
package com.valrevo.educlient.activity.mine.concern;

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

public class ClassOperationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fields; setting it to null marks the binding as spent.
     */
    private ClassOperationDetailActivity target;

    @UiThread
    public ClassOperationDetailActivity_ViewBinding(ClassOperationDetailActivity target) {
        // The whole decor view is the search root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassOperationDetailActivity_ViewBinding(ClassOperationDetailActivity target, View source) {
        this.target = target;

        // If a view id is absent or the view has another type, the call fails with an exception
        // whose message names the quoted field.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        // The field type is TextView, so the layout's iv_filtrate view must be a TextView or a
        // subclass, or the cast fails.
        target.iv_filtrate = Utils.findRequiredViewAsType(source, R.id.iv_filtrate, "field 'iv_filtrate'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rv_detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rv_detail'", RecyclerView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.rl_top_layout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rl_top_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassOperationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a second call stops at the check above instead
        // of running again.
        this.target = null;

        target.iv_common_back = null;
        target.iv_filtrate = null;
        target.tv_name = null;
        target.rv_detail = null;
        target.rl_empty = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.rl_top_layout = null;
    }
}
