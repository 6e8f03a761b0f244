/*
 * Checks the full-screen picture viewer, started with a list of picture paths and a start
 * position. The save button stores the shown picture in the public Pictures folder under
 * educlient, and a picture that cannot load is refused with a toast. Back returns the list as a
 * result. show builds the intent with both extras and sets up the activity.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Pictures full screen, the shown one saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PictureShowActivityTest {

    private static PictureShowActivity show(int position, String... pictures) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureShowActivity.class)
                .putStringArrayListExtra("pictures", new ArrayList<>(Arrays.asList(pictures))).putExtra("position", position);
        return Robolectric.buildActivity(PictureShowActivity.class, intent).setup().get();
    }

    @Test
    public void savesShownPictureToGallery() throws Exception {
        // A real 40 by 30 PNG is written to a temp file so the picture at position 1, the shown
        // one, can be decoded and saved; the entry at index 0 is not shown.
        File png = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        PictureShowActivity a = show(1, "http://127.0.0.1:1/video.mp4", png.getPath(), png.getPath());
        TestServer.tap(a.findViewById(R.id.tv_change));
        // Saving finishes asynchronously, so the test waits for any toast before checking its
        // text.
        TestServer.await(() -> TestServer.lastToast() != null);
        assertEquals("已保存到系统相册！", TestServer.lastToast());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "educlient");
        // Exactly one file lands in the folder, although the same path appears at two positions,
        // so only the shown picture is saved.
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void unloadablePictureIsNotSavedAndBackReturnsTheList() throws Exception {
        PictureShowActivity a = show(0, "http://127.0.0.1:1/missing.png");
        TestServer.tap(a.findViewById(R.id.tv_change));
        TestServer.await(() -> TestServer.lastToast() != null);
        assertEquals("图片为空不能保存", TestServer.lastToast());

        // Back finishes with RESULT_OK and returns the picture list under the picturelist extra.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("http://127.0.0.1:1/missing.png"),
                shadowOf(a).getResultIntent().getStringArrayListExtra("picturelist"));
    }
}
