/*
 * Wires one row holder of the team list in GroupMorePeopleDialog to the views of its row: the
 * constructor looks up four views by id in the row view and stores them in the holder's fields,
 * and unbind sets those fields back to null.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.PileAvertView;

public class GroupMorePeopleDialog$AutoRollAdapter$BaseViewHolder_ViewBinding implements Unbinder {
    private GroupMorePeopleDialog.AutoRollAdapter.BaseViewHolder target;

    @UiThread
    public GroupMorePeopleDialog$AutoRollAdapter$BaseViewHolder_ViewBinding(GroupMorePeopleDialog.AutoRollAdapter.BaseViewHolder target, View source) {
        this.target = target;

        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvCountDown'", TextView.class);
        target.pile_view = Utils.findRequiredViewAsType(source, R.id.pile_art_view, "field 'pile_view'", PileAvertView.class);
        target.mTvleaveMembers = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvleaveMembers'", TextView.class);
        target.mLayoutGoGourp = Utils.findRequiredViewAsType(source, R.id.ll_group_layout, "field 'mLayoutGoGourp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMorePeopleDialog.AutoRollAdapter.BaseViewHolder target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCountDown = null;
        target.pile_view = null;
        target.mTvleaveMembers = null;
        target.mLayoutGoGourp = null;
    }
}
