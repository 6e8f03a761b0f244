/*
 * Shows a centered dialog with no title and a transparent background; its single tv_sure button
 * dismisses it, and its content comes from the group_rules_dialog layout.
 */
package com.valrevo.educlient.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

public class GroupRulesDialog extends Dialog {

    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private Context context;

    public GroupRulesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.group_rules_dialog);
        // Binding must follow setContentView, since tv_sure is found in the content that was just
        // set.
        ButterKnife.bind(this);

        this.context = context;
        // WRAP_CONTENT with CENTER gravity sizes the window to its content and centers it, and
        // onWindowAttributesChanged applies the change.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        initViews();
    }

    private void initViews() {

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }
}
