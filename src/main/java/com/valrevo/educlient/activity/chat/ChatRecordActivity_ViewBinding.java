/*
 * Connects ChatRecordActivity's six view fields to views found by id, and disconnects them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches a given root. findRequiredViewAsType fails if a view is missing or has another
 * type. unbind clears each field and the stored target, and calling it a second time throws.
 */
package com.valrevo.educlient.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ChatRecordActivity_ViewBinding implements Unbinder {
    private ChatRecordActivity target;

    @UiThread
    public ChatRecordActivity_ViewBinding(ChatRecordActivity target)
    {
        // Uses the whole window's decor view as the search root, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ChatRecordActivity_ViewBinding(ChatRecordActivity target, View source)
    {
        // Stored so unbind knows which activity to clear; null marks the binding as released.
        this.target = target;
        // The quoted field name is only used in the error message when the lookup fails.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field \'iv_common_back\'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field \'tv_common_title\'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field \'tv_all\'", TextView.class);
        target.tv_picture_video = Utils.findRequiredViewAsType(source, R.id.tv_picture_video, "field \'tv_picture_video\'", TextView.class);
        target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field \'tv_goods\'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'tv_date\'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        // Read into a local so the field can be nulled before the views are cleared. A null here
        // means unbind already ran.
        ChatRecordActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            target.iv_common_back = null;
            target.tv_common_title = null;
            target.tv_all = null;
            target.tv_picture_video = null;
            target.tv_goods = null;
            target.tv_date = null;
        }
    }
}
