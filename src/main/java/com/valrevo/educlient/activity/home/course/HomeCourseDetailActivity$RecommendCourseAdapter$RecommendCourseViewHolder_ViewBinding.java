/*
 * Attaches the eleven views of one recommended-course item to a RecommendCourseViewHolder and
 * releases them in unbind(). It takes only an explicit source view, the item's root, so each
 * instance serves one item view. unbind() nulls the same eleven fields that the constructor sets.
 */
package com.valrevo.educlient.activity.home.course;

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

public class HomeCourseDetailActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding implements Unbinder {
    private HomeCourseDetailActivity.RecommendCourseAdapter.RecommendCourseViewHolder target;

    @UiThread
    public HomeCourseDetailActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding(HomeCourseDetailActivity.RecommendCourseAdapter.RecommendCourseViewHolder target, View source) {
        this.target = target;

        // Every lookup searches only inside source, so ids resolve within this item and not across
        // the whole list.
        target.rl_recommend_course_item = Utils.findRequiredViewAsType(source, R.id.rl_recommend_course_item,"field 'rl_recommend_course_item'",RelativeLayout.class);

        target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon,"field 'iv_course_icon'", ImageView.class);
        // Despite its prefix, tv_state is requested as an ImageView; the layout must give that id
        // an ImageView or a subclass, or the lookup throws.
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state,"field 'tv_state'", ImageView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name,"field 'tv_course_name'", TextView.class);
        target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer,"field 'tv_integer'", TextView.class);
        target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal,"field 'tv_decimal'", TextView.class);
        target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit,"field 'tv_number_unit'", TextView.class);
        target.tv_course_subheading = Utils.findRequiredViewAsType(source, R.id.tv_course_subheading,"field 'tv_course_subheading'", TextView.class);
        target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free,"field 'tv_free'", TextView.class);

        target.ll_price_layout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'll_price_layout'", LinearLayout.class);
        target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseDetailActivity.RecommendCourseAdapter.RecommendCourseViewHolder target = this.target;
        // Guards against unbinding twice: the first call nulls target, so a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_recommend_course_item = null;

        // From here on the holder's fields are null, and code that reads them after unbind() gets
        // null references.
        target.iv_course_icon  = null;
        target.tv_state = null;
        target.tv_course_name = null;
        target.tv_integer = null;
        target.tv_decimal = null;
        target.tv_number_unit = null;
        target.tv_course_subheading = null;
        target.tv_free = null;

        target.ll_price_layout = null;
        target.iv_status = null;
    }
}
