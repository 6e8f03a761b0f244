/*
 * Finds the person-info screen's views inside a root view and writes them into the activity's
 * fields, then sets those fields back to null on unbind. Every lookup is required, so the binding
 * must be built after the activity's layout is in place, or it throws at the first missing id.
 * Each binding can be unbound only once, and afterwards the activity holds no references to these
 * views.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Links one PersonInfoActivity to its views for as long as the binding is alive.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, where null means this binding was already
     * released.
     */
    private PersonInfoActivity target;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // The lookup searches the window's decor view, so the content layout must already be set
        // on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        // The view fields are assigned directly from here, so they cannot be private in the
        // activity.
        this.target = target;

        // A typed required lookup throws IllegalStateException naming the field when the id is
        // absent, and also fails when the found view is not of the given class.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The row containers are stored as plain View with no type check, so any view kind
        // carrying that id is accepted.
        target.rl_personal_info_portrait_item = Utils.findRequiredView(source, R.id.rl_personal_info_portrait_item, "field 'rl_personal_info_portrait_item'");
        target.rl_personal_info_nickname_item = Utils.findRequiredView(source, R.id.rl_personal_info_nickname_item, "field 'rl_personal_info_nickname_item'");
        target.rl_personal_info_interactionno_item = Utils.findRequiredView(source, R.id.rl_personal_info_interactionno_item, "field 'rl_personal_info_interactionno_item'");
        target.rl_personal_info_gender_item = Utils.findRequiredView(source, R.id.rl_personal_info_gender_item, "field 'rl_personal_info_gender_item'");
        target.rl_personal_info_region_item = Utils.findRequiredView(source, R.id.rl_personal_info_region_item, "field 'rl_personal_info_region_item'");
        target.rl_common_person_item = Utils.findRequiredView(source, R.id.rl_common_person_item, "field 'rl_common_person_item'");
        // This id must resolve to a CircleImageView, not just any ImageView.
        target.iv_personal_info_portrait_icon = Utils.findRequiredViewAsType(source, R.id.iv_personal_info_portrait_icon, "field 'iv_personal_info_portrait_icon'", CircleImageView.class);
        target.tv_personal_info_nickname_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nickname_text, "field 'tv_personal_info_nickname_text'", TextView.class);
        target.tv_personal_info_nicknameinteraction_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_nicknameinteraction_text, "field 'tv_personal_info_nicknameinteraction_text'", TextView.class);
        target.tv_personal_info_gender_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_gender_text, "field 'tv_personal_info_gender_text'", TextView.class);
        target.tv_personal_info_region_text = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_region_text, "field 'tv_personal_info_region_text'", TextView.class);
    }

    /**
     * Subclasses that override unbind must still call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local first, so the field can be cleared before the views are
        // released.
        PersonInfoActivity target = this.target;
        // A second call finds null and fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these view fields in the activity gets null.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rl_personal_info_portrait_item = null;
        target.rl_personal_info_nickname_item = null;
        target.rl_personal_info_interactionno_item = null;
        target.rl_personal_info_gender_item = null;
        target.rl_personal_info_region_item = null;
        target.rl_common_person_item = null;
        target.iv_personal_info_portrait_icon = null;
        target.tv_personal_info_nickname_text = null;
        target.tv_personal_info_nicknameinteraction_text = null;
        target.tv_personal_info_gender_text = null;
        target.tv_personal_info_region_text = null;
    }
}
