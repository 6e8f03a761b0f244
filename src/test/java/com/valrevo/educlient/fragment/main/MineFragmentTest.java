/*
 * Checks the mine tab after login: the profile it fills from the server and the screen each entry
 * opens. Setup adds a city and a province to the user JSON that logIn returned before MainActivity
 * is built. The test expects them back in the saved region, province followed by city. Each entry
 * is then tapped in turn, and the next started activity is checked against the expected class.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.mine.AboutActivity;
import com.valrevo.educlient.activity.mine.CommonProblemActivity;
import com.valrevo.educlient.activity.mine.FeedbackActivity;
import com.valrevo.educlient.activity.mine.MgOrderActivity;
import com.valrevo.educlient.activity.mine.PersonInfoActivity;
import com.valrevo.educlient.activity.mine.SettingActivity;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** The mine tab shows the profile from the server and opens the screens of its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The logged-in user's JSON; the test reads the expected nickname and interaction number from
     * it.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.logIn("13900000061");
        user.addProperty("cityName", "广州市");
        // The region is expected as parentName then cityName: "广东省" + "广州市" gives "广东省广州市".
        user.addProperty("parentName", "广东省");
    }

    @After
    public void tearDown() {
        NettyClient.getInstance().disconnect();
    }

    @Test
    public void showsProfileAndOpensEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.rb_mine));
        TextView nick = main.findViewById(R.id.tv_nick_name);
        // The profile arrives asynchronously, so the test waits for a nickname before comparing
        // any field.
        TestServer.await(() -> nick.getText().length() > 0);
        assertEquals(user.get("nickName").getAsString(), nick.getText().toString());
        // The interaction number is shown after a fixed label, so the expected text is built the
        // same way.
        assertEquals("互动号：" + user.get("interactionNumber").getAsLong(),
                ((TextView) main.findViewById(R.id.tv_interNum)).getText().toString());
        assertEquals("广东省广州市", SpUtils.getString2(main, "userRegion", null));

        // Pairs of an entry's view id and the activity class that tap must start.
        Object[][] entries = {{R.id.rl_person_info_item, PersonInfoActivity.class},
                {R.id.rl_mine_feedback_item, FeedbackActivity.class},
                {R.id.rl_mine_common_question_item, CommonProblemActivity.class},
                {R.id.rl_mine_about_item, AboutActivity.class}, {R.id.rl_mine_setting_item, SettingActivity.class}};
        for (Object[] entry : entries) {
            TestServer.tap(main.findViewById((Integer) entry[0]));
            // getNextStartedActivity takes the recorded intent off the queue, so each check sees
            // only the screen its own tap started.
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        TestServer.tap(main.findViewById(R.id.tv_to_pay));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MgOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The default of -1 makes a missing "pos" extra fail instead of matching.
        assertEquals(1, orders.getIntExtra("pos", -1));
    }
}
