/*
 * Shows a menu of chat-list actions as a full-width dialog fixed to the bottom of the screen. The
 * constructor binds the views, stores topStatus and calls initView, which sets the label on the
 * pin item and makes this dialog the click handler for all five items. onClick closes the dialog
 * on cancel and passes "top" to the listener when the pin item is tapped.
 */
package com.valrevo.educlient.dialog.chat;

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

public class OperateChatListDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_person_info)
    TextView tv_person_info;
    @BindView(R.id.tv_to_top)
    TextView tv_to_top;
    @BindView(R.id.tv_stop_chat)
    TextView tv_stop_chat;
    @BindView(R.id.tv_stop_all_chat)
    TextView tv_stop_all_chat;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    OnOperateListener listener;
    private int topStatus;

    /**
     * topStatus chooses the label of the pin item and must be known at construction, because
     * initView reads it once.
     */
    public OperateChatListDialog(@NonNull Context context, int theme, int topStatus) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_operate_chat_list);
        ButterKnife.bind(this);

        this.topStatus = topStatus;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);

        initView();
    }

    private void initView() {
        // A value of 0 shows the pin label and 1 shows the unpin label; any other value keeps the
        // text defined in the layout.
        if (topStatus == 0) {
            tv_to_top.setText("置顶");
        } else if (topStatus == 1) {
            tv_to_top.setText("取消置顶");
        }

        tv_person_info.setOnClickListener(this);
        tv_to_top.setOnClickListener(this);
        tv_stop_chat.setOnClickListener(this);
        tv_stop_all_chat.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_to_top:
                // The listener receives "top" whichever label is shown, and the dialog stays open,
                // so the caller must use its own state to choose between pinning and unpinning and
                // to close the dialog.
                listener.onOperationSelected("top");
                break;
        }
    }

    /**
     * Must be called before the pin item is tapped, because onClick calls the listener directly.
     */
    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }

    public interface OnOperateListener {
        void onOperationSelected(String operation);
    }
}
