/*
 * Binds the expression view holder's single tv_expression TextView under the given item view and
 * clears it on unbind. A missing id or a view that is not a TextView makes the constructor throw.
 */
package com.valrevo.educlient.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ChatActivity$ExpressionAdapter$ExpressionViewHolder_ViewBinding implements Unbinder {
  private ChatActivity.ExpressionAdapter.ExpressionViewHolder target;

  @UiThread
  public ChatActivity$ExpressionAdapter$ExpressionViewHolder_ViewBinding(ChatActivity.ExpressionAdapter.ExpressionViewHolder target,
      View source) {
    this.target = target;

    target.tv_expression = Utils.findRequiredViewAsType(source, R.id.tv_expression, "field 'tv_expression'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity.ExpressionAdapter.ExpressionViewHolder target = this.target;
    // A repeat unbind throws here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expression = null;
  }
}
