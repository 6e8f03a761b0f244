/*
 * Wires a MessageFragment's layout views into its fields and later clears them. The constructor
 * looks up each view by id in the inflated layout and assigns it to the matching field on the
 * fragment. unbind nulls the same six fields and drops the fragment reference, so each binding can
 * be cleared only once.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it stays set until unbind, and null afterwards
     * marks the binding as already cleared.
     */
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment messageFragment, View view) {
        this.target = messageFragment;
        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error message.
        messageFragment.rl_apply_record = Utils.findRequiredViewAsType(view, R.id.rl_apply_record, "field 'rl_apply_record'", RelativeLayout.class);
        messageFragment.rl_job_invite = Utils.findRequiredViewAsType(view, R.id.rl_job_invite, "field 'rl_job_invite'", RelativeLayout.class);
        messageFragment.tv_job_number = Utils.findRequiredViewAsType(view, R.id.tv_job_number, "field 'tv_job_number'", TextView.class);
        messageFragment.tv_job_invite_date = Utils.findRequiredViewAsType(view, R.id.tv_job_invite_date, "field 'tv_job_invite_date'", TextView.class);
        messageFragment.rv_chat_list = Utils.findRequiredViewAsType(view, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
        messageFragment.tv_net_state = Utils.findRequiredViewAsType(view, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so the fields can still be nulled after the member
        // reference is cleared.
        MessageFragment messageFragment = this.target;
        if (messageFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call reaches the IllegalStateException
        // above instead of nulling fields twice.
        this.target = null;
        messageFragment.rl_apply_record = null;
        messageFragment.rl_job_invite = null;
        messageFragment.tv_job_number = null;
        messageFragment.tv_job_invite_date = null;
        messageFragment.rv_chat_list = null;
        messageFragment.tv_net_state = null;
    }
}
