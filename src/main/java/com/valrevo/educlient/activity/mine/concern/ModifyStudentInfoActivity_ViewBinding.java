/*
 * Fills the four view fields of the interaction-number screen and clears them on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.educlient.R;

public class ModifyStudentInfoActivity_ViewBinding implements Unbinder {
    private ModifyStudentInfoActivity target;

    @UiThread
    public ModifyStudentInfoActivity_ViewBinding(ModifyStudentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyStudentInfoActivity_ViewBinding(ModifyStudentInfoActivity target, View source) {
        this.target = target;
        // Each required lookup throws an exception naming the field if the id is missing or has
        // another view type, so et_content must stay an EditText in the layout.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyStudentInfoActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.tv_save = null;
        target.et_content = null;
    }
}
