/*
 * One lazily created instance owns the MediaRecorder and the path of the current file.
 * prepareAudio sets up a new file and recorder, and getVoiceLevel reads the recorder only while
 * isPrepared is true. release or cancel ends the recording, and cancel also deletes the file and
 * clears the path. isPrepared becomes true only after start succeeds and is cleared before the
 * recorder is stopped.
 */
package com.valrevo.educlient.widget.chataudiomanager;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音管理：用 MediaRecorder 把语音录成 amr 文件，放在给定的目录下。录音开始后回调 onAudioPrepared。
 */
public class AudioManager {

    private static AudioManager instance;

    private MediaRecorder recorder;
    private String dir;
    private String currentFilePath;
    private boolean isPrepared;
    private AudioStageListener listener;

    private AudioManager(String dir) {
        this.dir = dir;
    }

    /**
     * dir counts only on the first call; later calls return the existing instance whatever dir
     * they pass.
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (instance == null) {
            instance = new AudioManager(dir);
        }
        return instance;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        this.listener = listener;
    }

    /**
     * 准备并开始录音。失败（如没有录音权限）时不回调，也不留下文件。
     */
    public void prepareAudio() {
        isPrepared = false;
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file name.
        File file = new File(folder, "voice_" + System.currentTimeMillis() + ".amr");
        currentFilePath = file.getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            isPrepared = true;
        } catch (Exception e) {
            e.printStackTrace();
            cancel();
            return;
        }
        if (listener != null) {
            listener.onAudioPrepared();
        }
    }

    /**
     * 当前音量等级，1 到 maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            // For example, with maxLevel 7, an amplitude of 0 gives 1, and 32767 gives
            // 7*32767/32768 = 6 in integer division, plus 1, which is 7.
            try {
                // getMaxAmplitude 的范围是 0-32767
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    /**
     * 结束录音，保留文件
     */
    public void release() {
        isPrepared = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音时间太短时 stop 会抛异常
                e.printStackTrace();
            }
            // Runs even when stop threw, so the recorder is always freed.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 结束录音并删除文件
     */
    public void cancel() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            // Cleared so that getCurrentFilePath returns null once the recording is discarded.
            currentFilePath = null;
        }
    }

    public interface AudioStageListener {
        void onAudioPrepared();
    }
}
