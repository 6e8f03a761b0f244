/*
 * Connects a refund-evidence image holder to its views: the constructor looks up the icon and
 * delete ImageViews in the item view and stores them on the holder, and unbind later sets those
 * fields to null so the holder no longer references the views.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrderDetailActivity$ImageAdapter$RefundImageHolder_ViewBinding implements Unbinder {
    private OrderDetailActivity.ImageAdapter.RefundImageHolder target;

    @UiThread
    public OrderDetailActivity$ImageAdapter$RefundImageHolder_ViewBinding(OrderDetailActivity.ImageAdapter.RefundImageHolder target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity.ImageAdapter.RefundImageHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.iv_delete = null;
    }
}
