/*
 * Looks up the activity's eleven annotated views by id under a root view and stores them in its
 * fields, failing at once if an id is missing or has the wrong view type. The one-argument
 * constructor uses the window's decor view as that root. unbind() nulls the same fields once and
 * marks the binding as cleared.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Provides Unbinder implementation for {@link HomeScanClassActivity}
 */
public class HomeScanClassActivity_ViewBinding implements Unbinder {

    /**
     * Activity being filled; set to null by unbind() so a repeated unbind is detected.
     */
    private HomeScanClassActivity target;

    @UiThread
    public HomeScanClassActivity_ViewBinding(HomeScanClassActivity activity) {
        // The decor view is the root of the activity's whole window, so every id set by the
        // content layout can be found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomeScanClassActivity_ViewBinding(HomeScanClassActivity target, View source) {
        this.target = target;
        target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
        target.tv_school_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_school_campus_name, "field 'tv_school_campus_name'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_notice_student = Utils.findRequiredViewAsType(source, R.id.tv_notice_student, "field 'tv_notice_student'", TextView.class);
        target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
        target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_notice_gray = Utils.findRequiredViewAsType(source, R.id.tv_notice_gray, "field 'tv_notice_gray'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeScanClassActivity target = this.target;
        // A second unbind() fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_background = null;
        target.iv_close = null;
        target.civ_portrait = null;
        target.tv_school_campus_name = null;
        target.tv_class_name = null;
        target.tv_teacher_name = null;
        target.tv_notice_student = null;
        target.rv_other = null;
        target.tv_operation = null;
        target.rl_loading_gray = null;
        target.tv_notice_gray = null;
    }
}
