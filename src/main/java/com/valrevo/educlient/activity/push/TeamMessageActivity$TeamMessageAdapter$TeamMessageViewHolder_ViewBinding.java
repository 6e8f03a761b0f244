/*
 * Fills the two text views of one team message row from the row's inflated view, and sets them
 * back to null on unbind. ButterKnife.bind in the view holder's constructor causes this binding to
 * run. A second unbind throws.
 */
package com.valrevo.educlient.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class TeamMessageActivity$TeamMessageAdapter$TeamMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Keeping it lets unbind clear those fields and detect a
   * repeated call.
   */
  private TeamMessageActivity.TeamMessageAdapter.TeamMessageViewHolder target;

  @UiThread
  public TeamMessageActivity$TeamMessageAdapter$TeamMessageViewHolder_ViewBinding(TeamMessageActivity.TeamMessageAdapter.TeamMessageViewHolder target, View source) {
    this.target = target;

    // Both views must exist under the row view with these ids and types, or ButterKnife throws and
    // names the field.
    target.tv_team_time = Utils.findRequiredViewAsType(source, R.id.tv_team_time, "field 'tv_team_time'", TextView.class);
    target.tv_team_message = Utils.findRequiredViewAsType(source, R.id.tv_team_message, "field 'tv_team_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMessageActivity.TeamMessageAdapter.TeamMessageViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_team_time = null;
    target.tv_team_message = null;
  }
}
