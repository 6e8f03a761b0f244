/*
 * Looks up six views of MainActivity by resource id, stores them in the activity's fields, and
 * clears those fields again on unbind. One constructor searches the window's decor view; the other
 * searches any root view it is given. The target field shows whether bindings are live, so unbind
 * can succeed only once.
 */
package com.valrevo.educlient.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so this needs the activity's content already
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and of that type; the quoted field text goes into the
    // error raised when one is missing. vp_content is read from the id nsvp_content, not an id
    // with its own name.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.nsvp_content, "field 'vp_content'", NoScrollViewPager.class);
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.iv_come_top = Utils.findRequiredViewAsType(source, R.id.iv_come_top, "field 'iv_come_top'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rl_no_net = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'rl_no_net'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;
    target.rg_main = null;
    target.rb_home = null;
    target.iv_come_top = null;
    target.tv_num = null;
    target.rl_no_net = null;
  }
}
