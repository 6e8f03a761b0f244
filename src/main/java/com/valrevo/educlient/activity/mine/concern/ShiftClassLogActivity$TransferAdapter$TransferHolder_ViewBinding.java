/*
 * Binds the seven text views of one transfer-record row to the fields of
 * ShiftClassLogActivity.TransferAdapter.TransferHolder, and clears them again. The holder's
 * constructor reaches this class through ButterKnife.bind, and the row view is searched by
 * resource id for each field. unbind drops the saved target before nulling the fields, so it works
 * once per binding.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ShiftClassLogActivity$TransferAdapter$TransferHolder_ViewBinding implements Unbinder {
    private ShiftClassLogActivity.TransferAdapter.TransferHolder target;

    @UiThread
    public ShiftClassLogActivity$TransferAdapter$TransferHolder_ViewBinding(ShiftClassLogActivity.TransferAdapter.TransferHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is not a TextView; the
        // quoted field name is used only in that error message.
        target.tv_shift_class_name = Utils.findRequiredViewAsType(source, R.id.tv_shift_class_name, "field 'tv_shift_class_name'", TextView.class);
        target.tv_shift_classtimes = Utils.findRequiredViewAsType(source, R.id.tv_shift_classtimes, "field 'tv_shift_classtimes'", TextView.class);
        target.tv_shift_time = Utils.findRequiredViewAsType(source, R.id.tv_shift_time, "field 'tv_shift_time'", TextView.class);
        target.tv_turn_out_class_name = Utils.findRequiredViewAsType(source, R.id.tv_turn_out_class_name, "field 'tv_turn_out_class_name'", TextView.class);
        target.tv_consume_classtimes = Utils.findRequiredViewAsType(source, R.id.tv_consume_classtimes, "field 'tv_consume_classtimes'", TextView.class);
        target.tv_turn_surplus_times = Utils.findRequiredViewAsType(source, R.id.tv_turn_surplus_times, "field 'tv_turn_surplus_times'", TextView.class);
        target.tv_shift_operation_people = Utils.findRequiredViewAsType(source, R.id.tv_shift_operation_people, "field 'tv_shift_operation_people'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShiftClassLogActivity.TransferAdapter.TransferHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_shift_class_name = null;
        target.tv_shift_classtimes = null;
        target.tv_shift_time = null;
        target.tv_turn_out_class_name = null;
        target.tv_consume_classtimes = null;
        target.tv_turn_surplus_times = null;
        target.tv_shift_operation_people = null;
    }
}
