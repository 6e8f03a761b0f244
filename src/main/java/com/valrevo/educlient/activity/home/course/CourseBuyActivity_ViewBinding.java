/*
 * Connects CourseBuyActivity's view fields to the views of its inflated layout and later releases
 * them. A constructor looks up 30 views by resource id inside a root view and stores each one,
 * cast to the field's type, straight into the activity's package-visible fields. unbind() then
 * sets those same 30 fields to null and drops the activity reference. A binding object is meant to
 * be used once: bind after the layout is in place, then unbind a single time.
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseBuyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it becomes null in unbind(), and that is how a
     * second unbind() call is detected.
     */
    private CourseBuyActivity target;

    /**
     * Convenience form for an activity: it uses the window's decor view as the search root, so
     * every id in the content view is reachable; it must run after the content view has been set,
     * or the lookups find nothing and throw.
     */
    @UiThread
    public CourseBuyActivity_ViewBinding(CourseBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches source for each id in turn and assigns the result to the matching field; an id that
     * is absent, or whose view cannot be cast to the requested class, makes the lookup throw, and
     * every field after it stays unset.
     */
    @UiThread
    public CourseBuyActivity_ViewBinding(CourseBuyActivity target, View source) {
        this.target = target;

        // The quoted field name is used only to build the exception message when the lookup fails.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);

        target.rl_people_layout = Utils.findRequiredViewAsType(source, R.id.rl_people_layout, "field 'rl_people_layout'", RelativeLayout.class);
        // Requested as CircleImageView, so the layout must declare that class (or a subclass)
        // under civ_icon.
        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);

        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);

        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_subing = Utils.findRequiredViewAsType(source, R.id.tv_subing, "field 'tv_subing'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_total_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_number_unit, "field 'tv_total_number_unit'", TextView.class);

        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
        target.tv_all_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_all_number_unit, "field 'tv_all_number_unit'", TextView.class);

        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.iv_anonymous_select = Utils.findRequiredViewAsType(source, R.id.iv_anonymous_select, "field 'iv_anonymous_select'", ImageView.class);
        target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);

        // The remark input is the only EditText bound here; all the other text views are plain
        // TextViews.
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);

        target.ll_anonymous_layout = Utils.findRequiredViewAsType(source,  R.id.ll_anonymous_layout, "field 'll_anonymous_layout'", LinearLayout.class);
        target.tv_select_people = Utils.findRequiredViewAsType(source,  R.id.tv_select_people, "field 'tv_select_people'", TextView.class);

        target.rl_school_layout = Utils.findRequiredViewAsType(source, R.id.rl_school_layout, "field 'rl_school_layout'", RelativeLayout.class);

        target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseBuyActivity target = this.target;
        // A second call fails with an exception instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, and the local copy is used to null the fields; after
        // this the binding holds nothing.
        this.target = null;

        // Each field set in the constructor is nulled here, 30 in all; a field added to one list
        // has to be added to the other.
        target.iv_common_back = null;
        target.tv_common_title = null;

        target.rl_people_layout = null;
        target.civ_icon = null;
        target.tv_name = null;
        target.tv_phone = null;

        target.tv_school_name = null;

        target.tv_course_name = null;
        target.tv_subing = null;
        target.tv_service = null;
        target.tv_price_type = null;
        target.tv_money = null;
        target.tv_number_unit = null;
        target.tv_sub = null;
        target.tv_count = null;
        target.tv_add = null;
        target.tv_total_money = null;
        target.tv_total_number_unit = null;

        target.tv_order = null;
        target.tv_all_money = null;
        target.tv_all_number_unit = null;

        target.iv_gender = null;
        target.iv_anonymous_select = null;
        target.iv_school_logo = null;

        target.et_remark = null;

        target.ll_anonymous_layout = null;

        target.tv_select_people = null;

        target.rl_school_layout = null;

        target.rl_loading_green = null;
        target.rl_loading_gray = null;
    }
}
