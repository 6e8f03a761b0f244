/*
 * Tests the personal info screen and the screens it starts for avatar, nickname, gender and
 * region. setUp logs in, builds the screen while keeping its controller for a later pause and
 * resume, and waits until the nickname has loaded. next() takes the next started Intent and checks
 * its target; popup() reads a view from the latest popup window. pickAndCrop plays the gallery and
 * crop apps' answers through Robolectric and writes a real JPEG where the crop Intent asks. The
 * tests check the avatar upload online and offline, a nickname edit, a gender choice and a
 * province-then-city choice, each against the server record.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import replacement.TestServer;

import java.io.File;
import java.io.FileOutputStream;

/** Avatar, nickname, gender and region, each started from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    private JsonObject user;
    /**
     * Kept so the region test can pause and resume the screen to make it show the saved region.
     */
    private ActivityController<PersonInfoActivity> controller;
    private PersonInfoActivity info;
    /**
     * Set by pickAndCrop so the avatar tests can check whether the crop screen finished.
     */
    private CropImageActivity crop;

    @Before
    public void setUp() throws Exception {
        user = TestServer.logIn("13900000062");
        controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        info = controller.get();
        TextView nick = info.findViewById(R.id.tv_personal_info_nickname_text);
        // A non-empty nickname shows the profile has loaded, so later reads of the server record
        // and labels are meaningful.
        TestServer.await(() -> nick.getText().length() > 0);
    }

    private Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View popup(int id) {
        // Popup windows are outside the activity's view tree, so their views are found through the
        // application's latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Opens the avatar screen, picks a picture in the gallery and crops it; returns the cropped file. */
    private File pickAndCrop() throws Exception {
        TestServer.tap(info.findViewById(R.id.rl_personal_info_portrait_item));
        crop = Robolectric.buildActivity(CropImageActivity.class, next(info, CropImageActivity.class)).setup().get();
        TestServer.tap(crop.findViewById(R.id.iv_more));
        TestServer.tap(popup(R.id.tv_select_photo));
        // receiveResult below matches on this same Intent to deliver the result to the right
        // request.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery app answers with a picture of the device's media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting into the media store gives a content Uri for the gallery's answer; the crop
        // Intent must carry it back as its data.
        Uri picked = crop.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // the crop app writes the 300x300 picture where it is asked to
        Intent cropIntent = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", cropIntent.getAction());
        assertEquals(picked, cropIntent.getData());
        // The output path comes from the crop Intent's EXTRA_OUTPUT; its parent directories are
        // created because nothing else makes them.
        File out = new File(((Uri) cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // A blank 300x300 ARGB bitmap is written as a JPEG at quality 90.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // No data is returned, so the cropped picture is read from the output file.
        shadowOf(crop).receiveResult(cropIntent, Activity.RESULT_OK, null);
        return out;
    }

    @Test
    public void avatarPickedCroppedUploadedAndSaved() throws Exception {
        File out = pickAndCrop();
        TestServer.await(crop::isFinishing);
        assertEquals("修改成功", TestServer.lastToast());
        // The new portrait address is an upload URL on the test storage host with a port and a
        // temp file name ending in .jpg.
        assertTrue(user.get("portraitAddress").getAsString().matches("https://educlient\\.oss\\.educlient\\.test:\\d+/temp/[-0-9a-f]+\\.jpg"));
        // The cropped file is deleted after a successful upload.
        assertFalse(out.exists());
    }

    @Test
    public void avatarNotUploadedOffline() throws Exception {
        // With no active network the upload is refused with a toast, the file is kept and the crop
        // screen stays open.
        shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String before = user.get("portraitAddress").getAsString();
        File out = pickAndCrop();
        assertEquals("网络异常，请稍后再试", TestServer.lastToast());
        assertTrue(out.exists());
        assertFalse(crop.isFinishing());
        assertEquals(before, user.get("portraitAddress").getAsString());
    }

    @Test
    public void nicknameSaved() throws Exception {
        TestServer.tap(info.findViewById(R.id.rl_personal_info_nickname_item));
        Intent intent = next(info, ModifyNickNameActivity.class);
        // The nickname screen is started with the current nickname as an extra.
        assertEquals(user.get("nickName").getAsString(), intent.getStringExtra("nickName"));
        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class, intent).setup().get();
        View save = modify.findViewById(R.id.tv_nickname_save);
        // Clearing the field disables save, so an empty nickname cannot be sent.
        TestServer.tap(modify.findViewById(R.id.iv_delete));
        assertFalse(save.isEnabled());
        ((EditText) modify.findViewById(R.id.edit_nick_name)).setText("小明");
        TestServer.tap(save);
        TestServer.await(modify::isFinishing);
        assertEquals("小明", user.get("nickName").getAsString());
        assertEquals("修改成功", TestServer.lastToast());
    }

    @Test
    public void genderChosenInPopup() throws Exception {
        TextView label = info.findViewById(R.id.tv_personal_info_gender_text);
        // An unset gender is shown as a dash.
        assertEquals("-", label.getText().toString());
        TestServer.tap(info.findViewById(R.id.rl_personal_info_gender_item));
        TestServer.tap(popup(R.id.tv_select_woman));
        TestServer.await(() -> "女".contentEquals(label.getText()));
        // Choosing the woman option stores gender 0 on the server.
        assertEquals(0, user.get("gender").getAsInt());
    }

    @Test
    public void regionChosenProvinceThenCity() throws Exception {
        TestServer.tap(info.findViewById(R.id.rl_personal_info_region_item));
        SelectProvinceActivity province = Robolectric.buildActivity(SelectProvinceActivity.class,
                next(info, SelectProvinceActivity.class)).setup().get();
        RecyclerView provinces = province.findViewById(R.id.rv_provice);
        TestServer.await(() -> provinces.getAdapter() != null);
        // Measuring and laying out the list makes the RecyclerView create its child views, so
        // getChildAt(2) returns the third row.
        provinces.measure(0, 0);
        provinces.layout(0, 0, 1000, 2000);
        TestServer.tap(provinces.getChildAt(2));
        Intent intent = next(province, SelectSubAreaActivity.class);
        // The province's code is handed to the city screen as an extra.
        assertEquals("440000", intent.getStringExtra("code"));

        SelectSubAreaActivity city = Robolectric.buildActivity(SelectSubAreaActivity.class, intent).setup().get();
        RecyclerView cities = city.findViewById(R.id.rv_subArea);
        TestServer.await(() -> cities.getAdapter() != null);
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 2000);
        TestServer.tap(cities.getChildAt(0));
        TestServer.await(city::isFinishing);
        // Choosing a city finishes both region screens and saves the city code on the server.
        assertTrue(province.isFinishing());
        assertEquals("440100", user.get("cityCode").getAsString());

        // Pausing and resuming makes the screen reload and show the province and city names
        // together.
        controller.pause().resume();
        TextView region = info.findViewById(R.id.tv_personal_info_region_text);
        TestServer.await(() -> region.getText().length() > 0);
        assertEquals("广东省广州市", region.getText().toString());
    }
}
