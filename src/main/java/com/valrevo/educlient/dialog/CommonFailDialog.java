/*
 * Builds and wires the whole dialog in its constructor: it sets a titleless, transparent window,
 * inflates the layout, binds the views, fills title and message, and hooks OK and cancel to one
 * ResultListener. The listener field is read only when an event fires, so setListener can be
 * called any time before the user acts.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

/**
 * Message dialog with an optional title and a single OK button. OK reports true, cancelling
 * (back key) reports false.
 */
public class CommonFailDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    ResultListener listener;

    public CommonFailDialog(@NonNull Context context, int themeResId, String message, boolean haveTitle, String title) {
        super(context, themeResId);
        // Android requires this before setContentView; called later it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.dialog_common_fail);
        // Binding has to follow setContentView, because the views come from the inflated layout,
        // and the setText calls below rely on it.
        ButterKnife.bind(this);
        tv_message.setText(message);
        tv_title.setText(title);
        tv_title.setVisibility(haveTitle ? View.VISIBLE : View.GONE);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() does not fire the cancel listener, so OK reports only true and never a
                // second, false result.
                dismiss();
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(boolean result);
    }
}
