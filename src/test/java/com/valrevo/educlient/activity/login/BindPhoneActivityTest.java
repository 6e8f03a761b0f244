/*
 * Drives the screen that binds a phone number to a third-party account. It is started with access
 * token, identity and openId extras. It shows an image captcha, requests an SMS code once phone
 * and captcha are entered, and then submits that code. On success it starts MainActivity and
 * stores a token and a studentId. The server links the openId to the account holding that phone.
 * Validation checks a ten-digit number and the login button's state. bindScreen waits for the
 * captcha image so that a captcha code exists for the device before it is read.
 */
package com.valrevo.educlient.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.TestServer;

/** Bind a phone to a new QQ/WeChat account (the screen that thirdPartyLogin's code 214 opens). */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * The server keeps image codes per device, so the device id read in setUp is what fetches the
     * current captcha answer.
     */
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        deviceId = TestServer.deviceId();
    }

    private BindPhoneActivity bindScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("accessToken", "qq-access").putExtra("identity", "qq").putExtra("openId", "qq-open-601");
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.iv_security_number);
        // The captcha arrives asynchronously, and the check for a BitmapDrawable marks its
        // arrival.
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        return screen;
    }

    @Test
    public void bindsPhoneAndLogsIn() throws Exception {
        BindPhoneActivity screen = bindScreen();
        ((EditText) screen.findViewById(R.id.et_number)).setText("13800000601");
        ((EditText) screen.findViewById(R.id.et_security_number)).setText(ReplacementServer.lastImageCode(deviceId));
        // Sending needs both a correct phone and the captcha answer; the sent toast is awaited
        // before the SMS code is read.
        TestServer.tap(screen.findViewById(R.id.tv_get_verification));
        TestServer.await(() -> "验证码已发送".equals(TestServer.lastToast()));
        ((EditText) screen.findViewById(R.id.et_verification)).setText(ReplacementServer.lastSmsCode("13800000601"));
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        TestServer.await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A non-empty stored token shows the binding also logged the user in.
        assertTrue(SpUtils.getString2(screen, "token", null).length() > 0);
        String studentId = SpUtils.getString2(screen, "studentId", null);

        // Logging in by the same phone returns that account. Its id must match the stored
        // studentId, and its first third-party entry must carry the openId from the intent.
        JsonObject user = TestServer.logIn("13800000601");
        assertEquals(user.get("id").getAsString(), studentId);
        assertEquals("qq-open-601", user.getAsJsonArray("thirdParty").get(0).getAsJsonObject().get("openId").getAsString());
    }

    @Test
    public void phoneMustHaveElevenDigitsAndCodesBeTyped() throws Exception {
        BindPhoneActivity screen = bindScreen();
        EditText phone = screen.findViewById(R.id.et_number);
        // Ten digits, one short of a valid number, so the send request is refused locally.
        phone.setText("1380000060");
        TestServer.tap(screen.findViewById(R.id.tv_get_verification));
        assertEquals("请输入正确的手机号", TestServer.lastToast());
        ((EditText) screen.findViewById(R.id.et_security_number)).setText("1234");
        // With only the captcha typed and no SMS code, the login button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_login_yes).getVisibility());
        ((EditText) screen.findViewById(R.id.et_verification)).setText("123456");
        // Clears the earlier toast so the next assertion sees the toast from this tap, not the one
        // from the send attempt.
        ShadowToast.reset();
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        assertEquals("请输入正确的手机号", TestServer.lastToast());
        // No token is stored, showing the short number stopped the login before any session was
        // created.
        assertNull(SpUtils.getString2(screen, "token", null));
    }
}
