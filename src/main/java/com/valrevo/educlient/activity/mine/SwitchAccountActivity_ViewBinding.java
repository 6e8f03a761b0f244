package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
    private SwitchAccountActivity target;

    @UiThread
    public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target, View source) {
        this.target = target;
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_account_list = Utils.findRequiredViewAsType(source, R.id.rv_account_list, "field 'rv_account_list'", RecyclerView.class);
        target.tv_add_account = Utils.findRequiredViewAsType(source, R.id.tv_add_account, "field 'tv_add_account'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_account_list = null;
        target.tv_add_account = null;
    }
}
