/*
 * Looks up the six views of one chat row inside the row's view, stores them in the holder's
 * fields, and clears them on unbind. Only the two-argument constructor exists, so the holder must
 * pass its inflated item view as the source. Each id must be present in that view, or the lookup
 * throws.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MessageFragment$ChatListAdapter$ChatListHolder_ViewBinding implements Unbinder {
    private MessageFragment.ChatListAdapter.ChatListHolder target;

    @UiThread
    public MessageFragment$ChatListAdapter$ChatListHolder_ViewBinding(MessageFragment.ChatListAdapter.ChatListHolder target, View source) {
        // Keeps the holder so that unbind can null the same fields later.
        this.target = target;
        target.ll_chat_item = Utils.findRequiredViewAsType(source, R.id.ll_chat_item, "field 'll_chat_item'", LinearLayout.class);
        target.iv_org_portrait = Utils.findRequiredViewAsType(source, R.id.iv_org_portrait, "field 'iv_org_portrait'", ImageView.class);
        target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
        target.tv_last_message = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'tv_last_message'", TextView.class);
        target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
        target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment.ChatListAdapter.ChatListHolder target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its holder reference before clearing the fields, so it cannot be used
        // afterwards.
        this.target = null;
        target.ll_chat_item = null;
        target.iv_org_portrait = null;
        target.tv_org_name = null;
        target.tv_last_message = null;
        target.tv_last_time = null;
        target.tv_unread_count = null;
    }
}
