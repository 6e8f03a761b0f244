/*
 * Finds the refund-progress views by id in a root view and assigns them to the activity's fields,
 * then sets each field back to null on unbind. Every lookup is required and typed, so a missing id
 * or a view of the wrong class fails during construction. A binding can be unbound only once.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

/**
 * Binds one RefundProcessActivity's views for the lifetime of the binding.
 */
public class RefundProcessActivity_ViewBinding implements Unbinder {
    private RefundProcessActivity target;

    @UiThread
    public RefundProcessActivity_ViewBinding(RefundProcessActivity target) {
        // Searches the window's decor view, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundProcessActivity_ViewBinding(RefundProcessActivity target, View source) {
        // The fields are written directly, so the activity must declare them visible to this
        // package.
        this.target = target;

        // Each typed lookup throws IllegalStateException naming its field when the id is missing
        // or the view is not the stated class.
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_pay_account = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tv_pay_account'", TextView.class);
        target.tv_refund_account = Utils.findRequiredViewAsType(source, R.id.tv_refund_account, "field 'tv_refund_account'", TextView.class);
        target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
        target.tv_refunding = Utils.findRequiredViewAsType(source, R.id.tv_refunding, "field 'tv_refunding'", TextView.class);
        target.tv_refunding_des = Utils.findRequiredViewAsType(source, R.id.tv_refunding_des, "field 'tv_refunding_des'", TextView.class);
        target.tv_refund_sucess = Utils.findRequiredViewAsType(source, R.id.tv_refund_sucess, "field 'tv_refund_sucess'", TextView.class);
        target.tv_refund_sucess_des = Utils.findRequiredViewAsType(source, R.id.tv_refund_sucess_des, "field 'tv_refund_sucess_des'", TextView.class);
        target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
        target.tv_refund_des = Utils.findRequiredViewAsType(source, R.id.tv_refund_des, "field 'tv_refund_des'", TextView.class);
    }

    /**
     * Overrides in subclasses must call this method.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reading the target into a local lets the field be cleared first and the views released
        // through the copy.
        RefundProcessActivity target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity's view fields are all null, so later code that touches them gets
        // null.
        target.tv_common_title = null;
        target.iv_common_back = null;
        target.tv_pay_account = null;
        target.tv_refund_account = null;
        target.tv_refund_money = null;
        target.tv_refunding = null;
        target.tv_refunding_des = null;
        target.tv_refund_sucess = null;
        target.tv_refund_sucess_des = null;
        target.tv_refund = null;
        target.tv_refund_des = null;
    }
}
