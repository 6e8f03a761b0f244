/*
 * Binds the three views of one grid cell in the picture and video record grid (the clickable
 * container, the thumbnail and the video marker) onto a PictureAndVideoInViewHolder, and clears
 * them again. The constructor looks up each id in the given item view and casts it to the declared
 * type, failing at once if a view is missing or of another type.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class PictureVideoChatRecordFragment$PictureAndVideoInAdapter$PictureAndVideoInViewHolder_ViewBinding implements Unbinder {
  private PictureVideoChatRecordFragment.PictureAndVideoInAdapter.PictureAndVideoInViewHolder target;

  @UiThread
  public PictureVideoChatRecordFragment$PictureAndVideoInAdapter$PictureAndVideoInViewHolder_ViewBinding(PictureVideoChatRecordFragment.PictureAndVideoInAdapter.PictureAndVideoInViewHolder target,
      View source) {
    this.target = target;

    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'iv_video_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureVideoChatRecordFragment.PictureAndVideoInAdapter.PictureAndVideoInViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    // The holder fields are then nulled so the cell's views are no longer referenced from it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.iv_image = null;
    target.iv_video_tag = null;
  }
}
