// Stand-in for the GSYVideoPlayer player view, a video renderer: inflates its layout, keeps url, title and speed, opens and closes a fullscreen copy; decodes and draws no video.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    protected GSYRenderView mTextureView;
    protected int mRotate;
    protected boolean mHadPlay;
    protected boolean mCache;
    protected String mTitle;
    protected String mOriginUrl;
    protected float mSpeed = 1f;
    protected boolean mIfCurrentIsFullscreen;

    private GSYBaseVideoPlayer fullPlayer;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public ImageView getFullscreenButton() {
        return (ImageView) find("fullscreen");
    }

    public ImageView getBackButton() {
        return (ImageView) find("back");
    }

    public TextView getTitleTextView() {
        return (TextView) find("title");
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (getTitleTextView() != null) {
            getTitleTextView().setText(title);
        }
        return true;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        mIfCurrentIsFullscreen = fullscreen;
    }

    /**
     * Lays a new player of this class over the whole activity, with this player's video, and hides the action bar
     * and the status bar if asked.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                hidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hidStatusBar = true;
        }
        GSYBaseVideoPlayer player;
        try {
            player = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(player,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only url, cache flag, title, speed and rotation are copied, with no playback or surface
        // moved across, whereas GSYVideoPlayer keeps the same video playing in the fullscreen
        // player.
        player.setUp(mOriginUrl, mCache, mTitle);
        player.mSpeed = mSpeed;
        player.mRotate = mRotate;
        fullPlayer = player;
        return player;
    }

    /**
     * Takes the fullscreen player away again and brings the bars back.
     */
    protected void clearFullscreenLayout() {
        if (fullPlayer == null) {
            return;
        }
        GSYBaseVideoPlayer full = fullPlayer;
        fullPlayer = null;
        Activity activity = (Activity) full.getContext();
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hidStatusBar = false;
        }
        if (hidActionBar && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
            hidActionBar = false;
        }
        resolveNormalVideoShow(full, (ViewGroup) full.getParent(), full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        mIfCurrentIsFullscreen = false;
    }

    /**
     * Lays the video out again after GSYVideoType's show type changed.
     */
    protected void changeTextureViewShowType() {
        // Only asks for a new layout: the plain TextureView that GSYRenderView wraps here measures
        // itself without reading GSYVideoType's show type. GSYVideoPlayer's own render views size
        // themselves by that show type.
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // no video surface is made by this stand-in
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // no video surface is made by this stand-in
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // no video surface is made by this stand-in
    }
}
