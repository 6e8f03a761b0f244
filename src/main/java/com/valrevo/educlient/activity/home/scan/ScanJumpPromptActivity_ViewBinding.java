/*
 * Looks up ScanJumpPromptActivity's back image and jump text by id in a root view, by default the
 * activity window's decor view, and nulls both fields on unbind(). findRequiredViewAsType throws
 * when a view is missing or of the wrong class. A second unbind() throws IllegalStateException
 * because target is cleared on the first call.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ScanJumpPromptActivity_ViewBinding implements Unbinder {
    private ScanJumpPromptActivity target;

    @UiThread
    public ScanJumpPromptActivity_ViewBinding(ScanJumpPromptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanJumpPromptActivity_ViewBinding(ScanJumpPromptActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanJumpPromptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_jump = null;
    }
}
