/*
 * Looks up four views in a TeamMessageActivity's layout, stores them in the activity's fields, and
 * sets those fields back to null on unbind. The one-argument constructor searches the whole window
 * through its decor view. A binding can be unbound only once.
 */
package com.valrevo.educlient.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class TeamMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as used
   * up.
   */
  private TeamMessageActivity target;

  @UiThread
  public TeamMessageActivity_ViewBinding(TeamMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMessageActivity_ViewBinding(TeamMessageActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with that id and type under source. If it does not, ButterKnife
    // throws, and the quoted field name appears in its message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.srf_team_message = Utils.findRequiredViewAsType(source, R.id.srf_team_message, "field 'srf_team_message'", SwipeRefreshLayout.class);
    target.rv_team_message = Utils.findRequiredViewAsType(source, R.id.rv_team_message, "field 'rv_team_message'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMessageActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.srf_team_message = null;
    target.rv_team_message = null;
  }
}
