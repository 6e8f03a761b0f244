/*
 * Fills the five view fields of one search-result row holder from its item view and clears them
 * again. There is only the constructor that takes an explicit root, since a row has no window of
 * its own; the holder passes its itemView. Each lookup fails if the id is missing or the view has
 * another type. unbind nulls the fields and the target, and throws if called twice.
 */
package com.valrevo.educlient.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchChatRecordActivity$SearchChatAdapter$SearchChatViewHolder_ViewBinding implements Unbinder {
    private SearchChatRecordActivity.SearchChatAdapter.SearchChatViewHolder target;

    @UiThread
    public SearchChatRecordActivity$SearchChatAdapter$SearchChatViewHolder_ViewBinding(SearchChatRecordActivity.SearchChatAdapter.SearchChatViewHolder target,
            View source)
    {
        // The holder is stored so unbind can later null the same fields. Each lookup checks that
        // the found view matches the field's class.
        this.target = target;
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field \'rl_item\'", RelativeLayout.class);
        target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field \'civ_portrait\'", CircleImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field \'tv_nickname\'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tv_content\'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'tv_date\'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        // If the target is null, this binding has already been released and the repeated call
        // throws.
        SearchChatRecordActivity.SearchChatAdapter.SearchChatViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            target.rl_item = null;
            target.civ_portrait = null;
            target.tv_nickname = null;
            target.tv_content = null;
            target.tv_date = null;
        }
    }
}
