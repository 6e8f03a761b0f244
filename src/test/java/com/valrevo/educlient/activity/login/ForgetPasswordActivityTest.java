/*
 * Drives password reset while logged out. The reset screen is reached through LoginActivity's
 * forgot-password link and shows an image captcha. A phone and the captcha answer request an SMS
 * code; the SMS code and a new password are then submitted. Success shows an alert dialog, and its
 * OK button finishes the screen. The account's stored password then becomes the MD5 of the new
 * one. Other cases cover a password shorter than six characters, a wrong SMS code and an
 * unregistered phone.
 */
package com.valrevo.educlient.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;
import replacement.TestServer;

/** Reset a forgotten password while logged out. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private String deviceId;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        deviceId = TestServer.deviceId();
    }

    /**
     * The reset screen is built from the intent LoginActivity starts, so the link's navigation is
     * tested as well.
     */
    private ForgetPasswordActivity forgetScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.tap(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ImageView image = screen.findViewById(R.id.iv_security_number);
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        return screen;
    }

    /**
     * Fills the phone with the device's current captcha answer and requests an SMS code; callers
     * await the outcome toast.
     */
    private void sendSms(ForgetPasswordActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_security_number)).setText(ReplacementServer.lastImageCode(deviceId));
        TestServer.tap(screen.findViewById(R.id.tv_get_verification));
    }

    @Test
    public void resetsThePassword() throws Exception {
        // account returns the live record, which is read again at the end to confirm the password
        // changed.
        JsonObject user = TestServer.account("13800000901", "old123");
        ForgetPasswordActivity screen = forgetScreen();
        sendSms(screen, "13800000901");
        TestServer.await(() -> "验证码已发送".equals(TestServer.lastToast()));
        ((EditText) screen.findViewById(R.id.et_verification)).setText(ReplacementServer.lastSmsCode("13800000901"));
        ((EditText) screen.findViewById(R.id.et_password)).setText("new456");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("密码重置成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestServer.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Dismissing the dialog runs its listener through the main looper; idling the looper lets
        // the finish happen before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // The stored password is the MD5 of the new plain text, the same form the login check
        // uses.
        assertEquals(Md5Util.md5("new456"), user.get("password").getAsString());
    }

    @Test
    public void inputChecksAndServerRefusals() throws Exception {
        TestServer.account("13800000902", "old123");
        ForgetPasswordActivity screen = forgetScreen();
        EditText password = screen.findViewById(R.id.et_password);
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("13800000902");
        ((EditText) screen.findViewById(R.id.et_verification)).setText("000000");
        ((EditText) screen.findViewById(R.id.et_security_number)).setText("1234");
        // Five characters are rejected locally before any request, so the toast is checked at
        // once, without waiting.
        password.setText("new45");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        assertEquals("密码不能少于6位", TestServer.lastToast());
        password.setText("new456");
        // With six characters the request is sent, and the server rejects the made-up SMS code;
        // the toast arrives asynchronously.
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        TestServer.await(() -> "短信验证码错误".equals(TestServer.lastToast()));

        // An unregistered number is refused when the SMS code is requested.
        sendSms(screen, "13800000999");
        TestServer.await(() -> "该手机号未注册".equals(TestServer.lastToast()));
    }
}
