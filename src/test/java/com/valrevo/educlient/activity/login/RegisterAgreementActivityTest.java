/*
 * Opens the agreement screen from each of the register screen's two links. It reads back the
 * screen title and the HTML data its web view was loaded with. The grey loading cover hiding marks
 * the agreement text as fetched, so reading waits for it.
 */
package com.valrevo.educlient.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** The user agreement and the privacy policy, opened from the register screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAgreementActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
    }

    /**
     * Returns a two-element array: index 0 holds the screen title, index 1 the data last passed to
     * loadDataWithBaseURL.
     */
    private String[] openFromRegister(int link) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TestServer.tap(register.findViewById(link));
        RegisterAgreementActivity screen = Robolectric.buildActivity(RegisterAgreementActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        // The text comes from the server, so the web view holds nothing to check until the loading
        // cover is gone.
        TestServer.await(() -> screen.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        WebView web = screen.findViewById(R.id.web_view);
        return new String[]{((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString(),
                shadowOf(web).getLastLoadDataWithBaseURL().data};
    }

    @Test
    public void showsTheAgreementItsLinkNames() throws Exception {
        String[] user = openFromRegister(R.id.tv_agreement_user);
        assertEquals("用户协议", user[0]);
        assertTrue(user[1].contains("注册即表示您同意按本协议使用本服务"));
        String[] privacy = openFromRegister(R.id.tv_agreement_private);
        assertEquals("用户协议与隐私条款", privacy[0]);
        assertTrue(privacy[1].contains("不会向第三方出售"));
    }
}
