/*
 * Dialog built entirely in its constructor: untitled, with a transparent window background and the
 * dialog_voice layout, using the theme given by the caller.
 */
package com.valrevo.educlient.widget.chataudiomanager;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import com.valrevo.educlient.R;

/**
 * 录音时显示的对话框：录音中（rl_voice1）和松开取消（ll_voice2）两种状态，由 AudioRecordDialog 切换。
 */
public class VoiceDialog extends Dialog {

    public VoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_voice);
        // 录音由按钮的抬起结束，点外面不关闭
        setCanceledOnTouchOutside(false);
    }
}
