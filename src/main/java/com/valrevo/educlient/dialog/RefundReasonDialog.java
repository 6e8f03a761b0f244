/*
 * Builds a titleless, transparent dialog stretched to full width and pinned to the bottom. Every
 * row of the reason list and the cancel button share one click handler, which passes the row's
 * text to the listener set with setListener.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

/**
 * Bottom sheet listing the refund reasons of the layout. A tap reports the reason's label and
 * closes the sheet; cancel only closes it.
 */
public class RefundReasonDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.ll_reasons)
    LinearLayout ll_reasons;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    OnReasonSelectedListener listener;

    public RefundReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_refund_reason);
        ButterKnife.bind(this);
        // The window's own attributes are edited and pushed back with onWindowAttributesChanged;
        // MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity make the sheet span the
        // window's bottom edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置位置
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);
        // Only direct children of ll_reasons get the listener, so a reason added to the layout
        // needs no code change, while views nested inside a child are not wired.
        for (int i = 0; i < ll_reasons.getChildCount(); i++) {
            ll_reasons.getChildAt(i).setOnClickListener(this);
        }
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.tv_cancel && listener != null) {
            // Each reason child is cast to TextView, and its displayed text is what the caller
            // receives, so the label in the layout is the reported value.
            listener.onReasonSelected(((TextView) view).getText().toString());
        }
        // Runs for cancel and reasons alike, and also when no listener is set.
        dismiss();
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason);
    }
}
