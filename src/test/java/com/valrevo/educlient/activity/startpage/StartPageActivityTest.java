/*
 * Checks where StartPageActivity leads and when it asks to enable notifications. setUp points the
 * app at the test server without logging in, so no token is stored unless a test saves one.
 * screenAfterCountdown builds the page, advances the main looper six seconds so the countdown
 * ends, and returns the class name of the next started activity. The notification test disables
 * notifications and skips the countdown with tv_advertising. It opens settings from the first
 * dialog, cancels on a second page, and checks a third page adds no dialog.
 */
package com.valrevo.educlient.activity.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import replacement.TestServer;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start page counts down (or is skipped), asks once per version to enable notifications, registers the device, and opens login without a token, the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Before
    public void setUp() throws Exception {
        // Unlike the other tests, this one does not log in, so the default outcome after the
        // countdown is the login screen.
        TestServer.pointApp();
    }

    private String screenAfterCountdown() {
        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutTokenOpensLogin() {
        assertEquals(LoginActivity.class.getName(), screenAfterCountdown());
    }

    @Test
    public void withTokenOpensMain() {
        // Any stored token routes to MainActivity; the value "t" is not checked by this path.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", "t");
        assertEquals(MainActivity.class.getName(), screenAfterCountdown());
    }

    @Test
    public void asksOncePerVersionToEnableNotificationsAndRegistersTheDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are disabled in the shadow NotificationManager, which is what makes the
        // page show the enable dialog.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // Tapping tv_advertising skips the countdown, so the dialog appears without advancing the
        // clock.
        TestServer.tap(page.findViewById(R.id.tv_advertising));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_open));
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // Opening the settings also finishes the start page instead of going on to login.
        assertTrue(page.isFinishing());
        // The device report completes in the background; the test waits until the isSendDeviceInfo
        // preference turns true.
        TestServer.await(() -> SpUtils.getBoolean2(app, "isSendDeviceInfo", false));

        // tempCL is set to true before each later page is built, so both rebuilt pages start from
        // the same flag value.
        MyApplication.tempCL = true;
        page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        TestServer.tap(page.findViewById(R.id.tv_advertising));
        // Cancelling the dialog continues to login, since no token was saved.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        MyApplication.tempCL = true;
        // The number of dialogs shown so far is recorded, so the final check proves this page
        // showed no new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertEquals(LoginActivity.class.getName(), screenAfterCountdown());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
