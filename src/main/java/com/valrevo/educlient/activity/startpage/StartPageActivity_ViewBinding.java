/*
 * Binds the splash screen's skip label to its field, looking it up under the window's decor view
 * unless another root is given, and clears the field again on unbind, which may be called only
 * once.
 */
package com.valrevo.educlient.activity.startpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class StartPageActivity_ViewBinding implements Unbinder {
    private StartPageActivity target;

    @UiThread
    public StartPageActivity_ViewBinding(StartPageActivity target) {
        // The decor view covers the whole window, so this only works after the content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
        this.target = target;

        target.tv_advertising = Utils.findRequiredViewAsType(source, R.id.tv_advertising, "field 'tv_advertising'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartPageActivity target = this.target;
        // A second unbind throws instead of clearing the field a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_advertising = null;
    }
}
