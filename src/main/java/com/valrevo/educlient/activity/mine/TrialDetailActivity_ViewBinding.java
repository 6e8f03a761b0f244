package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class TrialDetailActivity_ViewBinding implements Unbinder {
    private TrialDetailActivity target;

    @UiThread
    public TrialDetailActivity_ViewBinding(TrialDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrialDetailActivity_ViewBinding(TrialDetailActivity target, View source) {
        this.target = target;
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_course_logo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'iv_course_logo'", ImageView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_subheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tv_subheading'", TextView.class);
        target.tv_trial_price = Utils.findRequiredViewAsType(source, R.id.tv_trial_price, "field 'tv_trial_price'", TextView.class);
        target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
        target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
        target.tv_abandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tv_abandon'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrialDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.iv_course_logo = null;
        target.tv_course_name = null;
        target.tv_subheading = null;
        target.tv_trial_price = null;
        target.tv_contact_name = null;
        target.tv_contact_phone = null;
        target.tv_abandon = null;
        target.rl_loading_gray = null;
    }
}
