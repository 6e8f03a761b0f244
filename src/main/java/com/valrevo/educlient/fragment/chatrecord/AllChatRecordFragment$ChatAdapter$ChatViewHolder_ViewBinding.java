/*
 * Binds the 28 views of one chat row to ChatViewHolder's package-private fields, and releases them
 * again. The constructor looks up each view by resource id inside the row view and assigns it to
 * the matching field. unbind clears the holder reference, then every field. ChatViewHolder's
 * constructor reaches this class through ButterKnife.bind, which finds a binding by the holder's
 * binary class name plus _ViewBinding.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so that whoever called ButterKnife.bind can later drop the holder's view
 * references.
 */
public class AllChatRecordFragment$ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AllChatRecordFragment.ChatAdapter.ChatViewHolder target;

  /**
   * Reads the row's view hierarchy, so it is meant to run on the main thread like any other view
   * access.
   */
  @UiThread
  public AllChatRecordFragment$ChatAdapter$ChatViewHolder_ViewBinding(
      AllChatRecordFragment.ChatAdapter.ChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type. The quoted field description only feeds that error message.
    target.rl_chat_left = Utils.findRequiredViewAsType(source, R.id.rl_chat_left, "field 'rl_chat_left'", RelativeLayout.class);
    target.civ_portrait_left = Utils.findRequiredViewAsType(source, R.id.civ_portrait_left, "field 'civ_portrait_left'", CircleImageView.class);
    target.tv_nickname_left = Utils.findRequiredViewAsType(source, R.id.tv_nickname_left, "field 'tv_nickname_left'", TextView.class);
    target.tv_content_left_string = Utils.findRequiredViewAsType(source, R.id.tv_content_left_string, "field 'tv_content_left_string'", TextView.class);
    target.rl_picture_left = Utils.findRequiredViewAsType(source, R.id.rl_picture_left, "field 'rl_picture_left'", RelativeLayout.class);
    target.iv_content_left_picture = Utils.findRequiredViewAsType(source, R.id.iv_content_left_picture, "field 'iv_content_left_picture'", ImageView.class);
    target.iv_content_left_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_content_left_video_tag, "field 'iv_content_left_video_tag'", ImageView.class);
    target.rl_voice_left = Utils.findRequiredViewAsType(source, R.id.rl_voice_left, "field 'rl_voice_left'", RelativeLayout.class);
    target.tv_content_left_voice = Utils.findRequiredViewAsType(source, R.id.tv_content_left_voice, "field 'tv_content_left_voice'", TextView.class);
    target.iv_content_left_voice = Utils.findRequiredViewAsType(source, R.id.iv_content_left_voice, "field 'iv_content_left_voice'", ImageView.class);
    target.tv_content_left_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_content_left_voice_time, "field 'tv_content_left_voice_time'", TextView.class);
    target.pb_sending_chat_left = Utils.findRequiredViewAsType(source, R.id.pb_sending_chat_left, "field 'pb_sending_chat_left'", ProgressBar.class);
    target.iv_send_fail_chat_left = Utils.findRequiredViewAsType(source, R.id.iv_send_fail_chat_left, "field 'iv_send_fail_chat_left'", ImageView.class);
    // The right-side views are bound the same way. Both halves come from one row layout, so every
    // id of both halves must exist there.
    target.rl_chat_right = Utils.findRequiredViewAsType(source, R.id.rl_chat_right, "field 'rl_chat_right'", RelativeLayout.class);
    target.civ_portrait_right = Utils.findRequiredViewAsType(source, R.id.civ_portrait_right, "field 'civ_portrait_right'", CircleImageView.class);
    target.tv_nickname_right = Utils.findRequiredViewAsType(source, R.id.tv_nickname_right, "field 'tv_nickname_right'", TextView.class);
    target.tv_content_right_string = Utils.findRequiredViewAsType(source, R.id.tv_content_right_string, "field 'tv_content_right_string'", TextView.class);
    target.rl_picture_right = Utils.findRequiredViewAsType(source, R.id.rl_picture_right, "field 'rl_picture_right'", RelativeLayout.class);
    target.iv_content_right_picture = Utils.findRequiredViewAsType(source, R.id.iv_content_right_picture, "field 'iv_content_right_picture'", ImageView.class);
    target.iv_content_right_video_tag = Utils.findRequiredViewAsType(source, R.id.iv_content_right_video_tag, "field 'iv_content_right_video_tag'", ImageView.class);
    target.rl_voice_right = Utils.findRequiredViewAsType(source, R.id.rl_voice_right, "field 'rl_voice_right'", RelativeLayout.class);
    target.tv_content_right_voice = Utils.findRequiredViewAsType(source, R.id.tv_content_right_voice, "field 'tv_content_right_voice'", TextView.class);
    target.iv_content_right_voice = Utils.findRequiredViewAsType(source, R.id.iv_content_right_voice, "field 'iv_content_right_voice'", ImageView.class);
    target.tv_content_right_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_content_right_voice_time, "field 'tv_content_right_voice_time'", TextView.class);
    target.pb_sending_chat_right = Utils.findRequiredViewAsType(source, R.id.pb_sending_chat_right, "field 'pb_sending_chat_right'", ProgressBar.class);
    target.iv_send_fail_chat_right = Utils.findRequiredViewAsType(source, R.id.iv_send_fail_chat_right, "field 'iv_send_fail_chat_right'", ImageView.class);
    // The time header sits above the bubbles and is shared by both sides of the row.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_msg_state_right = Utils.findRequiredViewAsType(source, R.id.rl_msg_state_right, "field 'rl_msg_state_right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so the views can still be cleared after the field is
    // nulled.
    AllChatRecordFragment.ChatAdapter.ChatViewHolder target = this.target;
    // A second unbind fails fast with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. Bind code must not
    // read these fields after this point.
    target.rl_chat_left = null;
    target.civ_portrait_left = null;
    target.tv_nickname_left = null;
    target.tv_content_left_string = null;
    target.rl_picture_left = null;
    target.iv_content_left_picture = null;
    target.iv_content_left_video_tag = null;
    target.rl_voice_left = null;
    target.tv_content_left_voice = null;
    target.iv_content_left_voice = null;
    target.tv_content_left_voice_time = null;
    target.pb_sending_chat_left = null;
    target.iv_send_fail_chat_left = null;
    target.rl_chat_right = null;
    target.civ_portrait_right = null;
    target.tv_nickname_right = null;
    target.tv_content_right_string = null;
    target.rl_picture_right = null;
    target.iv_content_right_picture = null;
    target.iv_content_right_video_tag = null;
    target.rl_voice_right = null;
    target.tv_content_right_voice = null;
    target.iv_content_right_voice = null;
    target.tv_content_right_voice_time = null;
    target.pb_sending_chat_right = null;
    target.iv_send_fail_chat_right = null;
    target.tv_time = null;
    target.rl_msg_state_right = null;
  }
}
