/*
 * Assigns OperateChatListDialog's five TextView fields by looking up each layout id and checking
 * the view's type, then sets those fields back to null on unbind. Each lookup requires its view to
 * exist in the layout and to be a TextView, and the description string names the field in any
 * resulting error.
 */
package com.valrevo.educlient.dialog.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OperateChatListDialog_ViewBinding implements Unbinder {
  private OperateChatListDialog target;

  @UiThread
  public OperateChatListDialog_ViewBinding(OperateChatListDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateChatListDialog_ViewBinding(OperateChatListDialog target, View source) {
    this.target = target;

    target.tv_person_info = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tv_person_info'", TextView.class);
    target.tv_to_top = Utils.findRequiredViewAsType(source, R.id.tv_to_top, "field 'tv_to_top'", TextView.class);
    target.tv_stop_chat = Utils.findRequiredViewAsType(source, R.id.tv_stop_chat, "field 'tv_stop_chat'", TextView.class);
    target.tv_stop_all_chat = Utils.findRequiredViewAsType(source, R.id.tv_stop_all_chat, "field 'tv_stop_all_chat'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OperateChatListDialog target = this.target;
    // A null target marks a finished unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_person_info = null;
    target.tv_to_top = null;
    target.tv_stop_chat = null;
    target.tv_stop_all_chat = null;
    target.tv_cancel = null;
  }
}
