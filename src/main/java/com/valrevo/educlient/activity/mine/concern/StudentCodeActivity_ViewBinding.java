/*
 * Binds the views of StudentCodeActivity's layout to the activity's fields, and clears them again
 * on unbind. The constructor resolves every field by id under a root view before the activity uses
 * them. unbind can succeed only once, because it clears its own target first.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class StudentCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. A null value means unbind has already run.
   */
  private StudentCodeActivity target;

  @UiThread
  public StudentCodeActivity_ViewBinding(StudentCodeActivity target) {
    // Searching from the decor view requires the activity's content view to be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCodeActivity_ViewBinding(StudentCodeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name
    // appears in that message.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    // The layout found here is the one whose drawing cache the activity saves to the gallery.
    target.rl_code_layout = Utils.findRequiredViewAsType(source, R.id.rl_code_layout, "field 'rl_code_layout'", RelativeLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    // iv_icon holds the logo overlay that the activity shows or hides depending on whether the
    // server returned a logo.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCodeActivity target = this.target;
    // A repeat call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten bound fields are nulled, so the activity keeps no references to the views after
    // unbinding.
    target.iv_common_back = null;
    target.iv_head_icon = null;
    target.iv_code = null;
    target.tv_name = null;
    target.tv_describe = null;
    target.tv_save = null;
    target.rl_code_layout = null;
    target.tv_code = null;
    target.rl_get_net_again = null;
    target.iv_icon = null;
  }
}
