/*
 * Binds each @BindView field of HomeCourseDetailChooseDialog to its view by id and clears them all
 * on unbind. ButterKnife.bind(this) in the dialog's constructor goes through the one-argument
 * constructor, which searches the window's decor view.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCourseDetailChooseDialog_ViewBinding implements Unbinder {
    private HomeCourseDetailChooseDialog target;

    @UiThread
    public HomeCourseDetailChooseDialog_ViewBinding(HomeCourseDetailChooseDialog target) {
        // The decor view is the root of the dialog window, so it contains the layout set by
        // setContentView; binding before that call would find none of these ids.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes the root to search as an argument; the one-argument form simply passes the decor view
     * here.
     */
    @UiThread
    public HomeCourseDetailChooseDialog_ViewBinding(HomeCourseDetailChooseDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of a different class, fails at once
        // with the field name in the message. Renaming or removing a view in the layout therefore
        // breaks construction of the dialog.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", ImageView.class);
        target.tv_integer_lowest = Utils.findRequiredViewAsType(source, R.id.tv_integer_lowest, "field 'tv_integer_lowest'", TextView.class);
        target.tv_decimal_lowest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_lowest, "field 'tv_decimal_lowest'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
        target.ll_price_highest = Utils.findRequiredViewAsType(source, R.id.ll_price_highest, "field 'll_price_highest'", LinearLayout.class);
        target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
        target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
        target.tv_number_unit_highest_price = Utils.findRequiredViewAsType(source, R.id.tv_number_unit_highest_price, "field 'tv_number_unit_highest_price'", TextView.class);
        target.tv_course_choose_name = Utils.findRequiredViewAsType(source, R.id.tv_course_choose_name, "field 'tv_course_choose_name'", TextView.class);
        target.tfl_course_choose = Utils.findRequiredViewAsType(source, R.id.tfl_course_choose, "field 'tfl_course_choose'", TagFlowLayout.class);
        target.tv_choose_minus = Utils.findRequiredViewAsType(source, R.id.tv_choose_minus, "field 'tv_choose_minus'", TextView.class);
        target.tv_choose_amount = Utils.findRequiredViewAsType(source, R.id.tv_choose_amount, "field 'tv_choose_amount'", TextView.class);
        target.tv_choose_plus = Utils.findRequiredViewAsType(source, R.id.tv_choose_plus, "field 'tv_choose_plus'", TextView.class);
        target.tv_add_shopping_car = Utils.findRequiredViewAsType(source, R.id.tv_add_shopping_car, "field 'tv_add_shopping_car'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and nulled before any field is cleared, so a second unbind throws
        // instead of clearing twice.
        HomeCourseDetailChooseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the dialog's references to its views; any dialog code that
        // touches them afterwards would get null.
        target.iv_close = null;
        target.iv_course_icon = null;
        target.tv_integer_lowest = null;
        target.tv_decimal_lowest = null;
        target.tv_number_unit = null;
        target.ll_price_highest = null;
        target.tv_integer_highest = null;
        target.tv_decimal_highest = null;
        target.tv_number_unit_highest_price = null;
        target.tv_course_choose_name = null;
        target.tfl_course_choose = null;
        target.tv_choose_minus = null;
        target.tv_choose_amount = null;
        target.tv_choose_plus = null;
        target.tv_add_shopping_car = null;
        target.tv_buy = null;
        target.tv_sure = null;
    }
}
