/*
 * Shows a bottom-anchored sheet where the user picks one of two course states, either started or
 * not started. The choice is reported as a Chinese label string to the listener given through
 * setListener, and the sheet then closes. Unlike the other sheets, it keeps the theme's window
 * title feature and background. The listener must be set before the user taps an option, because
 * onClick calls it directly.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

public class ClassStatusDialog extends Dialog implements View.OnClickListener{
    private Context context;

    @BindView(R.id.tv_teach)
    TextView tv_teach;
    @BindView(R.id.tv_no_teach)
    TextView tv_no_teach;

    OnStatusSelectedListener listener;

    public ClassStatusDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
        setContentView(R.layout.class_status_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置位置
        layoutParams.gravity = Gravity.BOTTOM;
        // Applies the full-width, wrapped-height, bottom-aligned attributes set above.
        onWindowAttributesChanged(layoutParams);
        setupListeners();
    }

    private void setupListeners(){
        tv_teach.setOnClickListener(this);
        tv_no_teach.setOnClickListener(this);
    }

    public void setListener(OnStatusSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_teach:
                // The listener receives the display label itself, "已开课" or "未开课", not a code.
                listener.onStatusSelected("已开课");
                break;
            case R.id.tv_no_teach:
                listener.onStatusSelected("未开课");
                break;
        }
        // Runs for every click handled here, so the sheet closes after either choice.
        dismiss();
    }

    /**
     * Implemented by the caller to receive the chosen status label.
     */
    public interface OnStatusSelectedListener{
        void onStatusSelected(String status);
    }
}
