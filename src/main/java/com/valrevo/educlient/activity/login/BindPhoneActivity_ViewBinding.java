/*
 * Looks up BindPhoneActivity's eight annotated views by id in a source view and assigns them to
 * the matching fields. The one-argument constructor uses the activity window's decor view as that
 * source. findRequiredViewAsType throws when an id is absent or its view is not of the expected
 * class, so the layout must contain every id bound here. unbind() clears the stored target before
 * nulling the fields, so a second call throws IllegalStateException instead of touching the
 * activity again.
 */
package com.valrevo.educlient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The decor view only contains these ids once the activity's content view has been set, so
        // this constructor must run after that or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.et_security_number = Utils.findRequiredViewAsType(source, R.id.et_security_number, "field 'et_security_number'", EditText.class);
        target.iv_security_number = Utils.findRequiredViewAsType(source, R.id.iv_security_number, "field 'iv_security_number'", ImageView.class);
        target.et_verification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'et_verification'", EditText.class);
        target.tv_get_verification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tv_get_verification'", TextView.class);
        target.tv_login_no = Utils.findRequiredViewAsType(source, R.id.tv_login_no, "field 'tv_login_no'", TextView.class);
        target.tv_login_yes = Utils.findRequiredViewAsType(source, R.id.tv_login_yes, "field 'tv_login_yes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means any later unbind() fails at the check above rather than
        // clearing fields twice.
        this.target = null;

        target.iv_back = null;
        target.et_number = null;
        target.et_security_number = null;
        target.iv_security_number = null;
        target.et_verification = null;
        target.tv_get_verification = null;
        target.tv_login_no = null;
        target.tv_login_yes = null;
    }
}
