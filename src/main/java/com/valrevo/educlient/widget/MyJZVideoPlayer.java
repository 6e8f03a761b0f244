/*
 * Overrides the video-size callback so that it only logs the width of the shared texture view.
 * Because super is not called, the base class's own reaction to a new video size does not run.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.valrevo.educlient.utils.LogUtil;

public class MyJZVideoPlayer extends JZVideoPlayerStandard {
    public MyJZVideoPlayer(Context context) {
        super(context);
    }

    public MyJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVideoSizeChanged() {
        if (JZMediaManager.textureView != null) {
            // The cast requires the texture view to have FrameLayout params. The width read is the
            // layout value, which can be a MATCH_PARENT or WRAP_CONTENT constant rather than
            // pixels.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) JZMediaManager.textureView.getLayoutParams();
            LogUtil.isE("视频宽度是："+layoutParams.width);
        }
    }
}
