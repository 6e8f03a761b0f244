/*
 * Checks that the video screen passes its "address" extra unchanged to the JZVideoPlayerStandard
 * view as the current URL. It also checks that the back icon finishes the activity.
 */
package com.valrevo.educlient.activity.home.course;

import replacement.TestServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.jzvd.JZVideoPlayerStandard;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video of an advert goes to the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playerGetsTheVideo() {
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("address", "https://www.example.com/ad/intro.mp4")).setup().get();
        JZVideoPlayerStandard player = screen.findViewById(R.id.jps_video);
        // The URL is compared verbatim, so the screen must not alter the extra before handing it
        // to the player.
        assertEquals("https://www.example.com/ad/intro.mp4", player.getCurrentUrl());
        TestServer.tap(screen.findViewById(R.id.iv_common_back));
        // isFinishing reports true once finish() has been called, so the back tap needs no wait.
        assertTrue(screen.isFinishing());
    }
}
