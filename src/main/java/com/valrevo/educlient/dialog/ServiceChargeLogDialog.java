/*
 * Opens a titleless, transparent, full-width bottom sheet holding one delete button. A tap on it
 * closes the sheet and then tells the listener from setListener to go ahead.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

/**
 * Bottom sheet with a single delete action. Tapping it reports true; tapping outside only closes.
 */
public class ServiceChargeLogDialog extends Dialog {

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    OnDeleteConfirmListener listener;

    public ServiceChargeLogDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_service_charge_log);
        ButterKnife.bind(this);
        // The window attributes are changed after setContentView and applied with
        // onWindowAttributesChanged, so the sheet spans the width and sits at the bottom.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the callback runs after the sheet starts closing; without a
                // listener, the tap only closes it.
                dismiss();
                if (listener != null) {
                    // This handler only ever passes true.
                    listener.onConfirm(true);
                }
            }
        });
    }

    public void setListener(OnDeleteConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteConfirmListener {
        void onConfirm(boolean iConfirm);
    }
}
