/*
 * A hold-to-talk button that records a voice clip while the finger is held down. A long click asks
 * the shared AudioManager to prepare recording. Its onAudioPrepared callback posts a message that
 * shows the dialog and starts a timer thread. The timer adds 0.1 s every 100 ms and posts volume
 * updates, plus a timeout message from 60 s on; the handler processes all of these. Lifting the
 * finger rejects a too-short clip, finishes it and reports the length and file path, or cancels
 * it. The flags recording, longPressed, seconds and aborted are shared by the touch path, the
 * handler and the timer, and reset clears them after each gesture.
 */
package com.valrevo.educlient.widget.chataudiomanager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioRecordButton extends AppCompatTextView implements AudioManager.AudioStageListener {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_CANCEL = 3;
    /**
     * Pixels the finger may move above the top or below the bottom edge before the gesture counts
     * as a cancel; there is no horizontal margin.
     */
    private static final int CANCEL_MARGIN = 50;

    private static final int MSG_START_RECORD = 0x110;
    private static final int MSG_VOICE_LEVEL = 0x111;
    private static final int MSG_DISMISS_DIALOG = 0x112;
    private static final int MSG_RECORD_TIMEOUT = 0x113;

    private int state = STATE_NORMAL;
    private boolean recording = false;
    private boolean longPressed;
    /**
     * Elapsed recording time in 0.1 s steps, written by the timer thread and read by the touch
     * handling.
     */
    private float seconds = 0;
    /**
     * Cleared when recording starts and set again by reset. While true, finishRecording skips the
     * listener and ACTION_UP only restores the normal text, so a clip ended by the 60 s timeout is
     * not finished a second time when the finger lifts.
     */
    private boolean aborted;
    private OnRecordFinishListener finishListener;

    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Loops until reset clears recording; each pass sleeps 100 ms, so 10 passes add 1.0 s.
            while (recording) {
                try {
                    Thread.sleep(100);
                    seconds += 0.1f;
                    // Once seconds reaches 60 the timeout message is posted on every tick until
                    // the handler's reset stops the loop.
                    if (seconds >= 60) { //超过60秒结束录音
                        handler.sendEmptyMessage(MSG_RECORD_TIMEOUT);
                    }
                    handler.sendEmptyMessage(MSG_VOICE_LEVEL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_RECORD:
                    recordDialog.show();
                    recording = true;
                    aborted = false;
                    // The timer starts only after recording is set true, because the loop exits at
                    // once while it is false.
                    new Thread(timerTask).start();
                    break;
                case MSG_VOICE_LEVEL:
                    recordDialog.showVolume(audioManager.getVoiceLevel(7));
                    break;
                case MSG_DISMISS_DIALOG:
                    recordDialog.dismiss();
                    break;
                case MSG_RECORD_TIMEOUT:
                    // The clip is reported first, and then reset sets aborted, so the later
                    // ACTION_UP takes the early-exit branch.
                    finishRecording();
                    reset();
                    break;
            }
        }
    };

    private AudioRecordDialog recordDialog;
    private AudioManager audioManager;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordDialog = new AudioRecordDialog(getContext());
        // Voice clips go under the app's folder on external storage.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/com.valrevo.educlient/voice";
        audioManager = AudioManager.getInstance(dir);
        audioManager.setOnAudioStageListener(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressed = true;
                audioManager.prepareAudio();
                // Returns false, so the long click is not reported as consumed.
                return false;
            }
        });
    }

    public void setAudioFinishRecorderListener(OnRecordFinishListener listener) {
        finishListener = listener;
    }

    @Override
    public void onAudioPrepared() {
        // Showing the dialog and starting the timer are deferred to the handler through a message
        // rather than done in this callback.
        handler.sendEmptyMessage(MSG_START_RECORD);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The dialog hint is not shown yet, because recording stays false until the start
                // message is handled.
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Bounds are checked only after recording has started; before that, moves leave
                // the state alone.
                if (recording) {
                    // 根据x,y的坐标，判断是否想要取消
                    if (isOutOfBounds(x, y)) {
                        changeState(STATE_WANT_CANCEL);
                    }else{
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A recording already ended by the timeout only needs its button text restored.
                if(aborted){
                    changeState(STATE_NORMAL);
                    break;
                }
                // A short tap without a long press resets and passes the event to the base class
                // as an ordinary click.
                if(!longPressed){
                    reset();
                    return super.onTouchEvent(event);
                }
                // Covers a release before the recorder was prepared, or after less than 1 s. For
                // example, a release at 0.6 s shows the toast, cancels the audio and queues a
                // dialog dismissal 1300 ms later.
                if(!recording || seconds < 1.0f){
                    recordDialog.showTooShort();
                    audioManager.cancel();
                    handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1300);
                }else if(seconds >= 60){ //超过60秒结束录音
                    recordDialog.showTooLong();
                    finishRecording();
                } else if (state == STATE_RECORDING) {
                    finishRecording();
                } else if (state == STATE_WANT_CANCEL) {
                    // Releasing in the cancel state drops the clip without reporting it.
                    recordDialog.dismiss();
                    audioManager.cancel();
                }
                // Every branch that gets here ends with reset, so the next gesture starts from
                // zero seconds in the normal state.
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void finishRecording() {
        recordDialog.dismiss();
        // The manager is released before the path is read, and the listener receives the elapsed
        // seconds with that path.
        audioManager.release();
        if (finishListener != null && !aborted) {
            finishListener.onRecordFinished(seconds, audioManager.getCurrentFilePath());
        }
    }

    private void reset(){
        recording = false;
        longPressed = false;
        seconds = 0;
        aborted = true;
        changeState(STATE_NORMAL);
    }

    /**
     * For a button 120 px high, y = -51 or y = 171 counts as out of bounds, while y = 170 does
     * not; any x outside 0 to width also counts.
     */
    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x > getWidth() || y < -CANCEL_MARGIN
                || y > getHeight() + CANCEL_MARGIN;
    }

    private void changeState(int state) {
        // Skips repeated MOVE events in the same state, so the text and dialog layout are not
        // reset on every move.
        if (this.state == state) return;
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                setText("按住  说话");
                break;
            case STATE_RECORDING:
                setText("松开  结束");
                // The recording hint is shown only once the dialog is up, which is after the start
                // message has been handled.
                if(recording == true){
                    recordDialog.showRecordHint();
                }
                break;
            case STATE_WANT_CANCEL:
                setText("松开  结束");
                recordDialog.showCancelHint();
                break;
        }
    }

    public interface OnRecordFinishListener {
        void onRecordFinished(float seconds, String filePath);
    }
}
