/*
 * Checks that the push message screen fetches the followed student's notices and stores each one
 * once in LitePal. setUp logs in and binds student 501 through the server; open builds the screen
 * and returns its list. The test compares the list's item count with the stored PushMessageInfo
 * rows whose msgid is positive, then reopens the screen and expects both counts unchanged.
 */
package com.valrevo.educlient.activity.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.chat.litepal.PushMessageInfo;
import com.valrevo.educlient.nettysocket.NettyClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import replacement.TestServer;

/** The service notices of the followed students over the socket, kept in LitePal (no starter in the app). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageActivityTest {
    private ActivityController<PushMessageActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13800000157");
        // Binding the organisation student 501 gives this account notices to receive; without it
        // the list would stay empty and the first wait would not end.
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "501");
    }

    @After
    public void tearDown() {
        // screen is set by open, so tearDown relies on each test having opened the screen at least
        // once.
        screen.destroy();
        NettyClient.getInstance().disconnect();
    }

    private RecyclerView open() {
        screen = Robolectric.buildActivity(PushMessageActivity.class).setup();
        return screen.get().findViewById(R.id.rv_push_message);
    }

    @Test
    public void fetchesAndKeepsNoticesOnce() throws Exception {
        RecyclerView list = open();
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int notices = list.getAdapter().getItemCount();
        // Only rows with a positive msgid are counted, so every notice shown must have been stored
        // exactly once.
        assertEquals(notices, LitePal.where("msgid > 0").find(PushMessageInfo.class).size());
        // More than one notice is required, so a stored duplicate or a dropped row would change
        // the counts compared here.
        assertTrue(notices > 1);

        // Destroying the first screen before reopening makes the second screen load from scratch;
        // it must reach the same count and add no stored rows.
        screen.destroy();
        RecyclerView again = open();
        TestServer.await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == notices);
        assertEquals(notices, LitePal.where("msgid > 0").find(PushMessageInfo.class).size());
    }
}
