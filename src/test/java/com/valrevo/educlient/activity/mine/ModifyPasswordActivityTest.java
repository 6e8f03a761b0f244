/*
 * Drives the change-password screen under Robolectric against the replacement server. setUp logs a
 * user in and gives that user's server-side record a known MD5 password and a status of 1, and
 * open() starts the screen with the same status extra. One test checks the refusals made on the
 * device and the server's refusal of a wrong old password, then confirms the stored hash is
 * unchanged. The other test follows the SMS reset chain through three screens, building each one
 * from the Intent the previous one started, and checks that the new hash reaches the same record.
 */
package com.valrevo.educlient.activity.mine;

import static com.valrevo.educlient.activity.mine.AccountSecurityActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;
import replacement.TestServer;

/** The rules of the password screen, and resetting the password by SMS while logged in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    /**
     * Reused by the assertions: the confirmation dialog must show this number, and the SMS code is
     * looked up by it.
     */
    private static final String PHONE = "13900000071";
    /**
     * The server-side JSON record returned by logIn; the server writes into it, so reading it back
     * shows what was stored.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = TestServer.logIn(PHONE);
        // Stores the MD5 of abc123, so typing abc123 as the old password matches; the final
        // assertions compare against hashes made the same way.
        user.addProperty("password", Md5Util.md5("abc123"));
        user.addProperty("userStatus", 1);
    }

    private ModifyPasswordActivity open() throws Exception {
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class).putExtra("status", 1))
                .setup().get();
        TestServer.await(() -> ReflectionHelpers.getField(modify, "mobilePhone") != null);
        return modify;
    }

    @Test
    public void checksBeforeSendingAndServerRefusal() throws Exception {
        ModifyPasswordActivity modify = open();
        View submit = modify.findViewById(R.id.modify_password_submit);
        type(modify, R.id.edit_used_password, "abc123");
        type(modify, R.id.edit_new_password, "xyz789");
        // The confirm field is still empty here, so submit stays disabled.
        assertFalse(submit.isEnabled());
        type(modify, R.id.edit_confirm_password, "xyz788");
        // xyz789 and xyz788 differ only in the last character; the screen refuses them with a
        // toast before any request is sent.
        TestServer.tap(submit);
        assertEquals("输入的新密码不一致", TestServer.lastToast());
        // Equal five-character passwords pass the match check and then fail the six-character
        // minimum.
        type(modify, R.id.edit_new_password, "xyz78");
        type(modify, R.id.edit_confirm_password, "xyz78");
        TestServer.tap(submit);
        assertEquals("密码不能少于6位", TestServer.lastToast());

        // Every local check now passes, so the request goes out and the server's refusal arrives
        // as a dialog rather than a toast.
        type(modify, R.id.edit_used_password, "wrong1");
        type(modify, R.id.edit_new_password, "xyz789");
        type(modify, R.id.edit_confirm_password, "xyz789");
        TestServer.tap(submit);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("原密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // The hash is unchanged, so the refused request wrote nothing.
        assertEquals(Md5Util.md5("abc123"), user.get("password").getAsString());
    }

    @Test
    public void resetBySms() throws Exception {
        ModifyPasswordActivity modify = open();
        TestServer.tap(modify.findViewById(R.id.tv_common_forget_password));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_text)).getText().toString().contains(PHONE));
        TestServer.tap(ask.findViewById(R.id.tv_sure));
        // Tapping sure sends the SMS; waiting for the sent toast ensures the next screen has been
        // started before it is read.
        TestServer.await(() -> "验证码已发送".equals(TestServer.lastToast()));
        Intent intent = CommonStudentActivityTest.next(modify, ForgetPasswordMessageActivity.class);
        assertEquals(PHONE, intent.getStringExtra("phone"));

        ForgetPasswordMessageActivity message = Robolectric.buildActivity(ForgetPasswordMessageActivity.class, intent)
                .setup().get();
        View next = message.findViewById(R.id.tv_next);
        String code = ReplacementServer.lastSmsCode(PHONE);
        // Five of the six digits keep next disabled.
        type(message, R.id.et_code, code.substring(0, 5));
        assertFalse(next.isEnabled());
        // Picks six digits that cannot equal the real code: 111111 if the code is 000000,
        // otherwise 000000.
        type(message, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        TestServer.tap(next);
        TestServer.await(() -> "短信验证码错误".equals(TestServer.lastToast()));
        type(message, R.id.et_code, code);
        TestServer.await(next::isEnabled);
        // Lets more than one second pass after the refused tap before next is tapped again.
        Thread.sleep(1001);
        TestServer.tap(next);
        TestServer.await(message::isFinishing);
        intent = CommonStudentActivityTest.next(message, ForgetLoginPasswordActivity.class);
        assertEquals(code, intent.getStringExtra("code"));

        ForgetLoginPasswordActivity reset = Robolectric.buildActivity(ForgetLoginPasswordActivity.class, intent)
                .setup().get();
        type(reset, R.id.edit_new_password, "new123");
        type(reset, R.id.edit_confirm_password, "new124");
        TestServer.tap(reset.findViewById(R.id.modify_password_submit));
        // The reset screen makes its own mismatch check before sending anything.
        assertEquals("两次输入的密码不相同", TestServer.lastToast());
        type(reset, R.id.edit_confirm_password, "new123");
        TestServer.tap(reset.findViewById(R.id.modify_password_submit));
        TestServer.await(reset::isFinishing);
        // Completing the reset also finishes the change-password screen that began the chain.
        assertTrue(modify.isFinishing());
        assertEquals(Md5Util.md5("new123"), user.get("password").getAsString());
    }
}
