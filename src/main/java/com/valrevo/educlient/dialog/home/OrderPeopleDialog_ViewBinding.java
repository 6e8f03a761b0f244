/*
 * Assigns each bound field of OrderPeopleDialog by id from the dialog's window: the header views,
 * the member list and its container, the title and the close icon. unbind nulls them all again.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderPeopleDialog_ViewBinding implements Unbinder {
  private OrderPeopleDialog target;

  @UiThread
  public OrderPeopleDialog_ViewBinding(OrderPeopleDialog target) {
    // The one-argument form searches the decor view, which holds these views only after
    // setContentView in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPeopleDialog_ViewBinding(OrderPeopleDialog target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong view type throws with the quoted field
    // name in the message, so the dialog layout must contain all seven views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.ll_people_layout = Utils.findRequiredViewAsType(source, R.id.ll_people_layout, "field 'll_people_layout'", LinearLayout.class);
    target.rv_people = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rv_people'", RecyclerView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPeopleDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no references to its views, so any later use of these fields
    // finds null.
    target.tv_title = null;
    target.tv_name = null;
    target.tv_time = null;
    target.civ_icon = null;
    target.ll_people_layout = null;
    target.rv_people = null;
    target.iv_close = null;
  }
}
