/*
 * Follows a tapped notification from OpenPushActivity through the start page to MainActivity, and
 * checks what the main screen opens. The tap helper builds a notification intent whose body
 * carries the given pushflag and an orgid, asserts each hop's next started activity, and returns
 * the intent MainActivity started, or null if it started none. A chat flag leads on to
 * ChatActivity, whose title must load the organisation's name; any other flag only opens the app
 * and records the flag in preferences.
 */
package com.valrevo.educlient.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.startpage.StartPageActivity;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import replacement.TestServer;

/** A tapped notification, delivered by the Umeng push stand-in as the intent of OpenPushActivity. */
@RunWith(RobolectricTestRunner.class)
public class OpenPushActivityTest {
    /**
     * Kept in a field so tearDown can destroy the main screen; it stays null if tap failed before
     * building it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13800000159");
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
        // NettyClient is reached through getInstance, so a connection left open here would carry
        // over into the next test.
        NettyClient.getInstance().disconnect();
    }

    /** Opens the notification and follows the app to the main screen; returns what the main screen opened. */
    private Intent tap(String pushflag) {
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), OpenPushActivity.class);
        // The pushflag is spliced into the JSON text without escaping, so callers pass plain digit
        // strings such as 10000 or 20007.
        notification.putExtra("body", "{\"body\":{\"custom\":{\"pushflag\":\"" + pushflag + "\",\"orgid\":\"101\"}}}");
        Activity push = Robolectric.buildActivity(OpenPushActivity.class, notification).setup().get();
        // Running the posted main-looper work lets OpenPushActivity start the start page before
        // the next started activity is read.
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(push).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), start.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(StartPageActivity.class, start).setup().get();
        // Advancing the clock six seconds lets the start page's countdown run out so it starts
        // MainActivity.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Returns null when MainActivity started nothing, which is what
        // otherNotificationsOnlyOpenTheApp asserts.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void chatNotificationOpensTheChat() throws Exception {
        Intent chat = tap("10000");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        TextView title = open.get().findViewById(R.id.tv_common_title);
        // The title is filled once the server answers, so the test polls until it shows the
        // organisation's name.
        TestServer.await(() -> "晨曦艺术".contentEquals(title.getText()));
        // The chat screen is destroyed before the check; the test expects the stored
        // pushChatMessage preference to be cleared by then.
        open.destroy();
        assertNull(SpUtils.getString2(RuntimeEnvironment.getApplication(), "pushChatMessage", null));
    }

    @Test
    public void otherNotificationsOnlyOpenTheApp() {
        assertNull(tap("20007"));
        // The flag from the notification is stored under pushFlag even though no further screen
        // opens.
        assertEquals("20007", SpUtils.getString2(RuntimeEnvironment.getApplication(), "pushFlag", null));
    }
}
