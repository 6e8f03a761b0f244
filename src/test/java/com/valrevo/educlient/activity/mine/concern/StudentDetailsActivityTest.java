/*
 * Checks a followed student's detail screen. It shows the server's fields, opens the QR-code
 * screen with the student and organisation ids, and cancels the follow through a confirm dialog;
 * only the student's own account may edit the interaction number and photo. open logs in, binds
 * the student, starts the activity and waits for the name label. clicked taps a view and returns
 * the next started intent, or null. The photo test drives CropImageActivity, answering its pick
 * and crop requests, with Album as the media provider it queries.
 */
package com.valrevo.educlient.activity.mine.concern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.mine.CropImageActivity;
import com.valrevo.educlient.activity.mine.MyConcernedActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import replacement.TestServer;

/** A followed student's detail; the photo changed through the album and the crop app; the follow cancelled. */
@RunWith(RobolectricTestRunner.class)
public class StudentDetailsActivityTest {

    private StudentDetailsActivity activity;

    private void open(String phone, String orgStuId) throws Exception {
        TestServer.logIn(phone);
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", orgStuId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailsActivity.class).putExtra("orgStuId", orgStuId);
        activity = Robolectric.buildActivity(StudentDetailsActivity.class, intent).setup().get();
        TestServer.await(() -> text(R.id.tv_personal_info_name_text).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the tap started no activity, which is how the tests show that a row is
     * inactive.
     */
    private Intent clicked(int id) {
        TestServer.tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The device's photo album: one picture. */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Any query, whatever its uri, projection or selection, returns one row whose DATA column
         * is a file path, so resolving a picked uri always yields that single path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/photo.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void showsTheStudentAndCancelsTheFollow() throws Exception {
        open("13900000092", "503");
        assertEquals("周子涵", text(R.id.tv_personal_info_name_text));
        assertEquals("男", text(R.id.tv_gender));
        assertEquals("20240101", text(R.id.tv_code));
        assertEquals("周先生", text(R.id.tv_urgent_name));
        // The code row starts StudentCodeActivity with the student id and the organisation id
        // taken from the loaded detail.
        Intent code = clicked(R.id.rl_ewm_layout);
        assertEquals(StudentCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("503", code.getStringExtra("studentId"));
        assertEquals("103", code.getStringExtra("orgId"));

        // Cancelling asks for confirmation first; only the dialog's sure button sends the request,
        // after which the screen finishes, toasts and sets MyConcernedActivity.isRefresh.
        TestServer.tap(activity.findViewById(R.id.tv_common_text));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        TestServer.await(activity::isFinishing);
        assertEquals("取消关注成功", TestServer.lastToast());
        assertTrue(MyConcernedActivity.isRefresh);
    }

    @Test
    public void codeRowWaitsForTheDetail() throws Exception {
        TestServer.logIn("13900000193");
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailsActivity.class).putExtra("orgStuId", "501");
        activity = Robolectric.buildActivity(StudentDetailsActivity.class, intent).setup().get();
        TestServer.await(() -> "网络异常,请稍后再试".equals(TestServer.lastToast()));
        // With no detail loaded, tapping the code row starts nothing.
        assertNull(clicked(R.id.rl_ewm_layout));
    }

    @Test
    public void onlyTheStudentsOwnAccountMayEdit() throws Exception {
        // The account has bound student 501 but is not that student's own account, so neither the
        // portrait row nor the interaction-number row starts an activity.
        open("13900000092", "501");
        assertNull(clicked(R.id.rl_personal_info_portrait_item));
        assertNull(clicked(R.id.rl_interNum_layout));
    }

    @Test
    public void ownAccountChangesThePhotoThroughAlbumAndCrop() throws Exception {
        // This login is the student's own account, so both rows open their editors.
        open("13800000001", "501");
        Intent modify = clicked(R.id.rl_interNum_layout);
        assertEquals(ModifyStudentInfoActivity.class.getName(), modify.getComponent().getClassName());
        // The interaction number shown on the detail is passed as the content extra that the edit
        // screen starts with.
        assertEquals(text(R.id.tv_interNum), modify.getStringExtra("content"));
        Intent photo = clicked(R.id.rl_personal_info_portrait_item);
        // The portrait row's intent carries type focus and is reused unchanged to build
        // CropImageActivity.
        assertEquals("focus", photo.getStringExtra("type"));

        Robolectric.setupContentProvider(Album.class, "media");
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, photo).setup().get();
        // The more button opens a popup whose select-photo entry starts an ACTION_PICK for a
        // result.
        TestServer.tap(crop.findViewById(R.id.iv_more));
        TestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select_photo));
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setDataAndType(Uri.parse("content://media/external/images/media/7"), "image/*"));
        ShadowActivity.IntentForResult cut = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cut.intent.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT; a 300 by 300 JPEG is written
        // there before RESULT_OK is returned, so the file exists when the crop screen continues
        // with the upload.
        File out = new File(((Uri) cut.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
        shadowOf(crop).receiveResult(cut.intent, Activity.RESULT_OK, null);
        // Success shows as the crop screen finishing, the success toast, and a new photo address
        // stored on the server.
        TestServer.await(crop::isFinishing);
        assertEquals("修改成功", TestServer.lastToast());
        String address = TestServer.post("/student/attentionStudent/getAttentionStudentInfo", "orgStuId", "501")
                .getAsJsonObject("data").get("photoAddress").getAsString();
        // The stored address must be a jpg under temp on the test storage host, with any port and
        // a name of hex digits and hyphens.
        assertTrue(address, address.matches("https://educlient\\.oss\\.educlient\\.test:\\d+/temp/[-0-9a-f]+\\.jpg"));
    }
}
