/*
 * Tests the SMS-code login screen against the replacement server, reading back the image and SMS
 * codes it issued for this device and phone. screenWithImageCode waits for the image code bitmap
 * and checks its width before any typing. The first test logs in and checks the token, student id
 * and interaction number saved to preferences. The second covers a missing and a wrong image code.
 */
package com.valrevo.educlient.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;
import replacement.TestServer;

/** Log in with phone, image security code and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class VerificationLoginActivityTest {

    private String deviceId;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        // Keys the image codes the server issues to this device, for lastImageCode to look up.
        deviceId = TestServer.deviceId();
    }

    private VerificationLoginActivity screenWithImageCode() throws Exception {
        VerificationLoginActivity screen = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        ImageView image = screen.findViewById(R.id.iv_security_number);
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        // The decoded image code is expected to be 120 pixels wide.
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        return screen;
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        // logIn creates and signs in the account; clearing the token afterwards means the token
        // checked at the end must come from this screen's login.
        JsonObject user = TestServer.logIn("13800000401");
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", null);
        VerificationLoginActivity screen = screenWithImageCode();
        ((EditText) screen.findViewById(R.id.et_number)).setText("13800000401");
        ((EditText) screen.findViewById(R.id.et_security_number)).setText(ReplacementServer.lastImageCode(deviceId));
        TestServer.tap(screen.findViewById(R.id.tv_get_verification));
        // The success toast means the server has issued an SMS code, which lastSmsCode reads back
        // on the next line.
        TestServer.await(() -> "验证码已发送".equals(TestServer.lastToast()));
        ((EditText) screen.findViewById(R.id.et_verification)).setText(ReplacementServer.lastSmsCode("13800000401"));
        // a phone of spaces is refused without the grey cover, which would take every later tap
        ((EditText) screen.findViewById(R.id.et_number)).setText("   ");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        assertEquals("请输入手机号", TestServer.lastToast());
        assertFalse(screen.findViewById(R.id.rl_loading_gray).isShown());
        ((EditText) screen.findViewById(R.id.et_number)).setText("13800000401");
        TestServer.tap(screen.findViewById(R.id.tv_login_yes));
        // Finishing marks a successful reply, after which the screen has started MainActivity.
        TestServer.await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SpUtils.getString2(screen, "token", null).length() > 0);
        // studentId is saved from the id in the account's server record.
        assertEquals(user.get("id").getAsString(), SpUtils.getString2(screen, "studentId", null));
        assertEquals(user.get("interactionNumber").getAsLong(), SpUtils.getLong2(screen, "userInteraction", 0));
    }

    @Test
    public void inputChecksAndAWrongSecurityCode() throws Exception {
        VerificationLoginActivity screen = screenWithImageCode();
        EditText security = screen.findViewById(R.id.et_security_number);
        TextView getCode = screen.findViewById(R.id.tv_get_verification);
        ((EditText) screen.findViewById(R.id.et_number)).setText("13800000402");
        // With the number typed but no image code, the get-code tap is refused locally with a
        // toast.
        TestServer.tap(getCode);
        assertEquals("请输入安全码", TestServer.lastToast());

        security.setText("x");
        Thread.sleep(600);
        TestServer.tap(getCode);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        // A wrong image code answers with an error dialog, empties the image code field and leaves
        // the get-code button disabled.
        assertEquals("图形验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals("", security.getText().toString());
        assertFalse(getCode.isEnabled());
    }
}
