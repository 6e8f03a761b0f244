/*
 * Walks the registration screen, reached through the login screen's register link. The test reads
 * back from the replacement server the image and SMS codes it issued, so it can type the same
 * codes the app fetched. registerScreen waits until the image code bitmap has loaded before
 * returning. One test completes a registration and checks the stored password hash; the other
 * checks password length, the agreement tick and a phone that is already registered.
 */
package com.valrevo.educlient.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;
import replacement.TestServer;

/** Register with phone, image code, SMS code and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private String deviceId;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        // The device id keys the image codes the server hands out, so lastImageCode can look up
        // the one this screen shows.
        deviceId = TestServer.deviceId();
    }

    private RegisterActivity registerScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.tap(login.findViewById(R.id.tv_register));
        // Starts the register screen from the intent the login screen fired, so any extras it
        // carries are kept.
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ImageView image = screen.findViewById(R.id.iv_security_number);
        // The image code loads asynchronously; until the bitmap arrives, lastImageCode may not yet
        // hold the code for this screen.
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        return screen;
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void registersAndReturnsToLogin() throws Exception {
        RegisterActivity screen = registerScreen();
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("13800000701");
        ((EditText) screen.findViewById(R.id.et_security_number)).setText(ReplacementServer.lastImageCode(deviceId));
        // The success toast signals that the server has issued an SMS code for this phone, which
        // lastSmsCode then reads.
        TestServer.tap(screen.findViewById(R.id.tv_get_verification));
        TestServer.await(() -> "验证码已发送".equals(TestServer.lastToast()));
        ((EditText) screen.findViewById(R.id.et_verification)).setText(ReplacementServer.lastSmsCode("13800000701"));
        ((EditText) screen.findViewById(R.id.et_password)).setText("abc123");
        // Ticks the agreement box; without it, submitting shows the agreement dialog instead, as
        // the second test shows.
        TestServer.tap(screen.findViewById(R.id.ll_check_layout));
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        TestServer.await(screen::isFinishing);
        assertEquals("注册成功，请登录", TestServer.lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logging in fetches the new account's server record, whose password field holds the MD5
        // of what was typed, not the plain text.
        JsonObject user = TestServer.logIn("13800000701");
        assertEquals(Md5Util.md5("abc123"), user.get("password").getAsString());
    }

    @Test
    public void inputChecksAndARegisteredPhone() throws Exception {
        TestServer.account("13800000702", "abc123");
        RegisterActivity screen = registerScreen();
        EditText password = screen.findViewById(R.id.et_password);
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("13800000702");
        ((EditText) screen.findViewById(R.id.et_security_number)).setText(ReplacementServer.lastImageCode(deviceId));
        ((EditText) screen.findViewById(R.id.et_verification)).setText("123456");
        // Five characters and nineteen characters are both refused with the 6-18 length toast.
        // Eighteen passes that check and reaches the agreement check.
        password.setText("abc12");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        assertEquals("请输入6-18位密码", TestServer.lastToast());
        password.setText("abcdefghij123456789");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        assertEquals("请输入6-18位密码", TestServer.lastToast());
        password.setText("abcdefghij12345678");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        assertEquals("请先阅读并同意《用户协议》《隐私协议》", dialogMessage());

        // Asking for an SMS code for an already registered phone shows a dialog and clears the
        // image code field, so a fresh code has to be typed.
        TestServer.tap(screen.findViewById(R.id.tv_get_verification));
        TestServer.await(() -> "该手机号已注册，请直接登录".equals(dialogMessage()));
        // Idles the main looper so work queued along with the dialog has run before the field is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_security_number)).getText().toString());
    }
}
