/*
 * Connects ChatRecordByDateActivity's view fields to views found by id: the back icon, the title,
 * the PullLoadMoreRecyclerView list, and the big-picture RelativeLayout, FrameLayout and close
 * icon. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup fails if the view is missing or has another type. unbind
 * nulls all six fields and the target, and a second call throws IllegalStateException.
 */
package com.valrevo.educlient.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ChatRecordByDateActivity_ViewBinding implements Unbinder {
    private ChatRecordByDateActivity target;

    @UiThread
    public ChatRecordByDateActivity_ViewBinding(ChatRecordByDateActivity target)
    {
        // Delegates with the window's decor view as the root, which requires the activity's
        // content to be set first.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ChatRecordByDateActivity_ViewBinding(ChatRecordByDateActivity target, View source)
    {
        // The target is remembered for unbind, and each field is then filled from source by id and
        // checked against the expected class.
        this.target = target;
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field \'iv_common_back\'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field \'tv_common_title\'", TextView.class);
        target.rv_chat_record_all = Utils.findRequiredViewAsType(source, R.id.rv_chat_record_all, "field \'rv_chat_record_all\'", PullLoadMoreRecyclerView.class);
        target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field \'rl_see_big_picture\'", RelativeLayout.class);
        target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field \'fl_see_big_picture\'", FrameLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field \'iv_close\'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        // A null target means the bindings were already cleared, so a repeated unbind is rejected
        // instead of silently ignored.
        ChatRecordByDateActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // The target is cleared first, so the guard above catches any later call even though
            // the fields below are still being nulled.
            this.target = null;
            target.iv_common_back = null;
            target.tv_common_title = null;
            target.rv_chat_record_all = null;
            target.rl_see_big_picture = null;
            target.fl_see_big_picture = null;
            target.iv_close = null;
        }
    }
}
