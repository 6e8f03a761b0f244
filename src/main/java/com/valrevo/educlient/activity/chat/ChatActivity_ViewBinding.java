/*
 * Binds ChatActivity's 20 view fields by id and type, using the window's decor view as the root
 * when only the activity is given, and clears them all on unbind. Any id missing from the window's
 * views, or any view of the wrong class, makes the constructor throw, so the activity's layout
 * must contain every id listed here. The fields include two RecyclerViews, an EditText, an
 * AudioRecordButton and a FrameLayout among plain text and image views.
 */
package com.valrevo.educlient.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.chataudiomanager.AudioRecordButton;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The decor view is the window's root, so the lookups search everything the activity has set
    // as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // The lookups run in the order written. The first one that fails throws, and the fields after
    // it stay unset.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.rv_list_content = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rv_list_content'", RecyclerView.class);
    target.tv_net_state = Utils.findRequiredViewAsType(source, R.id.tv_net_state, "field 'tv_net_state'", TextView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    // arb_voice is bound as the custom AudioRecordButton class, so the element with this id must
    // be that class or a subclass.
    target.arb_voice = Utils.findRequiredViewAsType(source, R.id.arb_voice, "field 'arb_voice'", AudioRecordButton.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_expression = Utils.findRequiredViewAsType(source, R.id.iv_expression, "field 'iv_expression'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_send_content = Utils.findRequiredViewAsType(source, R.id.tv_send_content, "field 'tv_send_content'", TextView.class);
    target.rv_expression = Utils.findRequiredViewAsType(source, R.id.rv_expression, "field 'rv_expression'", RecyclerView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_picture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tv_picture'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_chat_record = Utils.findRequiredViewAsType(source, R.id.tv_chat_record, "field 'tv_chat_record'", TextView.class);
    // The last three fields are a RelativeLayout, a FrameLayout and an ImageView; changing one of
    // these classes in the layout means changing the type here too.
    target.rl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.rl_see_big_picture, "field 'rl_see_big_picture'", RelativeLayout.class);
    target.fl_see_big_picture = Utils.findRequiredViewAsType(source, R.id.fl_see_big_picture, "field 'fl_see_big_picture'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because the first one cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled in the same order, so the activity holds no view
    // references after unbinding.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_loading = null;
    target.rv_list_content = null;
    target.tv_net_state = null;
    target.iv_voice = null;
    target.arb_voice = null;
    target.et_content = null;
    target.iv_expression = null;
    target.iv_add = null;
    target.tv_send_content = null;
    target.rv_expression = null;
    target.ll_more = null;
    target.tv_photo = null;
    target.tv_picture = null;
    target.tv_order = null;
    target.tv_chat_record = null;
    target.rl_see_big_picture = null;
    target.fl_see_big_picture = null;
    target.iv_close = null;
  }
}
