/*
 * Plays a video whose address comes from the "address" intent extra, using a
 * JZVideoPlayerStandard, and shows a thumbnail Glide loads from that same address. The lifecycle
 * methods pause the shared player when the activity pauses, resume it when it comes back, and
 * release all videos when the activity is destroyed. The back icon simply finishes the activity.
 */
package com.valrevo.educlient.activity.home.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.global.MyApplication;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.jps_video)
    JZVideoPlayerStandard jps_video;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    private String videoUrl;
    /**
     * Starts true, so the first onResume also calls the resume routine; after that it is set again
     * only by onPause.
     */
    private boolean needsResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initData() {
        videoUrl = getIntent().getStringExtra("address");
        jps_video.setUp(videoUrl, 0);
        jps_video.widthRatio = 1;
        jps_video.heightRatio = 1;
        ((RequestBuilder) Glide.with(MyApplication.mContext).load(videoUrl).placeholder(R.mipmap.xq_image_bk)).into(jps_video.thumbImageView);
        // Clears the player's global user-action listener.
        JZVideoPlayer.setJzUserAction(null);
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume playback once after the activity was paused
        if (needsResume){
            JZVideoPlayerStandard.goOnPlayOnResume();
            needsResume = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set after pausing, so the next onResume resumes playback exactly once.
        JZVideoPlayerStandard.goOnPlayOnPause();
        needsResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player, not only the one shown here, as the activity goes away.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
