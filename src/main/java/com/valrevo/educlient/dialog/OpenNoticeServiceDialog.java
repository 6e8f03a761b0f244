/*
 * Shows a titleless, non-cancelable two-button prompt on a transparent window and turns the tap
 * into one boolean for the listener set through setListener. The constructor inflates the layout,
 * binds both buttons and registers the dialog itself as their click handler, so onClick sees
 * either tap.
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
 * 提示用户开启应用通知服务。右边按钮（去开启）回调 true，左边按钮（暂不开启）回调 false。
 * 不可取消，必须选择其一。
 */
public class OpenNoticeServiceDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_open)
    TextView tv_open;

    OnChoiceListener listener;

    public OpenNoticeServiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_open_notice_service);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(this);
        tv_open.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the callback runs, so the listener can open another screen;
        // with no listener set, a tap only closes it.
        dismiss();
        if (listener != null) {
            // Any id other than tv_open, here tv_cancel, reports false.
            listener.onChoice(view.getId() == R.id.tv_open);
        }
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onChoice(boolean rightBtnFlag);
    }
}
