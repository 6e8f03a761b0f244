/*
 * Video player view built on StandardGSYVideoPlayer with extra controls for display scale,
 * rotation, mirroring and playback speed. initViews() wires the buttons during init(); each
 * control changes a mode field, and updateScaleMode() or applyMirrorTransform() turns that mode
 * into texture-view settings, with the controls doing nothing until mHadPlay is set. Entering
 * fullscreen creates a second player: startWindowFullscreen() copies the list, index and modes
 * into it, and resolveNormalVideoShow() copies the index and modes back when it closes.
 * Orientation is toggled through resolveByClick(), which needs an Activity as its context.
 */
package com.valrevo.educlient.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.home.course.SpeedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 集成视频的播放和其他控制行为
 *
 */

public class SampleControlVideo extends StandardGSYVideoPlayer {

    private TextView scaleButton;  // 播放器的尺寸变换

    /**
     * Takes 0 to 4 in click order; updateScaleMode() maps each value to a show type and a button
     * label.
     */
    private int scaleMode = 0;      // 尺寸变换的模式

    private TextView rotateButton;   // 旋转角度，方向的变换

    private TextView transformButton;  // 镜像翻转的变换

    /**
     * Takes 0, 1 or 2, cycled by the mirror button and read by applyMirrorTransform().
     */
    private int transformMode = 0;    // 变换模式

    /**
     * Replaced by setUp(List, ...) and handed to the fullscreen player by reference, so both
     * players share one list.
     */
    private List<VideoModel> videoList = new ArrayList<>();  // 播放器需要的视频列表

    private int playIndex = 0;     // 播放器里播放的位置

    /**
     * Label text for switchSizeButton, set once in initViews().
     */
    private String sizeLabel = "\u6807\u51c6";  // 播放器的尺寸查看

    private TextView switchSizeButton;  // 尺寸的切换

    public ImageView mFullScreen; // 全屏按钮

    public TextView tv_speed; // 倍速按钮

    /**
     * Stays 0 until a speed is chosen; cycleSpeed() treats 0 like 1.
     */
    private float speed; // 倍速
    /**
     * Context given to init(); the fullscreen button passes it to resolveByClick(), which casts it
     * to Activity.
     */
    private Context playerContext;
    private int orientationState; // 方向状态

    private boolean isLocked;
    private boolean orientationChanged;
    /**
     * Mirrors the constant last requested: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is 0 and
     * SCREEN_ORIENTATION_PORTRAIT is 1, so the start value matches portrait.
     */
    private int requestedOrientation = 1;
    private boolean autoRotate = true;
    private boolean landscapeFlag;
    private boolean portraitFlag;


