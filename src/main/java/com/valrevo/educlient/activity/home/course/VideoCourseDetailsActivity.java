/*
 * Plays one course video in a detail screen built on the GSY video player's detail activity.
 * onCreate sets a translucent status bar, gives the player a list of three quality entries, hides
 * the title and shows the back button. The player and an option builder are handed to the base
 * class through its overrides. The option builder carries a cover image that Glide takes from a
 * frame of the same video.
 */
package com.valrevo.educlient.activity.home.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.valrevo.educlient.R;
import com.valrevo.educlient.widget.SampleControlVideo;
import com.valrevo.educlient.widget.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseDetailsActivity extends GSYBaseActivityDetail {

    /**
     * Looked up in initVideo. The overrides below return it, so they depend on onCreate having run
     * first.
     */
    SampleControlVideo videoPlayer;

    protected ImmersionBar immersionBar;

    /**
     * A single fixed address is used both as the playback source and as the source of the cover
     * frame.
     */
    private String videoUrl = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course_details);

        // Does not fit system windows and uses a transparent status bar, so content can draw under
        // it, with the bar drawn at 0.4 alpha.
        immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.reset()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarAlpha(0.4f)
                .init();

        initVideo();

        configureControls();
    }

    private void initVideo() {
        videoPlayer = findViewById(R.id.sample_video);
        // All three quality entries share the same address, so each label plays the same stream.
        List<VideoModel> list = new ArrayList<>();
        VideoModel m1 = new VideoModel("普通", videoUrl);
        VideoModel m2 = new VideoModel("标清", videoUrl);
        VideoModel m3 = new VideoModel("高清", videoUrl);
        list.add(m1);
        list.add(m2);
        list.add(m3);
        videoPlayer.setUp(list, true, "");
    }

    private void configureControls() {
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The cover view is created fresh each time the builder is requested and is filled in
        // later by Glide.
        ImageView imageView = new ImageView(this);
        loadCover(imageView, videoUrl);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1f);
    }

    private void loadCover(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The launcher icon is shown at once and is also used as Glide's placeholder and error
        // image, so the cover is never blank.
        imageView.setImageResource(R.mipmap.ic_launcher);
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(3000000L)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher))
                .load(url)
                .into(imageView);
    }

    /**
     * Left empty, so the base class's full-screen click hook adds nothing here.
     */
    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }
}
