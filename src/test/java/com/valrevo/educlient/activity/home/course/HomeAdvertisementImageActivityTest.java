/*
 * Checks how the advert screen shows an image it downloads from the test server. Each test writes
 * a blank PNG of a chosen size, serves it, and launches the activity with the file's address in
 * the "url" extra. Loading is asynchronous, so every check first waits on TestServer.await. A
 * 100×800 image stays in the scroll view, and a 100×900 image makes the tiling view visible while
 * the scroll view goes.
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import replacement.TestServer;

/** An advert image from the server, shown plain or, when very long, in the tiling view. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdvertisementImageActivityTest {

    /**
     * Encodes an all-black RGB image of width × height as PNG in memory and serves it under the
     * name. It then takes the activity through setup (create, start, resume), so the download has
     * already been started when this returns.
     */
    private HomeAdvertisementImageActivity open(String name, int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = TestServer.serveFile(name, png.toByteArray());
        return Robolectric.buildActivity(HomeAdvertisementImageActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /**
     * The image stays in the scroll view. The test first waits until the drawable is set, because
     * the visibility is only final after the download.
     */
    @Test
    public void showsTheImage() throws Exception {
        HomeAdvertisementImageActivity screen = open("advert.png", 100, 800);
        ImageView image = screen.findViewById(R.id.iv_advertisement);
        TestServer.await(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scroll_view).getVisibility());
    }

    /**
     * A 100×900 image, taller than the 100×800 of the test above at the same width, must switch to
     * the tiling view. The test waits for sub_imageview to appear, then checks that the scroll
     * view is GONE, not just hidden behind it.
     */
    @Test
    public void longImageGoesToTheTilingView() throws Exception {
        HomeAdvertisementImageActivity screen = open("long-advert.png", 100, 900);
        TestServer.await(() -> screen.findViewById(R.id.sub_imageview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.scroll_view).getVisibility());
    }
}
