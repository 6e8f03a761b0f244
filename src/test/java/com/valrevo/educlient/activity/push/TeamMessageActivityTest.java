/*
 * Checks that team messages reach the open screen over the socket and are stored once in LitePal.
 * Each applyForANewStudent post makes the server produce one team message. The test applies once
 * before opening the screen, once while it is open, and then reopens it. After each step it
 * compares the list count and the stored TeamMessageInfo rows with a positive msgid.
 */
package com.valrevo.educlient.activity.push;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.chat.litepal.TeamMessageInfo;
import com.valrevo.educlient.nettysocket.NettyClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import replacement.TestServer;

/** Team messages over the socket, kept in LitePal (the screen has no starter in the app). */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageActivityTest {
    private ActivityController<TeamMessageActivity> screen;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13800000158");
    }

    @After
    public void tearDown() {
        // screen holds whichever controller the test built last, so only the reopened screen is
        // destroyed here.
        screen.destroy();
        NettyClient.getInstance().disconnect();
    }

    private static void applyForANewStudent(String name) throws Exception {
        // Organisation and birthday are fixed; only the name changes between the two applications
        // in the test.
        TestServer.post("/student/student/applyAddStudent", "orgId", "101", "name", name, "birthday", "2015-05-01");
    }

    private static int kept() {
        // Counts stored team messages with a positive msgid, the same filter
        // PushMessageActivityTest uses for notices.
        return LitePal.where("msgid > 0").find(TeamMessageInfo.class).size();
    }

    @Test
    public void fetchesKeepsAndReceivesTeamMessagesWithoutDuplicates() throws Exception {
        applyForANewStudent("王小明");
        screen = Robolectric.buildActivity(TeamMessageActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_team_message);
        // The message from the application made before opening is the single item once the screen
        // has loaded.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        applyForANewStudent("王小红");
        // The second application is made while the screen is open, so the new item must arrive
        // live rather than on a reload.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, kept());

        screen.destroy();
        screen = Robolectric.buildActivity(TeamMessageActivity.class).setup();
        RecyclerView again = screen.get().findViewById(R.id.rv_team_message);
        // The reopened screen must show exactly the two known messages, and the stored count must
        // not grow.
        TestServer.await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 2);
        assertEquals(2, kept());
    }
}
