/*
 * Checks that a followed student's QR-code screen draws a code whose content is a server address
 * for binding that student, and that the save button stores it in the gallery. setUp logs in,
 * binds student 501 and starts the activity with the name, photo, id and code extras. The test
 * waits for a bitmap and copies its pixels into an int array. It decodes them with ZXing's QR
 * reader, so the assertion checks the encoded text rather than the image.
 */
package com.valrevo.educlient.activity.mine.concern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import replacement.TestServer;

/** A followed student's QR code, encoded from the server's address for the student, saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class StudentCodeActivityTest {

    private StudentCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000093");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCodeActivity.class)
                .putExtra("name", "林小雨").putExtra("photoAddress", "").putExtra("studentId", "501")
                .putExtra("orgId", "101").putExtra("code", "20240001");
        activity = Robolectric.buildActivity(StudentCodeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStudentsBindingCodeAndSavesIt() throws Exception {
        ImageView code = activity.findViewById(R.id.iv_code);
        // The code is drawn asynchronously; the drawable is a BitmapDrawable only once generation
        // has finished, and reading it earlier would fail the cast.
        TestServer.await(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, unrotated and without
        // surrounding content, which matches a generated bitmap.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // Only the suffix is compared because the host part depends on the server address; the
        // decoded text is the assertion message, so a failure shows what was actually encoded.
        assertTrue(text, text.endsWith("/qr?type=bindingUser&id=bu501a7"));

        TestServer.tap(activity.findViewById(R.id.tv_save));
        assertEquals("已保存到系统相册！", TestServer.lastToast());
    }
}
