/*
 * Drives the message tab of the main screen against the test server. Each test logs in a fixed
 * phone, builds MainActivity, switches to the message tab and waits for the socket client to
 * report connected before any message is sent. The first test checks the unread badge, then checks
 * that opening the chat moves the server's read marker up to that message. The second test pins a
 * chat through the long-press dialog and follows the invitation and application entries. Teardown
 * destroys the screen and disconnects the shared socket client.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.message.ApplyMessageActivity;
import com.valrevo.educlient.activity.message.JobInvApplyActivity;
import com.valrevo.educlient.nettysocket.NettyClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** The message centre, tab 2 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * The logged-in account's JSON from logIn, handed back to TestServer to send to it or read its
     * state.
     */
    private JsonObject user;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Logging in comes first so MainActivity is built with a session already in place.
        user = TestServer.logIn("13800000154");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.tap(main.get().findViewById(R.id.rb_message));
        // The tests send messages only after this wait, so each message is sent to a connected
        // client.
        TestServer.await(() -> NettyClient.getInstance().isConnected());
    }

    @After
    public void tearDown() {
        main.destroy();
        // NettyClient is reached through getInstance and outlives the test, so it is disconnected
        // here; else the next test's connect wait could pass on this test's connection.
        NettyClient.getInstance().disconnect();
    }

    @Test
    public void orgMessageCountsUnreadAndOpensChat() throws Exception {
        // The server's id of the sent message; the read marker is compared with it below.
        long msgid = TestServer.orgSays(user, "101", "您好");
        RecyclerView list = main.get().findViewById(R.id.rv_chat_list);
        // Both counts are awaited: the adapter can report one item before a row view exists to
        // read the badge from.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_unread_count)).getText().toString());
        TestServer.tap(list.getChildAt(0).findViewById(R.id.ll_chat_item));
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Robolectric does not start the recorded intent, so building ChatActivity from it is what
        // opens the chat.
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        // The test waits until the server's read marker for organisation "101" equals this
        // message's id.
        TestServer.await(() -> TestServer.chatReadUpTo(user, "101") == msgid);
        open.destroy();
    }

    @Test
    public void pinsAChatAndOpensInvitationsAndApplications() throws Exception {
        RecyclerView list = main.get().findViewById(R.id.rv_chat_list);
        TestServer.orgSays(user, "101", "a");
        TestServer.await(() -> list.getChildCount() == 1);
        TestServer.orgSays(user, "103", "b");
        TestServer.await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.tap(dialog.findViewById(R.id.tv_to_top));
        // Runs what the tap posted to the main thread, the dismissal and list refresh, before the
        // asserts read them.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // After pinning, the row that was second is expected at the top, showing this organisation
        // name.
        assertEquals("晨曦艺术", ((TextView) list.getChildAt(0).findViewById(R.id.tv_org_name)).getText().toString());

        TestServer.invite("13800000154", "101", "钢琴助教");
        TestServer.tap(main.get().findViewById(R.id.rb_home));
        // The invitation is sent while the tab is shown; leaving for home and coming back is what
        // the test relies on to show the new count.
        TestServer.tap(main.get().findViewById(R.id.rb_message));
        TextView invitations = main.get().findViewById(R.id.tv_job_number);
        TestServer.await(() -> "1".contentEquals(invitations.getText()));
        TestServer.tap(main.get().findViewById(R.id.rl_job_invite));
        assertEquals(JobInvApplyActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        TestServer.tap(main.get().findViewById(R.id.rl_apply_record));
        assertEquals(ApplyMessageActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
