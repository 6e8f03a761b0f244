/*
 * Connects the fragment's four layout views: the outer date list, the overlay container and its
 * inner frame, and the close button. Each is looked up by id in the inflated layout and cast to
 * its field type. unbind sets all four fields back to null.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class PictureVideoChatRecordFragment_ViewBinding implements Unbinder {
  private PictureVideoChatRecordFragment target;

  @UiThread
  public PictureVideoChatRecordFragment_ViewBinding(PictureVideoChatRecordFragment target,
      View source) {
    this.target = target;

    target.rv_picture_video = Utils.findRequiredViewAsType(source, R.id.rv_picture_video, "field 'rv_picture_video'", RecyclerView.class);
    target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
    target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureVideoChatRecordFragment target = this.target;
    // target doubles as the bound flag: null means already unbound, which is reported as an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_picture_video = null;
    target.rl_see_big_picture = null;
    target.fl_see_big_picture = null;
    target.iv_close = null;
  }
}
