/*
 * Connects the row views of a push-message list item to the fields of its view holder, and later
 * releases them. The constructor looks up each required view by id in the inflated row, casts it
 * to its declared type and stores it in the holder. unbind clears the holder reference and every
 * field. The holder's constructor starts this binding through ButterKnife.bind, so every id listed
 * here must exist in the row layout before any holder is built.
 */
package com.valrevo.educlient.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PushMessageActivity$PushMessageAdapter$PushMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a second unbind can be detected.
   */
  private PushMessageActivity.PushMessageAdapter.PushMessageViewHolder target;

  /**
   * Runs on the main thread because it reads the view hierarchy of source. When called through the
   * holder, source is the row's itemView.
   */
  @UiThread
  public PushMessageActivity$PushMessageAdapter$PushMessageViewHolder_ViewBinding(PushMessageActivity.PushMessageAdapter.PushMessageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from source
    // or the view has another class. A layout missing any of these ids therefore fails as soon as
    // the row is created, not on first use.
    target.tv_push_time = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tv_push_time'", TextView.class);
    target.civ_push_portrait = Utils.findRequiredViewAsType(source, R.id.civ_push_portrait, "field 'civ_push_portrait'", CircleImageView.class);
    target.tv_push_name = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'tv_push_name'", TextView.class);
    target.tv_push_type = Utils.findRequiredViewAsType(source, R.id.tv_push_type, "field 'tv_push_type'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.tv_one_right = Utils.findRequiredViewAsType(source, R.id.tv_one_right, "field 'tv_one_right'", TextView.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.tv_two_right = Utils.findRequiredViewAsType(source, R.id.tv_two_right, "field 'tv_two_right'", TextView.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.tv_three_right = Utils.findRequiredViewAsType(source, R.id.tv_three_right, "field 'tv_three_right'", TextView.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.tv_four_right = Utils.findRequiredViewAsType(source, R.id.tv_four_right, "field 'tv_four_right'", TextView.class);
    target.ll_five = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'll_five'", LinearLayout.class);
    target.tv_five_right = Utils.findRequiredViewAsType(source, R.id.tv_five_right, "field 'tv_five_right'", TextView.class);
    target.ll_six = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'll_six'", LinearLayout.class);
    target.tv_six_right = Utils.findRequiredViewAsType(source, R.id.tv_six_right, "field 'tv_six_right'", TextView.class);
    target.ll_seven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'll_seven'", LinearLayout.class);
    target.tv_seven_right = Utils.findRequiredViewAsType(source, R.id.tv_seven_right, "field 'tv_seven_right'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read once and cleared before its fields are nulled, so calling unbind twice
    // throws instead of doing nothing.
    PushMessageActivity.PushMessageAdapter.PushMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping the row's views reachable.
    target.tv_push_time = null;
    target.civ_push_portrait = null;
    target.tv_push_name = null;
    target.tv_push_type = null;
    target.ll_one = null;
    target.tv_one_right = null;
    target.ll_two = null;
    target.tv_two_right = null;
    target.ll_three = null;
    target.tv_three_right = null;
    target.ll_four = null;
    target.tv_four_right = null;
    target.ll_five = null;
    target.tv_five_right = null;
    target.ll_six = null;
    target.tv_six_right = null;
    target.ll_seven = null;
    target.tv_seven_right = null;
    target.tv_notice = null;
  }
}
