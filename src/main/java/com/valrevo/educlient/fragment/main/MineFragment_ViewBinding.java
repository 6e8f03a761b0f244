/*
 * Wires MineFragment's layout views into its annotated fields and later clears them. The
 * constructor looks up every view by id in the inflated layout and assigns it to the fragment's
 * field, failing if any id is missing or has the wrong view class. unbind nulls each of those
 * fields and drops the fragment reference, and a second call throws, so each binding is
 * single-use. The fragment's listeners and profile updates depend on these fields being filled
 * before lazyLoad runs.
 */
package com.valrevo.educlient.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * cleared.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        this.target = mineFragment;
        // Each lookup fails with an error naming the quoted field if the layout lacks the id or
        // holds a view of another class.
        mineFragment.iv_scan = Utils.findRequiredViewAsType(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        mineFragment.tv_nick_name = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
        mineFragment.tv_interNum = Utils.findRequiredViewAsType(view, R.id.tv_interNum, "field 'tv_interNum'", TextView.class);
        // Bound as CircleImageView, so the layout's civ_icon view must be of that class, or a
        // subclass of it.
        mineFragment.civ_icon = Utils.findRequiredViewAsType(view, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        mineFragment.rl_person_info_item = Utils.findRequiredViewAsType(view, R.id.rl_person_info_item, "field 'rl_person_info_item'", RelativeLayout.class);
        mineFragment.rl_guanzhu_layout = Utils.findRequiredViewAsType(view, R.id.rl_guanzhu_layout, "field 'rl_guanzhu_layout'", RelativeLayout.class);
        mineFragment.rl_footPrint_layout = Utils.findRequiredViewAsType(view, R.id.rl_footPrint_layout, "field 'rl_footPrint_layout'", RelativeLayout.class);
        mineFragment.rl_collect_layout = Utils.findRequiredViewAsType(view, R.id.rl_collect_layout, "field 'rl_collect_layout'", RelativeLayout.class);
        // The cart and share items are bound like the others, so their ids must exist in
        // fragment_mine even though lazyLoad registers no listener on them.
        mineFragment.rl_car_layout = Utils.findRequiredViewAsType(view, R.id.rl_car_layout, "field 'rl_car_layout'", RelativeLayout.class);
        mineFragment.rl_mine_share_item = Utils.findRequiredViewAsType(view, R.id.rl_mine_share_item, "field 'rl_mine_share_item'", RelativeLayout.class);
        mineFragment.rl_mine_feedback_item = Utils.findRequiredViewAsType(view, R.id.rl_mine_feedback_item, "field 'rl_mine_feedback_item'", RelativeLayout.class);
        mineFragment.rl_mine_common_question_item = Utils.findRequiredViewAsType(view, R.id.rl_mine_common_question_item, "field 'rl_mine_common_question_item'", RelativeLayout.class);
        mineFragment.rl_mine_about_item = Utils.findRequiredViewAsType(view, R.id.rl_mine_about_item, "field 'rl_mine_about_item'", RelativeLayout.class);
        mineFragment.rl_mine_setting_item = Utils.findRequiredViewAsType(view, R.id.rl_mine_setting_item, "field 'rl_mine_setting_item'", RelativeLayout.class);


        mineFragment.rl_trial_layout = Utils.findRequiredViewAsType(view, R.id.rl_trial_layout, "field 'rl_trial_layout'", RelativeLayout.class);
        mineFragment.rl_all_order = Utils.findRequiredViewAsType(view, R.id.rl_all_order, "field 'rl_all_order'", RelativeLayout.class);

        // The five order labels are bound separately from rl_all_order; onClick gives each one its
        // own "pos" value.
        mineFragment.tv_all_order = Utils.findRequiredViewAsType(view, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
        mineFragment.tv_share_order = Utils.findRequiredViewAsType(view, R.id.tv_share_order, "field 'tv_share_order'", TextView.class);
        mineFragment.tv_sure_order = Utils.findRequiredViewAsType(view, R.id.tv_sure_order, "field 'tv_sure_order'", TextView.class);
        mineFragment.tv_to_pay = Utils.findRequiredViewAsType(view, R.id.tv_to_pay, "field 'tv_to_pay'", TextView.class);                 // 待付款
        mineFragment.tv_complete = Utils.findRequiredViewAsType(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);           // 已完成


    }

    /**
     * Must null every field set in the constructor; a field added there but not here would keep
     * its view after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment mineFragment = this.target;
        if (mineFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call throws instead of running again.
        this.target = null;
        mineFragment.iv_scan = null;
        mineFragment.tv_nick_name = null;
        mineFragment.tv_interNum = null;
        mineFragment.civ_icon = null;
        mineFragment.rl_person_info_item = null;
        mineFragment.rl_guanzhu_layout = null;
        mineFragment.rl_footPrint_layout = null;
        mineFragment.rl_collect_layout = null;
        mineFragment.rl_car_layout = null;
        mineFragment.rl_mine_share_item = null;
        mineFragment.rl_mine_feedback_item = null;
        mineFragment.rl_mine_common_question_item = null;
        mineFragment.rl_mine_about_item = null;
        mineFragment.rl_mine_setting_item = null;

        mineFragment.rl_trial_layout = null;
        mineFragment.rl_all_order = null;

        mineFragment.tv_all_order = null;
        mineFragment.tv_share_order = null;
        mineFragment.tv_sure_order = null;
        mineFragment.tv_to_pay = null;
        mineFragment.tv_complete = null;
    }
}
