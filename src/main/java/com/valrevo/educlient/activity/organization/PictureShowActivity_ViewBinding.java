/*
 * Binds four views of a PictureShowActivity (back icon, title, picture pager and a text view) to
 * its fields by resource id, and clears them again. Each lookup through
 * Utils.findRequiredViewAsType fails if the id is absent under the root or the view has another
 * type. unbind may run only once per binding, since a second call finds target null and throws.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class PictureShowActivity_ViewBinding implements Unbinder {
    private PictureShowActivity target;

    @UiThread
    public PictureShowActivity_ViewBinding(PictureShowActivity pictureShowActivity) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(pictureShowActivity, pictureShowActivity.getWindow().getDecorView());
    }

    @UiThread
    public PictureShowActivity_ViewBinding(PictureShowActivity pictureShowActivity, View view) {
        this.target = pictureShowActivity;
        pictureShowActivity.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        pictureShowActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        pictureShowActivity.vp_picture = Utils.findRequiredViewAsType(view, R.id.vp_picture, "field 'vp_picture'", ViewPager.class);
        pictureShowActivity.tv_change = Utils.findRequiredViewAsType(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureShowActivity pictureShowActivity = this.target;
        if (pictureShowActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a repeated unbind hit the null check
        // above.
        this.target = null;
        pictureShowActivity.iv_back = null;
        pictureShowActivity.tv_title = null;
        pictureShowActivity.vp_picture = null;
        pictureShowActivity.tv_change = null;
    }
}
