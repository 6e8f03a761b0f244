/*
 * Wires the views of one student row to its view holder: the constructor looks up ten views by id
 * inside the row's root view and writes each into the matching field of the given holder, and
 * unbind later sets those same fields back to null. The holder reference is kept between the two
 * calls, following ButterKnife's Unbinder contract, and it allows only one unbind per binding.
 */
package com.valrevo.educlient.activity.home.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class HomeScanStudentListActivity$StudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private HomeScanStudentListActivity.StudentAdapter.StudentViewHolder target;

    @UiThread
    public HomeScanStudentListActivity$StudentAdapter$StudentViewHolder_ViewBinding(HomeScanStudentListActivity.StudentAdapter.StudentViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only inside source, the row root, and fails with an exception that
        // names the quoted field if the id is absent or the view is not of the requested class, so
        // the row layout must keep all ten ids.
        target.rl_choose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rl_choose'", RelativeLayout.class);
        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_urgent_name = Utils.findRequiredViewAsType(source, R.id.tv_urgent_name, "field 'tv_urgent_name'", TextView.class);
        target.tv_urgent_phone = Utils.findRequiredViewAsType(source, R.id.tv_urgent_phone, "field 'tv_urgent_phone'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        target.tv_auto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tv_auto'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeScanStudentListActivity.StudentAdapter.StudentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind stops at the null check
        // above instead of clearing again.
        this.target = null;

        target.rl_choose = null;
        target.iv_choose = null;
        target.tv_name = null;
        target.iv_gender = null;
        target.tv_phone = null;
        target.tv_birthday = null;
        target.tv_urgent_name = null;
        target.tv_urgent_phone = null;
        target.tv_edit = null;
        target.tv_auto = null;
    }
}
