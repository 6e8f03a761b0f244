// Part of the GSYVideoPlayer stand-in: the playback options of a player.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

/**
 * The options are only stored: nothing here hands them to a player, whereas
 * GSYVideoOptionBuilder's build applies them to one.
 */
public class GSYVideoOptionBuilder {

    protected View mThumbImageView;
    protected String mUrl;
    protected boolean mCacheWithPlay;
    protected String mVideoTitle;
    protected boolean mIsTouchWiget;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation;
    protected boolean mNeedLockFull;
    protected float mSeekRatio = 1f;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        mVideoTitle = title;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) {
        mIsTouchWiget = touch;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean auto) {
        mRotateViewAuto = auto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) {
        mShowFullAnimation = show;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean need) {
        mNeedLockFull = need;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float ratio) {
        mSeekRatio = ratio;
        return this;
    }
}
