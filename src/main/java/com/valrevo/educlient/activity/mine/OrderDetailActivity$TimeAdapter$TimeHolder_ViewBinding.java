/*
 * Fills the appointment-time TextView field of a timeline holder from its item view on
 * construction and clears it on unbind; the binding keeps its own reference to the holder, so
 * unbind works once and a repeat call throws IllegalStateException.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrderDetailActivity$TimeAdapter$TimeHolder_ViewBinding implements Unbinder {
    private OrderDetailActivity.TimeAdapter.TimeHolder target;

    @UiThread
    public OrderDetailActivity$TimeAdapter$TimeHolder_ViewBinding(OrderDetailActivity.TimeAdapter.TimeHolder target, View source) {
        this.target = target;

        // Lookup throws if the layout lacks this id or the view there is not a TextView.
        target.tv_appoint_time = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity.TimeAdapter.TimeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_appoint_time = null;
    }
}
