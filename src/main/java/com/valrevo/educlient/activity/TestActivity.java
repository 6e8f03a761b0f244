/*
 * Checks for storage and audio-recording permissions and opens PermissionsActivity with request
 * code 0 when any is missing. It then logs the length and file path of each finished recording and
 * starts playing one fixed voice file. Opening the permission screen does not stop initData, so
 * the listener and playback are set up whether or not the permissions are granted.
 */
package com.valrevo.educlient.activity;

import android.media.MediaPlayer;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.permission.PermissionChecker2;
import com.valrevo.educlient.permission.PermissionsActivity;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.widget.chataudiomanager.AudioPlayer;
import com.valrevo.educlient.widget.chataudiomanager.AudioRecordButton;

public class TestActivity extends BaseActivity {
    @BindView(R.id.arb_voice)
    AudioRecordButton arb_voice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {
        permissionHelper = new PermissionChecker2(this);
        // 缺少权限时, 进入权限配置页面
        if (permissionHelper.hasMissingPermission(PERMISSIONS)) {
            startPermissionActivity();
        }
        arb_voice.setAudioFinishRecorderListener(new AudioRecordButton.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(float audioTime, String audioPath) {
                LogUtil.isE("录音时长是：" + audioTime);
                LogUtil.isE("录音文件的路径是：" + audioPath);
            }
        });
        // The path is fixed under the app's external data voice folder. Playback starts as soon as
        // initData runs, and the completion callback does nothing.
        AudioPlayer.play("/storage/emulated/0/Android/data/com.valrevo.educlient/voice/voice_1593592178434.amr", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                
            }
        });

    }

    /**
     * Permission
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"};

    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    private PermissionChecker2 permissionHelper;

    /**
     * Opens the permission screen for the same PERMISSIONS array checked in initData, tagged with
     * PERMISSION_REQUEST_CODE.
     */
    private void startPermissionActivity() {
        PermissionsActivity.startActivityForResult(this, PERMISSION_REQUEST_CODE, PERMISSIONS);
    }
}
