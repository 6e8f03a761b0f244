/*
 * Connects OrderDetailActivity's view fields to the views of its layout and later releases them,
 * under ButterKnife's Unbinder contract. The constructor looks up each field's view by resource id
 * under a root view and casts it to the field's declared type; unbind then sets the same fields
 * back to null. The two lists must stay in step: a field bound in the constructor but left out of
 * unbind stays referenced after unbinding. Binding must run on the UI thread once the layout is in
 * place, and unbind can succeed only once.
 */
package com.valrevo.educlient.activity.mine;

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
import com.valrevo.educlient.widget.PileAvertView;

/**
 * Keeps a reference to the bound activity so that unbind can later clear exactly the fields this
 * binding filled.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards, which is the signal unbind uses to
     * reject a second call.
     */
    private OrderDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window. The
     * activity's content view must already be set, or every required lookup fails.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View view) {
        // Stored before any lookup so that unbind reaches the same activity instance whose fields
        // are set below.
        this.target = target;
        // findRequiredViewAsType searches the root's subtree for the id and casts the result to
        // the given class. If the id is absent or the view has another type, it throws
        // IllegalStateException, and the quoted field description appears in the message. A layout
        // missing any of these ids therefore fails here at binding time, not at first use.
        target.iv_common_back = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_status = Utils.findRequiredViewAsType(view, R.id.iv_status, "field 'iv_status'", ImageView.class);
        target.iv_gender = Utils.findRequiredViewAsType(view, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.iv_course_icon = Utils.findRequiredViewAsType(view, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_status_text = Utils.findRequiredViewAsType(view, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(view, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(view, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_course_subheading = Utils.findRequiredViewAsType(view, R.id.tv_course_subheading, "field 'tv_course_subheading'", TextView.class);
        target.tv_price_type = Utils.findRequiredViewAsType(view, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(view, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        target.tv_purchase_count = Utils.findRequiredViewAsType(view, R.id.tv_purchase_count, "field 'tv_purchase_count'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(view, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_total_number_unit = Utils.findRequiredViewAsType(view, R.id.tv_total_number_unit, "field 'tv_total_number_unit'", TextView.class);
        target.tv_group_code = Utils.findRequiredViewAsType(view, R.id.tv_group_code, "field 'tv_group_code'", TextView.class);
        target.tv_appoint_time = Utils.findRequiredViewAsType(view, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
        target.tv_group_time = Utils.findRequiredViewAsType(view, R.id.tv_group_time, "field 'tv_group_time'", TextView.class);
        target.tv_cancel_time = Utils.findRequiredViewAsType(view, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
        // These containers are cast to RelativeLayout, so changing their XML tag to another layout
        // type makes binding throw for that field.
        target.rl_collage_layout = Utils.findRequiredViewAsType(view, R.id.rl_collage_layout, "field 'rl_collage_layout'", RelativeLayout.class);
        target.rl_remark_layout = Utils.findRequiredViewAsType(view, R.id.rl_remark_layout, "field 'rl_remark_layout'", RelativeLayout.class);
        target.rl_contact_layout = Utils.findRequiredViewAsType(view, R.id.rl_contact_layout, "field 'rl_contact_layout'", RelativeLayout.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(view, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(view, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        // Action labels are bound as plain TextViews; click handling, if any, is set up by the
        // activity, not here.
        target.tv_anmous = Utils.findRequiredViewAsType(view, R.id.tv_anmous, "field 'tv_anmous'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
        target.tv_repeat = Utils.findRequiredViewAsType(view, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
        // The XML element for pav_view must be the app's PileAvertView widget itself, or a
        // subclass of it, for the cast to succeed.
        target.pav_view = Utils.findRequiredViewAsType(view, R.id.pav_view, "field 'pav_view'", PileAvertView.class);
        target.iv_copy = Utils.findRequiredViewAsType(view, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        // Must be the support-library RecyclerView imported above; a view from another
        // RecyclerView package would fail the type check.
        target.rv_time = Utils.findRequiredViewAsType(view, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
        // Containers for the refund section are typed as LinearLayout; the same cast rule applies
        // as for the RelativeLayout fields.
        target.ll_refund_layout = Utils.findRequiredViewAsType(view, R.id.ll_refund_layout, "field 'll_refund_layout'", LinearLayout.class);
        target.tv_refund_reason = Utils.findRequiredViewAsType(view, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
        target.tv_refund_money = Utils.findRequiredViewAsType(view, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
        target.tv_refund_phone = Utils.findRequiredViewAsType(view, R.id.tv_refund_phone, "field 'tv_refund_phone'", TextView.class);
        target.tv_refund_remark = Utils.findRequiredViewAsType(view, R.id.tv_refund_remark, "field 'tv_refund_remark'", TextView.class);
        target.rv_refund_image = Utils.findRequiredViewAsType(view, R.id.rv_refund_image, "field 'rv_refund_image'", RecyclerView.class);
        target.ll_refund_two = Utils.findRequiredViewAsType(view, R.id.ll_refund_two, "field 'll_refund_two'", LinearLayout.class);
        target.tv_one = Utils.findRequiredViewAsType(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_one_text = Utils.findRequiredViewAsType(view, R.id.tv_one_text, "field 'tv_one_text'", TextView.class);
        target.tv_refund = Utils.findRequiredViewAsType(view, R.id.tv_refund, "field 'tv_refund'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_chat = Utils.findRequiredViewAsType(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
        target.ll_image_layout = Utils.findRequiredViewAsType(view, R.id.ll_image_layout, "field 'll_image_layout'", LinearLayout.class);
        target.ll_top_layout = Utils.findRequiredViewAsType(view, R.id.ll_top_layout, "field 'll_top_layout'", LinearLayout.class);
        target.ll_refund_process = Utils.findRequiredViewAsType(view, R.id.ll_refund_process, "field 'll_refund_process'", LinearLayout.class);
        // A new bound field needs a lookup here and a matching null assignment in unbind.
        target.rl_refund_process = Utils.findRequiredViewAsType(view, R.id.rl_refund_process, "field 'rl_refund_process'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the member can be cleared first while the fields are still
        // reachable through the copy.
        OrderDetailActivity target = this.target;
        if (target == null) {
            // A second unbind, or any unbind after the reference was cleared, ends here instead of
            // silently nulling nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields so that a repeated call hits the guard above.
        this.target = null;
        // Dropping these references lets the views be collected while the activity object lives
        // on. Any later access to these fields in the activity gets null, so code running after
        // unbind must not touch them.
        target.iv_common_back = null;
        target.iv_status = null;
        target.iv_gender = null;
        target.iv_course_icon = null;
        target.tv_common_title = null;
        target.tv_status = null;
        target.tv_status_text = null;
        target.tv_phone = null;
        target.tv_school_name = null;
        target.tv_name = null;
        target.tv_course_name = null;
        target.tv_course_subheading = null;
        target.tv_price_type = null;
        target.tv_money = null;
        target.tv_number_unit = null;
        target.tv_purchase_count = null;
        target.tv_remark = null;
        target.tv_total_money = null;
        target.tv_total_number_unit = null;
        target.tv_group_code = null;
        target.tv_appoint_time = null;
        target.tv_group_time = null;
        target.tv_cancel_time = null;
        target.rl_collage_layout = null;
        target.rl_remark_layout = null;
        target.rl_contact_layout = null;
        target.rl_loading_gray = null;
        target.rl_get_net_again = null;
        target.tv_anmous = null;
        target.tv_cancel = null;
        target.tv_delete = null;
        target.tv_sure = null;
        target.tv_invite = null;
        target.tv_repeat = null;
        target.pav_view = null;
        target.iv_copy = null;
        target.rv_time = null;
        target.ll_refund_layout = null;
        target.tv_refund_reason = null;
        target.tv_refund_money = null;
        target.tv_refund_phone = null;
        target.tv_refund_remark = null;
        target.rv_refund_image = null;
        target.ll_refund_two = null;
        target.tv_one = null;
        target.tv_one_text = null;
        target.tv_refund = null;
        target.tv_pay = null;
        target.tv_chat = null;
        target.ll_image_layout = null;
        target.ll_top_layout = null;
        target.ll_refund_process = null;
        target.rl_refund_process = null;
    }
}
