/*
 * Shows a message dialog with an optional title and an optional cancel button. All content is
 * fixed in the constructor. OK closes the dialog and then tells the listener, if one is set, with
 * true. Cancel only closes, so the listener is never told about a cancel.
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

public class CommonDialog extends Dialog {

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

    private String message;

    OnConfirmListener listener;

    public CommonDialog(@NonNull Context context, int themeResId, String message, boolean haveTitle, String title, boolean haveCancel) {
        super(context, themeResId);
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);
        this.message = message;
        tv_message.setText(this.message);
        // The title text is set even when it is hidden below.
        tv_title.setText(title);
        if (haveTitle) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the title but keeps its space in the layout, unlike GONE.
            tv_title.setVisibility(View.INVISIBLE);
        }
        if (haveCancel) {
            v_line.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the divider and the cancel button from the layout entirely.
            v_line.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is optional; without one, OK only closes the dialog.
                if(listener!=null){
                    listener.onConfirm(true);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        /**
         * This class only ever passes true.
         */
        public void onConfirm(boolean confirm);
    }

}
