/*
 * Looks up five search-screen views by resource id, stores them in the activity's package-visible
 * fields, and clears them again in unbind. The one-argument constructor searches the activity's
 * window, and the two-argument one searches any root view it is given. Every lookup is required,
 * so construction fails with the quoted field name in the error when a view is missing.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrganzationSearchActivity_ViewBinding implements Unbinder {
  private OrganzationSearchActivity target;

  @UiThread
  public OrganzationSearchActivity_ViewBinding(OrganzationSearchActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganzationSearchActivity_ViewBinding(OrganzationSearchActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.tfl_layout = Utils.findRequiredViewAsType(source, R.id.tfl_layout, "field 'tfl_layout'", TagFlowLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganzationSearchActivity target = this.target;
    // unbind may run only once per binding: the first call clears target, so a second call finds
    // it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at once rather than nulling
    // the fields a second time.
    this.target = null;

    target.iv_close = null;
    target.iv_delete = null;
    target.et_search_text = null;
    target.tfl_layout = null;
    target.tv_search = null;
  }
}
