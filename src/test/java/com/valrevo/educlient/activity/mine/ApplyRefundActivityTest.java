/*
 * Tests the refund application screen, always opened through a paid order's detail screen so it
 * receives the same intent the app builds. Each test logs in a new user, buys course 204 at price
 * 604 and marks that order paid. The tests then check the input checks, the image list fed from
 * the camera and the picker, and the upload of pictures to the test object store. They also check
 * that a refused application can be changed. Image choice is steered through the educlient.media
 * system property, which tearDown clears.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static replacement.TestOrders.s;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;

import javax.imageio.ImageIO;

import replacement.TestOrders;
import replacement.TestServer;

/** Refund application: its input checks, images (camera, picker, upload to the object store) and the change of a refused one. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {

    private JsonObject user;
    private String orderId;

    @Before
    public void setUp() throws Exception {
        // The app is pointed at the test server before login. The same call later gives access to
        // the server's store.
        TestServer.pointApp();
        TestOrders.clearRefreshFlags();
        user = TestServer.logIn(TestOrders.newPhone());
        // The order is marked paid, so the detail screen's refund button reads the apply label
        // that openFromDetail waits for.
        orderId = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(orderId);
    }

    @After
    public void tearDown() {
        // Without this, a path set by one test would still be returned by the picker in the next
        // test.
        System.clearProperty("educlient.media");
    }

    /** The apply screen as the order detail's refund button starts it. */
    private ApplyRefundActivity openFromDetail(String label) throws Exception {
        // The apply screen is reached from the real detail screen rather than built directly, so
        // its extras are exactly the ones the refund button puts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView refund = detail.findViewById(R.id.tv_refund);
        // The detail screen loads the order asynchronously, so the test waits until the button
        // shows the expected label, either apply or modify, before tapping it.
        TestServer.await(() -> label.equals(refund.getText().toString()));
        TestServer.tap(refund);
        Intent next = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(ApplyRefundActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void chooseStatusAndReason(ApplyRefundActivity activity, int reason) {
        // Choosing tv_no_teach sets the class status that the tests read back as 未开课.
        TestServer.tap(activity.findViewById(R.id.rl_class_status));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_teach));
        TestServer.tap(activity.findViewById(R.id.rl_refund_reason));
        // The reason is the child at that index of the reasons dialog. From these tests, index 0
        // gives 不想学了 and index 3 gives 机构原因无法上课.
        TestServer.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_reasons)).getChildAt(reason));
    }

    private static void pick(ApplyRefundActivity activity, int button) {
        TestServer.tap(activity.findViewById(R.id.iv_add_image));
        // The take-photo and picture buttons sit in the popup opened by the add button, so the
        // popup must be the latest one shown.
        TestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
        // This runs the work the choice posts to the main looper, so the image list is updated
        // before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static String image(String name, long length) throws Exception {
        File f = File.createTempFile("refund", name);
        f.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(f, "rw")) {
            // setLength makes a zero-filled file of exactly the given size. It is not a decodable
            // image, but it is enough for the size check and the list count.
            file.setLength(length);
        }
        return f.getPath();
    }

    /** The device's media store as the camera hand-off uses it: a row for the photo to come. */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns the given uri with id 1 appended, which is the row the camera
            // writes its photo to. Nothing is ever written to it, so that upload later fails.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The provider returns a null cursor, so no row can be read back.
            return null;
        }

        @Override
        public String getType(Uri uri) {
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
    public void refundWithoutImagesIsApplied() throws Exception {
        ApplyRefundActivity activity = openFromDetail("申请退款");
        chooseStatusAndReason(activity, 0);
        assertEquals("未开课", text(activity, R.id.tv_class_status));
        assertEquals("不想学了", text(activity, R.id.tv_refund_reason));
        ((EditText) activity.findViewById(R.id.et_refund_remark)).setText("时间冲突");
        // Tapping the amount row only shows a hint toast. The amount itself cannot be edited.
        TestServer.tap(activity.findViewById(R.id.rl_refund_money));
        assertEquals("具体退款金额以双方协商结果为准", TestServer.lastToast());

        TestServer.tap(activity.findViewById(R.id.tv_submit));
        // The screen finishes only after the application is accepted, so isFinishing marks the
        // point where the server record exists.
        TestServer.await(activity::isFinishing);
        JsonObject applied = TestOrders.afterSale(orderId);
        // Status 1 is the state of a newly submitted application. The change test expects the same
        // status after a refused application is resubmitted.
        assertEquals(1, applied.get("refundStatus").getAsInt());
        assertEquals("未开课", s(applied, "courseStatus"));
        assertEquals("不想学了", s(applied, "applyReason"));
        assertEquals("时间冲突", s(applied, "refundReasonType"));
    }

    @Test
    public void statusReasonAndImageSizeAreChecked() throws Exception {
        ApplyRefundActivity activity = openFromDetail("申请退款");
        // The checks run in a fixed order: class status first, then reason, then image size. Each
        // submit shows only the first failing check.
        TestServer.tap(activity.findViewById(R.id.tv_submit));
        assertEquals("开课状态不能为空", TestServer.lastToast());
        TestServer.tap(activity.findViewById(R.id.rl_class_status));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_teach));
        TestServer.tap(activity.findViewById(R.id.tv_submit));
        assertEquals("退款原因不能为空", TestServer.lastToast());

        TestServer.tap(activity.findViewById(R.id.rl_refund_reason));
        TestServer.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_reasons)).getChildAt(2));
        // The file is 50 × 1024 × 1024 + 1 = 52428801 bytes, one byte over the limit named in the
        // toast.
        System.setProperty("educlient.media", image(".jpg", 50L * 1024 * 1024 + 1));
        pick(activity, R.id.tv_picture);
        TestServer.tap(activity.findViewById(R.id.tv_submit));
        assertEquals("文件不能大于50M", TestServer.lastToast());
        // No after-sale record means a failed check stops the submit before anything is sent.
        assertNull(TestOrders.afterSale(orderId));
    }

    @Test
    public void imagesFromCameraAndPickerStopAtThreeAndAPhotoNotWrittenFailsTheUpload() throws Exception {
        // The permissions are granted before the screen opens, so the camera and gallery choices
        // are not held up by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        ApplyRefundActivity activity = openFromDetail("申请退款");
        pick(activity, R.id.tv_take_photo);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK with null data is what the camera returns when it was given an output uri. The
        // photo is added even though nothing was written there.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        System.setProperty("educlient.media", image(".png", 10));
        pick(activity, R.id.tv_picture);
        // The picks hold one camera photo, one png and two jpgs, so 1 + 1 + 2 = 4 images are
        // offered. The list keeps 3 and hides the add button.
        System.setProperty("educlient.media", image(".jpg", 10) + "," + image(".jpg", 10));
        pick(activity, R.id.tv_picture);
        RecyclerView images = activity.findViewById(R.id.rv_image_list);
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add_image).getVisibility());

        chooseStatusAndReason(activity, 1);
        TestServer.tap(activity.findViewById(R.id.tv_submit));
        // the camera wrote no photo: its upload, the first, fails
        TestServer.await(() -> "图片上传失败".equals(TestServer.lastToast()));
        // The loading view is hidden again after the failure, and no application is created.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading_green).getVisibility());
        assertNull(TestOrders.afterSale(orderId));
    }

    @Test
    public void refusedApplicationIsChangedAndAppliedAgain() throws Exception {
        // An application is submitted first, and the merchant step with 3 then leaves it in the
        // state where the detail button reads 修改申请.
        TestOrders.applyRefund(user, orderId);
        TestOrders.merchantRefund(orderId, 3);
        ApplyRefundActivity activity = openFromDetail("修改申请");
        // The screen fills its fields from the earlier application asynchronously. The test waits
        // for the reason before reading the status.
        TestServer.await(() -> "不想学了".equals(text(activity, R.id.tv_refund_reason)));
        assertEquals("未开课", text(activity, R.id.tv_class_status));
        assertEquals("修改申请", text(activity, R.id.tv_submit));

        TestServer.tap(activity.findViewById(R.id.rl_refund_reason));
        TestServer.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_reasons)).getChildAt(3));
        TestServer.tap(activity.findViewById(R.id.tv_submit));
        TestServer.await(activity::isFinishing);
        // Resubmitting moves the application back to status 1 and stores the newly chosen reason.
        assertEquals(1, TestOrders.afterSale(orderId).get("refundStatus").getAsInt());
        assertEquals("机构原因无法上课", s(TestOrders.afterSale(orderId), "applyReason"));
    }

    @Test
    public void twoPicturesGoThroughTheObjectStoreAndShowAgainWhenModified() throws Exception {
        ApplyRefundActivity activity = openFromDetail("申请退款");
        // These are real encoded pictures, unlike the zero-filled files from image(). This lets
        // them be uploaded and later drawn.
        System.setProperty("educlient.media", picture("jpg") + "," + picture("png"));
        pick(activity, R.id.tv_picture);
        chooseStatusAndReason(activity, 0);
        TestServer.tap(activity.findViewById(R.id.tv_submit));
        TestServer.await(activity::isFinishing);
        String[] sent = s(TestOrders.afterSale(orderId), "evidences").split(",");
        assertEquals(2, sent.length);
        // Each evidence is a URL on the test object store under /temp/, with a hex-and-dash name
        // and the source file's extension. The jpg comes first, so the upload order is kept.
        assertTrue(sent[0], sent[0].matches("https://educlient\\.oss\\.educlient\\.test:\\d+/temp/[-0-9a-f]+\\.jpg"));
        assertTrue(sent[1], sent[1].matches("https://educlient\\.oss\\.educlient\\.test:\\d+/temp/[-0-9a-f]+\\.png"));

        TestOrders.merchantRefund(orderId, 3);
        RecyclerView images = openFromDetail("修改申请").findViewById(R.id.rv_image_list);
        // Reopening in modify mode reloads the two evidence URLs into the list asynchronously.
        TestServer.await(() -> images.getAdapter().getItemCount() == 2);
        shown(images, 0);
        shown(images, 1);
    }

    private static String picture(String type) throws Exception {
        File f = File.createTempFile("refund", "." + type);
        f.deleteOnExit();
        // This is a 40 by 30 black RGB image written in the requested format.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), type, f);
        return f.getPath();
    }

    /** The picture at the position, the list swiped to it, is drawn (loaded from its address). */
    private static void shown(RecyclerView images, int position) throws Exception {
        // The list only has views for laid-out positions, so it is scrolled to the position first;
        // findViewByPosition returns null until then.
        images.scrollToPosition(position);
        TestServer.await(() -> {
            View item = images.getLayoutManager().findViewByPosition(position);
            return item != null && ((ImageView) item.findViewById(R.id.iv_icon)).getDrawable() != null;
        });
    }
}
