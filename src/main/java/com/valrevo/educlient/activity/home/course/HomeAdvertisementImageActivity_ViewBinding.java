/*
 * Looks up the four views HomeAdvertisementImageActivity uses (back arrow, plain image,
 * subsampling image view and scroll container) by id, stores them in its fields, and clears them
 * again in unbind().
 */
package com.valrevo.educlient.activity.home.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrevo.educlient.R;

public class HomeAdvertisementImageActivity_ViewBinding implements Unbinder {
    private HomeAdvertisementImageActivity target;

    @UiThread
    public HomeAdvertisementImageActivity_ViewBinding(HomeAdvertisementImageActivity target) {
        // Defaults the search root to the decor view, so it must be called after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAdvertisementImageActivity_ViewBinding(HomeAdvertisementImageActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_advertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'iv_advertisement'", ImageView.class);
        target.sub_imageview = Utils.findRequiredViewAsType(source,R.id.sub_imageview, "field 'sub_imageview'", SubsamplingScaleImageView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source,R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdvertisementImageActivity target = this.target;
        // Throws if unbind() runs again on the same binding, because target is already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.iv_advertisement = null;
        target.sub_imageview = null;
        target.scroll_view = null;
    }
}
