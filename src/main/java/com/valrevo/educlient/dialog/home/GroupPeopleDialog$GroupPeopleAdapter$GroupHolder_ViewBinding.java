/*
 * Binds one row holder of the member list in GroupPeopleDialog. The constructor finds the avatar,
 * name, time and divider views by id in the row view, and unbind nulls them again, throwing if the
 * bindings were already cleared.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupPeopleDialog$GroupPeopleAdapter$GroupHolder_ViewBinding implements Unbinder {
    private GroupPeopleDialog.GroupPeopleAdapter.GroupHolder target;

    @UiThread
    public GroupPeopleDialog$GroupPeopleAdapter$GroupHolder_ViewBinding(GroupPeopleDialog.GroupPeopleAdapter.GroupHolder target, View source) {
        this.target = target;

        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // view_line is looked up as a plain View, so any view type under that id satisfies it,
        // while the other three lookups throw unless the view matches the declared type.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupPeopleDialog.GroupPeopleAdapter.GroupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ_icon = null;
        target.tv_name = null;
        target.tv_time = null;
        target.view_line = null;
    }
}
