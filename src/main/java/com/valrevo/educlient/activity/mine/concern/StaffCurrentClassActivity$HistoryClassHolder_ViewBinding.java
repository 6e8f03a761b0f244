/*
 * Binds the seven views of one history-class row to the fields of
 * StaffCurrentClassActivity.HistoryClassHolder and clears them again. HistoryClassHolder's
 * constructor runs this binding through ButterKnife.bind before it reads tv_class_status's text,
 * so those fields are set by then. unbind works once: it drops the target first and throws if
 * called again.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class StaffCurrentClassActivity$HistoryClassHolder_ViewBinding implements Unbinder {
    private StaffCurrentClassActivity.HistoryClassHolder target;

    @UiThread
    public StaffCurrentClassActivity$HistoryClassHolder_ViewBinding(StaffCurrentClassActivity.HistoryClassHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, with the quoted field name in the
        // message.
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_class_people_num = Utils.findRequiredViewAsType(source, R.id.tv_class_people_num, "field 'tv_class_people_num'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
        // rl_class_view is typed as View, so only its presence is checked, not its class.
        target.rl_class_view = Utils.findRequiredView(source, R.id.rl_class_view, "field 'rl_class_view'");
        target.iv_class_select = Utils.findRequiredViewAsType(source, R.id.iv_class_select, "field 'iv_class_select'", ImageView.class);
        target.iv_class_select_check = Utils.findRequiredViewAsType(source, R.id.iv_class_select_check, "field 'iv_class_select_check'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StaffCurrentClassActivity.HistoryClassHolder target = this.target;
        // Unbinding twice finds target null and fails instead of clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_class_name = null;
        target.tv_class_people_num = null;
        target.tv_course_name = null;
        target.tv_class_status = null;
        target.rl_class_view = null;
        target.iv_class_select = null;
        target.iv_class_select_check = null;
    }
}
