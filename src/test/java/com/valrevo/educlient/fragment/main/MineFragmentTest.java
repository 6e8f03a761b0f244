package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.mine.MgOrderActivity;
import com.valrevo.educlient.activity.mine.PersonInfoActivity;
import com.valrevo.educlient.nettysocket.NettyClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** J61: the mine tab shows the profile from the server and opens the screens of its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.logIn("13900000061");
    }

    @After
    public void tearDown() {
        NettyClient.getInstance().disconnect();
    }

    @Test
    public void showsProfileAndOpensEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        TextView nick = main.findViewById(R.id.tv_nick_name);
        TestServer.await(() -> nick.getText().length() > 0);
        assertEquals(user.get("nickName").getAsString(), nick.getText().toString());
        assertEquals("互动号：" + user.get("interactionNumber").getAsLong(),
                ((TextView) main.findViewById(R.id.tv_interNum)).getText().toString());

        main.findViewById(R.id.rl_person_info_item).performClick();
        assertEquals(PersonInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_to_pay).performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MgOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("pos", -1));
    }
}
