/*
 * Connects ExperienceHolder's two TextViews to views found by id, following ButterKnife's Unbinder
 * contract. The constructor runs when ButterKnife.bind is called in the holder, and unbind later
 * clears both fields.
 */
package com.valrevo.educlient.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ExperienceAdapter$ExperienceHolder_ViewBinding implements Unbinder {
    private ExperienceAdapter.ExperienceHolder target;

    @UiThread
    public ExperienceAdapter$ExperienceHolder_ViewBinding(ExperienceAdapter.ExperienceHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that message.
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceAdapter.ExperienceHolder target = this.target;
        // The target is nulled before its fields are cleared, so a second unbind call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_school = null;
        target.tv_time = null;
    }
}
