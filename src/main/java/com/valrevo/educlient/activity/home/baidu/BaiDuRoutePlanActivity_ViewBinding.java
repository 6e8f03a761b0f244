/*
 * Connects BaiDuRoutePlanActivity's five view fields to layout views by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches the given root. unbind nulls every field, including the map view that the
 * activity's lifecycle methods null-check.
 */
package com.valrevo.educlient.activity.home.baidu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valrevo.educlient.R;

public class BaiDuRoutePlanActivity_ViewBinding implements Unbinder {
    private BaiDuRoutePlanActivity target;

    @UiThread
    public BaiDuRoutePlanActivity_ViewBinding(BaiDuRoutePlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiDuRoutePlanActivity_ViewBinding(BaiDuRoutePlanActivity target, View source) {
        this.target = target;

        // Each lookup fails at construction if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_begin_place = Utils.findRequiredViewAsType(source, R.id.tv_begin_place, "field 'tv_begin_place'", TextView.class);
        target.tv_end_place = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tv_end_place'", TextView.class);
        target.mv_route = Utils.findRequiredViewAsType(source, R.id.mv_route, "field 'mv_route'", MapView.class);
        target.tv_go_map = Utils.findRequiredViewAsType(source, R.id.tv_go_map, "field 'tv_go_map'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiDuRoutePlanActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_begin_place = null;
        target.tv_end_place = null;
        target.mv_route = null;
        target.tv_go_map = null;
    }
}
