/*
 * Binds the group-row holder of the footprint list to its layout. The constructor resolves three
 * required views by id and type into the holder's fields, and unbind nulls them once. A second
 * unbind throws.
 */
package com.valrevo.educlient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class MyFootPrintActivity$FootAdapter$GroupHolder_ViewBinding implements Unbinder {
  private MyFootPrintActivity.FootAdapter.GroupHolder target;

  @UiThread
  public MyFootPrintActivity$FootAdapter$GroupHolder_ViewBinding(
      MyFootPrintActivity.FootAdapter.GroupHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so the group layout must contain all three views.
    target.iv_group_check = Utils.findRequiredViewAsType(source, R.id.iv_group_check, "field 'iv_group_check'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ll_select_layout = Utils.findRequiredViewAsType(source, R.id.ll_select_layout, "field 'll_select_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootPrintActivity.FootAdapter.GroupHolder target = this.target;
    // Nulling the target before clearing the fields makes a repeated unbind fail here rather than
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_group_check = null;
    target.tv_date = null;
    target.ll_select_layout = null;
  }
}
