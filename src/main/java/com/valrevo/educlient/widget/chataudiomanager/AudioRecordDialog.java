/*
 * Manages the voice-recording dialog. show builds a new VoiceDialog, loads an animated guide image
 * into it and keeps references to its recording and cancel layouts. The other methods swap those
 * two layouts, show a toast and close the dialog, or close it outright. Each method other than
 * show does nothing unless a dialog exists and is showing, so calls made before show or after a
 * dismissal are ignored.
 */
package com.valrevo.educlient.widget.chataudiomanager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.MessageUtils;

public class AudioRecordDialog {

    private Context context;
    private VoiceDialog dialog;
    private LinearLayout cancelLayout;
    private RelativeLayout recordLayout;

    public AudioRecordDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Each call builds a new VoiceDialog and replaces the reference held in dialog.
        dialog = new VoiceDialog(context, R.style.NewDialog);
        recordLayout = (RelativeLayout)dialog.findViewById(R.id.rl_voice1);
        ImageView guide = (ImageView) dialog.findViewById(R.id.dialog_voice);
        // Boxing the id to Integer makes Glide load it as a drawable resource, which lets the
        // animated image play.
        Glide.with(context).load(Integer.valueOf(R.drawable.gif_voice_record)).into(guide);
        cancelLayout = (LinearLayout) dialog.findViewById(R.id.ll_voice2);
        dialog.show();
    }

    /**
     * 正常录制的ui
     */
    public void showRecordHint() {
        if (dialog != null && dialog.isShowing()) {
            recordLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 想要取消的ui
     */
    public void showCancelHint() {
        if (dialog != null && dialog.isShowing()) {
            recordLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提示录制时间过短
     */
    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            MessageUtils.showToast(context, "录音时间过短");
            // Closes the dialog without clearing the field, so a later dismiss() finds it not
            // showing and does nothing.
            dialog.dismiss();
        }
    }

    /**
     * 提示录制时间超过60s
     */
    public void showTooLong() {
        if (dialog != null && dialog.isShowing()) {
            MessageUtils.showToast(context, "录音时间不能超过60s");
            dialog.dismiss();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference turns the hint and volume calls into no-ops until show runs
            // again.
            dialog = null;
        }
    }

    /**
     * 根据音量查找对应的图片资源
     */
    public void showVolume(int level) {
        if (dialog != null && dialog.isShowing()) {
            // The resource name is "v" followed by the level, for example level 3 looks up "v3" in
            // mipmap.
            context.getResources().getIdentifier("v" + level,
                    "mipmap", context.getPackageName());
        }
    }

}
