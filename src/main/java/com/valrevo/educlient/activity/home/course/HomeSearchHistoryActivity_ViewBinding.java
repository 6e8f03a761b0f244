/*
 * Connects the five views of HomeSearchHistoryActivity's layout (close icon, search field, search
 * button, clear-all icon and tag layout) to the activity's fields, and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a wrong view class fails when the
 * binding is created. After unbind the target reference is null, and a second unbind throws.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSearchHistoryActivity_ViewBinding implements Unbinder {
    private HomeSearchHistoryActivity target;

    @UiThread
    public HomeSearchHistoryActivity_ViewBinding(HomeSearchHistoryActivity target) {
        // Searches under the window's decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSearchHistoryActivity_ViewBinding(HomeSearchHistoryActivity target, View source) {
        this.target = target;
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.et_search_course = Utils.findRequiredViewAsType(source, R.id.et_search_course, "field 'et_search_course'", EditText.class);
        target.tv_search_course = Utils.findRequiredViewAsType(source, R.id.tv_search_course, "field 'tv_search_course'", TextView.class);
        target.iv_delete_history = Utils.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'iv_delete_history'", ImageView.class);
        target.tfl_search_history = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tfl_search_history'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchHistoryActivity target = this.target;
        // Reaching this means unbind was already called once for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are null from here on, so handlers that still run must not
        // touch them.
        target.iv_close = null;
        target.et_search_course = null;
        target.tv_search_course = null;
        target.iv_delete_history = null;
        target.tfl_search_history = null;
    }
}
