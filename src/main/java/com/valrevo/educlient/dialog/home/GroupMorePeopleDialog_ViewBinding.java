/*
 * Binds iv_close and rv_people_list of GroupMorePeopleDialog by id, either from a given view or,
 * with the one-argument constructor, from the dialog window's decor view. unbind nulls both fields
 * and throws if it is called twice.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class GroupMorePeopleDialog_ViewBinding implements Unbinder {
    private GroupMorePeopleDialog target;

    @UiThread
    public GroupMorePeopleDialog_ViewBinding(GroupMorePeopleDialog target) {
        // The decor view contains the content set by setContentView, so both ids are searched for
        // there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMorePeopleDialog_ViewBinding(GroupMorePeopleDialog target, View source) {
        this.target = target;

        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.rv_people_list = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'rv_people_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMorePeopleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.rv_people_list = null;
    }
}
