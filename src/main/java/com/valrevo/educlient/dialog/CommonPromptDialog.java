/*
 * Sets up the whole prompt in its constructor: titleless transparent window, layout, bound views,
 * texts and visibilities, then both buttons route to onClick. Every click dismisses first; onClick
 * then checks the id, so cancel, the back key and a missing listener all end without a callback.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

/**
 * Prompt with an optional title, caller-given button texts and an optional cancel button. Only the
 * confirm button reaches the listener.
 */
public class CommonPromptDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    ConfirmListener listener;

    public CommonPromptDialog(@NonNull Context context, int themeResId, String message, boolean haveTitle, String title,
                              String cancelText, String confirmText, boolean haveCancel) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.dialog_common_prompt);
        ButterKnife.bind(this);
        tv_message.setText(message);
        tv_title.setText(title);
        // Title text is set even when hidden, so the same instance can be built with or without a
        // title using identical calls.
        tv_title.setVisibility(haveTitle ? View.VISIBLE : View.GONE);
        tv_cancel.setText(cancelText);
        tv_ok.setText(confirmText);
        // Divider and cancel button follow the same haveCancel flag, so with haveCancel false only
        // OK shows and no divider is left beside it.
        v_line.setVisibility(haveCancel ? View.VISIBLE : View.GONE);
        tv_cancel.setVisibility(haveCancel ? View.VISIBLE : View.GONE);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the id check means the dialog closes whichever button was pressed,
        // even when no listener is set.
        dismiss();
        if (view.getId() == R.id.tv_ok && listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
