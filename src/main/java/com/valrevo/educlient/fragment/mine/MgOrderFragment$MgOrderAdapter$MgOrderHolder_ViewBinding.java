/*
 * Fills the order row holder's view fields from the inflated row and clears them again,
 * implementing ButterKnife's Unbinder. The constructor looks up every field by its resource id
 * inside the row. Each lookup is required, so a layout missing one of these ids fails at bind time
 * with an exception that names the field in quotes. unbind reverses the constructor field by
 * field. It may run only once, because it drops its reference to the holder first.
 */
package com.valrevo.educlient.fragment.mine;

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
import com.valrevo.educlient.widget.PileAvertView;

public class MgOrderFragment$MgOrderAdapter$MgOrderHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is non-null from construction until unbind, and a null value
     * here is how a second unbind is detected.
     */
    private MgOrderFragment.MgOrderAdapter.MgOrderHolder target;

    /**
     * Must run on the main thread, as the annotation marks. source is the row's root view and
     * every id below is searched within it, so it must be the inflated list item itself, not one
     * of its parents.
     */
    @UiThread
    public MgOrderFragment$MgOrderAdapter$MgOrderHolder_ViewBinding(MgOrderFragment.MgOrderAdapter.MgOrderHolder target, View source) {
        // Kept so unbind can reach the same holder later.
        this.target = target;

        // findRequiredViewAsType both finds the view and casts it to the given class. The quoted
        // text only names the field in the error raised when the id is absent or the view has
        // another type.
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
        target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_total_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_number_unit, "field 'tv_total_number_unit'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        // This field is declared as a plain View, so the untyped lookup is used and no cast is
        // checked.
        target.rl_add_group = Utils.findRequiredView(source, R.id.rl_add_group, "field 'rl_add_group'");
        target.tv_purchase_count = Utils.findRequiredViewAsType(source, R.id.tv_purchase_count, "field 'tv_purchase_count'", TextView.class);
        target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
        target.ll_count_layout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'll_count_layout'", LinearLayout.class);
        target.rl_remark_layout = Utils.findRequiredViewAsType(source, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
        target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
        target.ll_school_layout = Utils.findRequiredViewAsType(source, R.id.ll_school_layout, "field 'll_school_layout'", LinearLayout.class);
        target.rl_order_detail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rl_order_detail'", RelativeLayout.class);
        target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The avatar pile widget is cast like the platform widgets, so the layout must declare it
        // with this same class.
        target.pav_view = Utils.findRequiredViewAsType(source, R.id.pav_view, "field 'pav_view'", PileAvertView.class);
        target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
        target.ll_time_layout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'll_time_layout'", LinearLayout.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_day_text = Utils.findRequiredViewAsType(source, R.id.tv_day_text, "field 'tv_day_text'", TextView.class);
        target.tv_day_dot = Utils.findRequiredViewAsType(source, R.id.tv_day_dot, "field 'tv_day_dot'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    }

    /**
     * Subclasses that override this must call through, as the annotation requires, so every field
     * still gets cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        MgOrderFragment.MgOrderAdapter.MgOrderHolder target = this.target;
        // The first call nulls the target, so any repeat call finds null here and throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above is all that separates a first call
        // from a repeat.
        this.target = null;

        // Dropping every view reference lets the row's views be released even while the holder
        // object itself is still reachable.
        target.tv_school_name = null;
        target.tv_status = null;
        target.tv_people_count = null;
        target.tv_course_name = null;
        target.tv_course_subheading = null;
        target.tv_price_type = null;
        target.tv_money = null;
        target.tv_remark = null;
        target.tv_total_money = null;
        target.tv_total_number_unit = null;
        target.tv_number_unit = null;
        target.rl_add_group = null;
        target.tv_purchase_count = null;
        target.iv_course_icon = null;
        target.ll_count_layout = null;
        target.rl_remark_layout = null;
        target.tv_cancel = null;
        target.tv_delete = null;
        target.tv_sure = null;
        target.tv_invite = null;
        target.tv_repeat = null;
        target.ll_school_layout = null;
        target.rl_order_detail = null;
        target.tv_refund = null;
        target.tv_pay = null;
        target.tv_time = null;
        target.pav_view = null;
        target.tv_group = null;
        target.ll_time_layout = null;
        target.tv_day = null;
        target.tv_day_text = null;
        target.tv_day_dot = null;
        target.tv_second = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_service = null;
    }
}
