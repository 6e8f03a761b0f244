/*
 * Connects an OrganzationDescriptionActivity to its layout's views by writing each looked-up view
 * into the matching activity field, and clears those fields again on unbind. The lookups throw if
 * an id is missing or its view has the wrong class, so the layout must provide all of them. The
 * target field records whether the bindings are live, and unbind may be called only once.
 */
package com.valrevo.educlient.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class OrganzationDescriptionActivity_ViewBinding implements Unbinder {
  private OrganzationDescriptionActivity target;

  @UiThread public OrganzationDescriptionActivity_ViewBinding(OrganzationDescriptionActivity target) {
    // The decor view is used as the root, so ids anywhere in the window are found. The content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OrganzationDescriptionActivity_ViewBinding(OrganzationDescriptionActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is absent. The quoted text only names the field in
    // that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.iv_course_logo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'iv_course_logo'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The description view is bound as a framework WebView, whose settings the activity configures
    // later when there is text to show.
    target.wb_des = Utils.findRequiredViewAsType(source, R.id.wb_des, "field 'wb_des'", WebView.class);
    target.tv_campus_name = Utils.findRequiredViewAsType(source, R.id.tv_campus_name, "field 'tv_campus_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganzationDescriptionActivity target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. A field added above needs a matching
    // line here.
    target.iv_common_back = null;
    target.iv_course_logo = null;
    target.tv_common_title = null;
    target.tv_school_name = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_empty = null;
    target.wb_des = null;
    target.tv_campus_name = null;
  }
}
