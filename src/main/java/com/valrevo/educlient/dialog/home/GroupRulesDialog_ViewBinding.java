/*
 * Binds the tv_sure field of GroupRulesDialog to the view with that id, taken from the dialog's
 * decor view by default, and clears the field in unbind.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class GroupRulesDialog_ViewBinding implements Unbinder {
    private GroupRulesDialog target;

    @UiThread
    public GroupRulesDialog_ViewBinding(GroupRulesDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupRulesDialog_ViewBinding(GroupRulesDialog target, View source) {
        this.target = target;

        // Throws if tv_sure is missing or is not a TextView.
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRulesDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sure = null;
    }
}
