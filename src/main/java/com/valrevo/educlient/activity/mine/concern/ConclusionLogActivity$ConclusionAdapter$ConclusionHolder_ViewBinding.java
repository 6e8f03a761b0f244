/*
 * Connects one evaluation-record row to its four text views. The constructor looks up each id in
 * the row view and stores it on the holder, and unbind clears those fields again. The holder's
 * constructor starts the lookup through ButterKnife.bind, so a row layout missing any of these ids
 * fails when the holder is created.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ConclusionLogActivity$ConclusionAdapter$ConclusionHolder_ViewBinding implements Unbinder {
    private ConclusionLogActivity.ConclusionAdapter.ConclusionHolder target;

    @UiThread
    public ConclusionLogActivity$ConclusionAdapter$ConclusionHolder_ViewBinding(ConclusionLogActivity.ConclusionAdapter.ConclusionHolder target, View source) {
        this.target = target;
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConclusionLogActivity.ConclusionAdapter.ConclusionHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_class_name = null;
        target.tv_teacher_name = null;
        target.tv_content = null;
        target.tv_create_time = null;
    }
}
