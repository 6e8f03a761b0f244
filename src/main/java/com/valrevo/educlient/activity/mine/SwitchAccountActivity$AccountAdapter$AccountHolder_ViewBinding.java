package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchAccountActivity$AccountAdapter$AccountHolder_ViewBinding implements Unbinder {
    private SwitchAccountActivity.AccountAdapter.AccountHolder target;

    @UiThread
    public SwitchAccountActivity$AccountAdapter$AccountHolder_ViewBinding(SwitchAccountActivity.AccountAdapter.AccountHolder target, View source) {
        this.target = target;
        target.ll_account_item = Utils.findRequiredViewAsType(source, R.id.ll_account_item, "field 'll_account_item'", LinearLayout.class);
        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.tv_interaction_number = Utils.findRequiredViewAsType(source, R.id.tv_interaction_number, "field 'tv_interaction_number'", TextView.class);
        target.iv_current = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'iv_current'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchAccountActivity.AccountAdapter.AccountHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_account_item = null;
        target.civ_icon = null;
        target.tv_interaction_number = null;
        target.iv_current = null;
    }
}
