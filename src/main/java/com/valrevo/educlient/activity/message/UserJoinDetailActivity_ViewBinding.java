/*
 * Connects UserJoinDetailActivity's @BindView fields to their views for ButterKnife. The
 * constructor looks up each id in the source view and assigns the view to the matching field, and
 * unbind sets those same fields back to null. The binding holds the activity in target until
 * unbind, and unbind succeeds only once.
 */
package com.valrevo.educlient.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserJoinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to tell a first call from a repeated
   * one.
   */
  private UserJoinDetailActivity target;

  /**
   * Uses the window's decor view as the source, so the lookups search the whole view tree of the
   * activity.
   */
  @UiThread
  public UserJoinDetailActivity_ViewBinding(UserJoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJoinDetailActivity_ViewBinding(UserJoinDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call needs the id to exist under source and the view to be of
    // the given class; the quoted field description goes into the exception message when either
    // check fails.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_opreator = Utils.findRequiredViewAsType(source, R.id.tv_opreator, "field 'tv_opreator'", TextView.class);
    target.tv_add_type = Utils.findRequiredViewAsType(source, R.id.tv_add_type, "field 'tv_add_type'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_message_layout = Utils.findRequiredViewAsType(source, R.id.rl_message_layout, "field 'rl_message_layout'", RelativeLayout.class);
    target.ll_user_layout = Utils.findRequiredViewAsType(source, R.id.ll_user_layout, "field 'll_user_layout'", LinearLayout.class);
    target.ll_apply_layout = Utils.findRequiredViewAsType(source, R.id.ll_apply_layout, "field 'll_apply_layout'", LinearLayout.class);
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.tv_label_name = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tv_label_name'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJoinDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    // Dropping each view reference lets the views be released with the activity; any use of these
    // fields after this point sees null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_school_name = null;
    target.tv_class_name = null;
    target.tv_opreator = null;
    target.tv_add_type = null;
    target.tv_status = null;
    target.civ_icon = null;
    target.rl_get_net_again = null;
    target.rl_loading_gray = null;
    target.rl_message_layout = null;
    target.ll_user_layout = null;
    target.ll_apply_layout = null;
    target.tv_post_name = null;
    target.tv_label_name = null;
    target.tv_bottom = null;
    target.tv_name = null;
  }
}
