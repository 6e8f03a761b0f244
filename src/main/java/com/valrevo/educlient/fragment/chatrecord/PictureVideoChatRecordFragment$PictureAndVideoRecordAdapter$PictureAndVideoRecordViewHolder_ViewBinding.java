/*
 * Attaches the date heading and the nested grid list of one date group to a
 * PictureAndVideoRecordViewHolder, and detaches them in unbind. Each id is looked up in the row
 * view and cast. A missing or wrongly typed view makes the constructor fail immediately rather
 * than leave a null field behind.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class PictureVideoChatRecordFragment$PictureAndVideoRecordAdapter$PictureAndVideoRecordViewHolder_ViewBinding implements Unbinder {
  private PictureVideoChatRecordFragment.PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder target;

  @UiThread
  public PictureVideoChatRecordFragment$PictureAndVideoRecordAdapter$PictureAndVideoRecordViewHolder_ViewBinding(PictureVideoChatRecordFragment.PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder target,
      View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rv_picture_video_item = Utils.findRequiredViewAsType(source, R.id.rv_picture_video_item, "field 'rv_picture_video_item'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureVideoChatRecordFragment.PictureAndVideoRecordAdapter.PictureAndVideoRecordViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind throw, so the holder's
    // view fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.rv_picture_video_item = null;
  }
}