    public SampleControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Runs after super.init(context) so the player's own setup is done before initViews()
        // looks up the buttons of R.layout.sample_video.
        super.init(context);
        this.playerContext = context;
        initViews();

    }


    /**
     * Toggles orientation: orientationState 0 requests landscape and becomes 1, any other value
     * requests portrait and becomes 0. The cast throws ClassCastException when context is not an
     * Activity.
     */
    public void resolveByClick(Context context) {
        Activity activity = (Activity) context;
        orientationChanged = true;
        if (orientationState == 0) {
            requestedOrientation = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationState = 1;
            landscapeFlag = false;
        } else {
            requestedOrientation = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationState = 0;
            portraitFlag = false;
        }
    }


    private void initViews() {
        scaleButton = (TextView) findViewById(R.id.moreScale);
        rotateButton = (TextView) findViewById(R.id.change_rotate);
        transformButton = (TextView) findViewById(R.id.change_transform);
        switchSizeButton = (TextView) findViewById(R.id.switchSize);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        mFullScreen = (ImageView) findViewById(R.id.fullscreen);


        // Orientation is switched first, then the fullscreen copy is created with both the action
        // bar and status bar flags true.
        getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveByClick(playerContext);
                startWindowFullscreen(playerContext, true, true);
            }
        });


        // 尺寸的调整
        scaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored before playback has started; otherwise steps scaleMode 0→1→2→3→4→0 and
                // applies the new value.
                if (mHadPlay) {
                    if (scaleMode == 0) {
                        scaleMode = 1;  // 表示16:9的尺寸
                    } else if (scaleMode == 1) {
                        scaleMode = 2;  // 表示4:3的模式

                    } else if (scaleMode == 2) {
                        scaleMode = 3;  //全屏的模式
                    } else if (scaleMode == 3) {
                        scaleMode = 4; //拉伸全屏模式

                    } else if (scaleMode == 4) {
                        scaleMode = 0; //默认全屏模式

                    }

                    // 尺寸值的更新
                    updateScaleMode();
                }
            }
        });

        // 角度的变换
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHadPlay) {
                    // Each click adds 90 degrees; at mRotate plus 270 the angle returns to mRotate, so four
                    // clicks give a full turn.
                    if (mTextureView.getRotation() - mRotate == 270) {
                        mTextureView.setRotation((float) mRotate);
                        mTextureView.requestLayout();
                    } else {
                        mTextureView.setRotation(mTextureView.getRotation() + 90f);
                        mTextureView.requestLayout();
                    }
                }
            }
        });

        // 镜像模式
        transformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHadPlay) {
                    // Ignored before playback has started; otherwise steps transformMode 0→1→2→0
                    // and reapplies the mirror.
                    if (transformMode == 0) {
                        transformMode = 1; // 表示左右镜像翻转

                    } else if (transformMode == 1) {
                        transformMode = 2;  // 表示上下的镜像变换

                    } else if (transformMode == 2) {
                        transformMode = 0; // 表示旋转的镜像变换

                    }
                    // 更新镜像
                    applyMirrorTransform();
                }
            }
        });


        switchSizeButton.setText(sizeLabel);

    }



    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        // The mirror pivot is half the view width or height, so the transform is rebuilt whenever
        // the surface size changes.
        applyMirrorTransform();
    }


    /**
     * 设置播放列表数据
     */
    public boolean setUp(List<VideoModel> url, boolean cacheWithPlay, String title) {
        // playIndex must be a valid index of url, and an empty list throws
        // IndexOutOfBoundsException; the result is whatever the single-URL setUp() returns.
        this.videoList = url;
        return setUp(url.get(playIndex).getUrl(), cacheWithPlay, title);
    }


    // 镜像动画播放
    protected void applyMirrorTransform() {
        // A fresh Matrix is built each time, so modes never stack. In case 1 the pivot at half
        // width maps x to width minus x; with width 1080, x 0 lands at 1080. A mode other than 0,
        // 1 or 2 leaves the transform unchanged.
        switch (transformMode) {
            case 0:
                Matrix transformMatrix = new Matrix();
                transformMatrix.setScale(1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transformMatrix);
                transformButton.setText("\u65cb\u8f6c\u955c\u50cf");
                mTextureView.invalidate();
                break;
            case 1:
                Matrix transformMatrix1 = new Matrix();
                transformMatrix1.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transformMatrix1);
                transformButton.setText("\u5de6\u53f3\u955c\u50cf");
                mTextureView.invalidate();
                break;

            case 2:
                Matrix transformMatrix2 = new Matrix();
                transformMatrix2.setScale(1, -1, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(transformMatrix2);
                transformButton.setText("\u4e0a\u4e0b\u955c\u50cf");
                mTextureView.invalidate();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }


    @Override
    public void setSpeed(float speed) {
        // Only stores the value; the fullscreen speed label and cycleSpeed() read it.
        this.speed = speed;
    }

    /**
     * 【activity和全屏相互切换的widget参数传递】继承后重写实现参数传递,还有actionbar以及statusbar的传递
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {

        // The cast assumes the fullscreen player is a SampleControlVideo.
        SampleControlVideo ControlVideo = (SampleControlVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        Activity context1 = (Activity) context;
        // The new instance starts with its own default fields, so the index and modes are copied
        // across for its controls to act on.
        ControlVideo.playIndex = playIndex;
        ControlVideo.scaleMode = scaleMode;
        ControlVideo.transformMode = transformMode;
        ControlVideo.videoList = videoList;
        sizeLabel = sizeLabel;
        ControlVideo.setIfCurrentIsFullscreen(true);

        // The fullscreen and back buttons of the new player both toggle orientation before clearFullscreenLayout()
        // runs.
        ControlVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick and clearFullscreenLayout run on this normal-size player, whose
                // orientationState was flipped on entry, so this click flips it back.
                resolveByClick(context);
                clearFullscreenLayout();

            }
        });

        ControlVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveByClick(context);
                clearFullscreenLayout();
            }
        });

        // 倍速设置
        if (speed == 0 || speed == 0f) {
            // Speed 0 means none chosen, so a fixed label is shown; a speed of 1.5 shows as
            // "1.5x".
            ControlVideo.tv_speed.setText("\u500d\u901f");
        } else ControlVideo.tv_speed.setText(speed + "x");
        ControlVideo.tv_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cycleSpeed() changes this player's speed field, which is then shown and applied
                // on the fullscreen player and published as a SpeedEvent for EventBus subscribers.
                cycleSpeed();
                ControlVideo.tv_speed.setText(speed + "x");
                ControlVideo.setSpeedPlaying(speed, true);
                EventBus.getDefault().post(new SpeedEvent(speed));

            }
        });
        return ControlVideo;
    }


    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // When gsyVideoPlayer is the closing fullscreen player, its index and modes are copied
        // back, the list is set up again with the cache flag and title, and the scale is
        // reapplied.
        if (gsyVideoPlayer != null) {
            SampleControlVideo sampleCoverVideo1 = (SampleControlVideo) gsyVideoPlayer;
            playIndex = sampleCoverVideo1.playIndex;
            scaleMode = sampleCoverVideo1.scaleMode;
            transformMode = sampleCoverVideo1.transformMode;
            sizeLabel = sizeLabel;
            // Re-binding points the source at the videoList entry for the returned playIndex.
            setUp(videoList, mCache, mTitle);
            updateScaleMode();
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        // A new surface resets the rotation to mRotate and reapplies the mirror.
        restoreRotation();
        applyMirrorTransform();
    }

    /**
     * 重置视频的旋转角度
     */
    private void restoreRotation() {
        // Skipped before playback has started, so a surface created earlier keeps its current
        // rotation.
        if (mHadPlay) {
            mTextureView.setRotation((float) mRotate);
            mTextureView.requestLayout();
        }
    }


    /**
     * 循环切换播放的速度
     */
    private void cycleSpeed() {
        // Cycles 1→1.5→2→0.5→0.25→1. The exact float checks match only because these literals are
        // the values assigned. The initial 0 is treated as 1; any other value is left as is.
        if (speed == 1f || speed == 0f) {
            speed = 1.5f;
        } else if (speed == 1.5f) {
            speed = 2.0f;
        } else if (speed == 2.0f) {
            speed = 0.5f;
        } else if (speed == 0.5f) {
            speed = 0.25f;
        } else if (speed == 0.25f) {
            speed = 1.0f;
        }

    }

    /**
     * 设置播放的比例
     * 不要在非主线程调用
     */
    private void updateScaleMode() {
        if (mHadPlay) {

            // GSYVideoType.setShowType is called statically on GSYVideoType rather than on this
            // player; changeTextureViewShowType() then applies the chosen type.
            if (scaleMode == 1) {
                scaleButton.setText("16:9");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            } else if (scaleMode == 2) {
                scaleButton.setText("4:3");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
            } else if (scaleMode == 3) {
                scaleButton.setText("\u5168\u5c4f");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            } else if (scaleMode == 4) {
                scaleButton.setText("\u62c9\u4f38\u5168\u5c4f");
                GSYVideoType.setShowType(-4);
            } else if (scaleMode == 0) {
                scaleButton.setText("\u9ed8\u8ba4\u5168\u5c4f");
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            }

            // requestLayout() lets the texture view be measured again under the new type.
            changeTextureViewShowType();
            if (mTextureView != null) {
                mTextureView.requestLayout();    // 视频内容进行刷新
            }
        }
    }
}
