/*
 * Tests changing the account phone number with an SMS code sent to the new number. setUp logs in
 * and opens the account-security screen. It taps the phone item there, builds the change-phone
 * screen from the Intent that tap started, and waits until the old number appears masked.
 * phoneChanged sends a code to a new number and submits it, then checks both the locally saved
 * phone and the server record. refusedNumbersAndCodes checks that an empty number, the current
 * number and a wrong code are each refused and that the record keeps the old number.
 * failDialogText reads and dismisses each refusal dialog.
 */
package com.valrevo.educlient.activity.mine;

import static com.valrevo.educlient.activity.mine.AccountSecurityActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;
import replacement.TestServer;

/** Change the phone number by an SMS code sent to the new number. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {

    private JsonObject user;
    private ModifyPhoneActivity modify;
    private View getCode;
    private View submit;

    @Before
    public void setUp() throws Exception {
        user = TestServer.logIn("13900000072");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TestServer.tap(security.findViewById(R.id.mine_modify_phone));
        modify = Robolectric.buildActivity(ModifyPhoneActivity.class,
                CommonStudentActivityTest.next(security, ModifyPhoneActivity.class)).setup().get();
        TextView old = modify.findViewById(R.id.tv_old_phone);
        // The mask keeps the first three and last four digits, so a number ending in 0072 shows as
        // 139****0072.
        TestServer.await(() -> old.getText().toString().contains("*"));
        assertEquals("139****0072", old.getText().toString());
        getCode = modify.findViewById(R.id.tv_get_verification);
        submit = modify.findViewById(R.id.modify_phone_submit);
    }

    private String failDialogText() throws Exception {
        // Requires the dialog to be showing, because a dialog dismissed by an earlier call can
        // still be the latest one; the dismiss below makes the next call wait for a new dialog.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    @Test
    public void phoneChanged() throws Exception {
        type(modify, R.id.et_new_phone, "13800000072");
        TestServer.tap(getCode);
        TestServer.await(() -> "验证码已发送".equals(TestServer.lastToast()));
        // The code is read from the server for the same number typed above, so it matches.
        type(modify, R.id.et_verification, ReplacementServer.lastSmsCode("13800000072"));
        TestServer.tap(submit);
        TestServer.await(modify::isFinishing);
        assertEquals("手机号修改成功", TestServer.lastToast());
        // The new number is saved in local preferences as well as on the server.
        assertEquals("13800000072", SpUtils.getString2(modify, "phone", null));
        assertEquals("13800000072", user.get("mobilePhone").getAsString());
    }

    @Test
    public void refusedNumbersAndCodes() throws Exception {
        TestServer.tap(getCode);
        // With the field empty the refusal is a toast shown before any request.
        assertEquals("请输入手机号", TestServer.lastToast());
        type(modify, R.id.et_new_phone, "13900000072");
        TestServer.tap(getCode);
        // Entering the current number is refused through a dialog instead.
        assertEquals("新手机号不能与原手机号相同", failDialogText());

        type(modify, R.id.et_new_phone, "13800000172");
        type(modify, R.id.et_verification, "12345");
        TestServer.tap(submit);
        // No code was requested for this number, so the server refuses this six-digit code.
        type(modify, R.id.et_verification, "123456");
        TestServer.tap(submit);
        assertEquals("短信验证码错误", failDialogText());
        assertFalse(modify.isFinishing());
        // The refusal left the server record with the old number.
        assertEquals("13900000072", user.get("mobilePhone").getAsString());
    }
}
