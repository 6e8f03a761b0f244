package com.valrevo.educlient.activity.startpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import replacement.TestServer;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J01: the start page counts down and opens login without a token, the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Before
    public void setUp() throws Exception {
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
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", "t");
        assertEquals(MainActivity.class.getName(), screenAfterCountdown());
    }
}
