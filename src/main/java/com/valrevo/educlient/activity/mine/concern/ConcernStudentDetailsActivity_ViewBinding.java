/*
 * Connects the twelve views of ConcernStudentDetailsActivity's layout to its fields and clears
 * them again, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * window's decor view. The two-argument constructor resolves each id under the given root and
 * casts it to the field's type, failing on a missing or mistyped view. After unbind the activity's
 * view fields are null, and any later use of them, such as a late network callback calling
 * showStudentInfo, would meet null references.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConcernStudentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so a later call can detect that the bindings are already
     * cleared.
     */
    private ConcernStudentDetailsActivity target;

    @UiThread
    public ConcernStudentDetailsActivity_ViewBinding(ConcernStudentDetailsActivity target) {
        // The decor view spans the whole window, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConcernStudentDetailsActivity_ViewBinding(ConcernStudentDetailsActivity target, View source) {
        this.target = target;

        // Each lookup must succeed. A missing id or wrong view type raises an exception whose
        // message names the quoted field.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The layout's civ_icon view must be a CircleImageView or a subclass, since Glide loads
        // into this typed field.
        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
        target.tv_course_list = Utils.findRequiredViewAsType(source, R.id.tv_course_list, "field 'tv_course_list'", TextView.class);
        target.tv_times_log = Utils.findRequiredViewAsType(source, R.id.tv_times_log, "field 'tv_times_log'", TextView.class);
        target.tv_shift_log = Utils.findRequiredViewAsType(source, R.id.tv_shift_log, "field 'tv_shift_log'", TextView.class);
        target.tv_conclusion_log = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_log, "field 'tv_conclusion_log'", TextView.class);
        // rv_class_list must be a RecyclerView, because the activity sets a layout manager and
        // adapter on it.
        target.rv_class_list = Utils.findRequiredViewAsType(source, R.id.rv_class_list, "field 'rv_class_list'", RecyclerView.class);
        target.rl_person_info_item = Utils.findRequiredViewAsType(source, R.id.rl_person_info_item, "field 'rl_person_info_item'", RelativeLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConcernStudentDetailsActivity target = this.target;
        // Unbinding twice is an error here rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeat call stops at the check above.
        this.target = null;

        // Every field bound in the constructor is nulled, releasing the activity's references to
        // its views.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.civ_icon = null;
        target.tv_nick_name = null;
        target.tv_school = null;
        target.tv_course_list = null;
        target.tv_times_log = null;
        target.tv_shift_log = null;
        target.tv_conclusion_log = null;
        target.rv_class_list = null;
        target.rl_person_info_item = null;
        target.tv_empty = null;
    }
}
