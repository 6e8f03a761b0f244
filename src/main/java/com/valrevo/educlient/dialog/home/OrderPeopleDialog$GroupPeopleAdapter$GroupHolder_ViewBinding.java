/*
 * Fills the four view fields of a member-row holder from the inflated row view and clears them
 * again on unbind. There is only a constructor that takes the root view explicitly, because a view
 * holder has no window of its own to search.
 */
package com.valrevo.educlient.dialog.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderPeopleDialog$GroupPeopleAdapter$GroupHolder_ViewBinding implements Unbinder {
  private OrderPeopleDialog.GroupPeopleAdapter.GroupHolder target;

  @UiThread
  public OrderPeopleDialog$GroupPeopleAdapter$GroupHolder_ViewBinding(OrderPeopleDialog.GroupPeopleAdapter.GroupHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the row layout must contain all four ids with matching view
    // types, or binding throws with the field name.
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // view_line is declared as a plain View, so the untyped lookup is enough.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPeopleDialog.GroupPeopleAdapter.GroupHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_icon = null;
    target.tv_name = null;
    target.tv_time = null;
    target.view_line = null;
  }
}
