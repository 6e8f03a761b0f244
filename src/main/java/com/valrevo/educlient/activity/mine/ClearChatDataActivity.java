/*
 * Shows the size of the app's folder under Android/data on external storage and its share of
 * device storage. The user can delete that folder's contents after a confirmation dialog. Unlike
 * ClearCacheActivity, it measures and clears a fixed path itself, using CacheUtil.getDirSize and
 * clearDirectory, and formats the byte count with CacheUtil.formatSize. initData fills the two
 * texts, and onClick sends the back arrow to finish and the button to showClearDialog. The
 * dialog's confirm handler clears the folder, re-measures it and resets the share text.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CacheUtil;
import com.valrevo.educlient.utils.CommonUtil;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 清空聊天数据
 */

public class ClearChatDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_phone_percentage)
    TextView tv_phone_percentage;
    @BindView(R.id.btn_clear_cache)
    Button btn_clear_cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_chat_data;
    }

    @Override
    protected void initData() {
        //界面初始化
        tv_common_title.setText("清除聊天中的数据");
        iv_common_back.setOnClickListener(this);
        btn_clear_cache.setOnClickListener(this);

        CommonUtil.setPriceTextType(this, tv_cache_size);

        //手机内存
        long totalMemory = CacheUtil.getTotalMemory(this);
        // The path is the external storage root plus the app's Android/data folder. The confirm
        // handler rebuilds the same path, so the two must change together.
        String appCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.valrevo.educlient/";
        long cacheSizeByte = CacheUtil.getDirSize(new File(appCacheDir));
        tv_cache_size.setText(CacheUtil.formatSize(cacheSizeByte));
        // A ratio under 0.001 prints "<0.1%". For example, 50 MB of 64 GB is 52428800 /
        // 68719476736 ≈ 0.00076, so the fixed text is shown.
        if ((double) cacheSizeByte / totalMemory < 0.001) {
            tv_phone_percentage.setText("占用手机<0.1%的储存空间");
        }else {
            // Example: 512 MB of 64 GB gives 536870912 / 68719476736 = 0.0078125, times 100 is
            // 0.78125, formatted as "0.78".
            double percent = (double) cacheSizeByte / totalMemory * 100;
            DecimalFormat format = new DecimalFormat("0.00");
            tv_phone_percentage.setText("占用手机" + format.format(percent) + "%的储存空间");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_clear_cache:
                showClearDialog();
                break;
        }
    }

    //显示清除聊天数据dialog
    private void showClearDialog() {
        // The message warns that images, video and voice are deleted too. The dialog is made
        // non-cancelable below, so only the confirm or cancel text closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText("提示");
        tv_dialog_text.setText("确定要清空聊天中的数据（包括图片，视频，语音）?");
        // The dialog is declared final so the confirm and cancel listeners can dismiss it.
        final AlertDialog dialog = builder.create();
        //需要设置一下透明底(系统自带Dialog有默认样式)
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //设置点击屏幕不能取消，只能通过取消、确定按钮。(这行代码设置点击区域外不可取消对话框)
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog closes first, and the deletion and re-measure run after it is
                // gone.
                dialog.dismiss();
                String appCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.valrevo.educlient/";
                File dir = new File(appCacheDir);
                // 清除缓存类代码
                CacheUtil.clearDirectory(dir);
                // The folder is measured again after clearing, so the size shows whatever
                // clearDirectory left behind. The share line is set to 0% without being
                // recomputed.
                long cacheSizeByte = CacheUtil.getDirSize(dir);
                tv_cache_size.setText(CacheUtil.formatSize(cacheSizeByte));
                tv_phone_percentage.setText("占用手机0%的储存空间");
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
