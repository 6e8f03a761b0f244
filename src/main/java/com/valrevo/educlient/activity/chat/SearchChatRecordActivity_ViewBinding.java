/*
 * Connects SearchChatRecordActivity's five view fields (close icon, search box, search label,
 * result list, no-result text) to views found by id, and clears them again. The one-argument
 * constructor searches the window's decor view, and the other searches a given root. A missing
 * view or one of the wrong type makes the lookup fail. unbind nulls every field and the target,
 * and a second call throws.
 */
package com.valrevo.educlient.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class SearchChatRecordActivity_ViewBinding implements Unbinder {
    private SearchChatRecordActivity target;

    @UiThread
    public SearchChatRecordActivity_ViewBinding(SearchChatRecordActivity target)
    {
        // The window's decor view is the root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public SearchChatRecordActivity_ViewBinding(SearchChatRecordActivity target, View source)
    {
        // Keeping the target lets unbind null these same fields; findRequiredViewAsType also
        // checks each view's class.
        this.target = target;
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field \'iv_close\'", ImageView.class);
        target.et_search_course = Utils.findRequiredViewAsType(source, R.id.et_search_course, "field \'et_search_course\'", EditText.class);
        target.tv_search_course = Utils.findRequiredViewAsType(source, R.id.tv_search_course, "field \'tv_search_course\'", TextView.class);
        target.rv_search_record = Utils.findRequiredViewAsType(source, R.id.rv_search_record, "field \'rv_search_record\'", RecyclerView.class);
        target.tv_search_no = Utils.findRequiredViewAsType(source, R.id.tv_search_no, "field \'tv_search_no\'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind()
    {
        // A null target means unbind already ran, so the second call throws instead of clearing
        // twice.
        SearchChatRecordActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            target.iv_close = null;
            target.et_search_course = null;
            target.tv_search_course = null;
            target.rv_search_record = null;
            target.tv_search_no = null;
        }
    }
}
