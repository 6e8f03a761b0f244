/*
 * Binds the four footer views of a LoadMoreWrapper.FooterViewHolder by resource id when
 * constructed, and sets them back to null on unbind. The holder reference is dropped on the first
 * unbind, so a second unbind is rejected.
 */
package com.valrevo.educlient.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class LoadMoreWrapper$FooterViewHolder_ViewBinding implements Unbinder {
  private LoadMoreWrapper.FooterViewHolder target;

  @UiThread
  public LoadMoreWrapper$FooterViewHolder_ViewBinding(LoadMoreWrapper.FooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is absent or of another class. The
    // footer layout therefore needs all four ids with these widget types.
    target.ll_load_more = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'll_load_more'", LinearLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreWrapper.FooterViewHolder target = this.target;
    // target was nulled by the first unbind, so calling unbind again ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_load_more = null;
    target.pb_loading = null;
    target.tv_loading = null;
    target.ll_end = null;
  }
}
