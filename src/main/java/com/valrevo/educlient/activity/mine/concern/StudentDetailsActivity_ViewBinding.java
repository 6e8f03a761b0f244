/*
 * Looks up the views of StudentDetailsActivity's profile layout, assigns them to its @BindView
 * fields, and sets every one of them back to null on unbind. The one-argument constructor searches
 * the activity window's decor view, and the two-argument constructor searches the root it is
 * given. Each lookup throws at once if the id is absent or the view is not of the requested class,
 * so a layout that lacks any of these nineteen ids fails at binding rather than later with a null
 * field. The target is held only until unbind, which may run once.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * released.
     */
    private StudentDetailsActivity target;

    @UiThread
    public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target) {
        // Uses the decor view as root, so the ids are found anywhere in the window's content once
        // the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);

        target.rl_personal_info_portrait_item = Utils.findRequiredViewAsType(source, R.id.rl_personal_info_portrait_item, "field 'rl_personal_info_portrait_item'", RelativeLayout.class);
        // The portrait is requested as CircleImageView, so the view with this id must be of that
        // class or a subclass, or binding fails.
        target.iv_personal_info_portrait_icon = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_portrait_icon, "field 'iv_personal_info_portrait_icon'", CircleImageView.class);
        target.tv_personal_info_name_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_name_text, "field 'tv_personal_info_name_text'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_interNum = Utils.findRequiredViewAsType(source, R.id.tv_interNum, "field 'tv_interNum'", TextView.class);
        target.tv_urgent_name = Utils.findRequiredViewAsType(source, R.id.tv_urgent_name, "field 'tv_urgent_name'", TextView.class);
        target.tv_urgent_phone = Utils.findRequiredViewAsType(source, R.id.tv_urgent_phone, "field 'tv_urgent_phone'", TextView.class);
        target.ll_urgent_layout = Utils.findRequiredViewAsType(source, R.id.ll_urgent_layout, "field 'll_urgent_layout'", LinearLayout.class);
        // tv_code, rl_ewm_layout and rl_interNum_layout are bound here even though the activity
        // declares them after a separate group of fields. Assignment order does not matter,
        // because each lookup is independent.
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.rl_ewm_layout = Utils.findRequiredViewAsType(source, R.id.rl_ewm_layout, "field 'rl_ewm_layout'", RelativeLayout.class);
        target.rl_interNum_layout = Utils.findRequiredViewAsType(source, R.id.rl_interNum_layout, "field 'rl_interNum_layout'", RelativeLayout.class);
        // Both edit indicator icons must exist in the layout even when they stay hidden, because
        // these lookups are required.
        target.iv_personal_info_portrait_choose = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_portrait_choose, "field 'iv_personal_info_portrait_choose'", ImageView.class);
        target.iv_personal_info_gender_choose = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_gender_choose, "field 'iv_personal_info_gender_choose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentDetailsActivity target = this.target;
        // A second call throws instead of silently doing nothing, which exposes a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released before any field is touched.
        this.target = null;

        // Setting each view field to null drops the activity's references into the view hierarchy
        // after unbind. Code that reads these fields after that point sees null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_common_text = null;

        target.rl_personal_info_portrait_item = null;
        target.iv_personal_info_portrait_icon = null;
        target.tv_personal_info_name_text = null;
        target.tv_phone = null;
        target.tv_gender = null;
        target.tv_birthday = null;
        target.tv_age = null;
        target.tv_interNum = null;
        target.tv_urgent_name = null;
        target.tv_urgent_phone = null;
        target.ll_urgent_layout = null;
        target.tv_code = null;
        target.rl_ewm_layout = null;
        target.rl_interNum_layout = null;
        target.iv_personal_info_portrait_choose = null;
        target.iv_personal_info_gender_choose = null;
    }
}
