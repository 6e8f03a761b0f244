/*
 * Exercises account flows that start from Settings: logging out, switching to another saved
 * account, and being sent back to login when the stored token is refused. Accounts are created on
 * TestServer and then logged into through the real LoginActivity with logInWithPassword. That
 * login leaves the token, the current interaction number and the saved user list in SpUtils
 * preferences. Each test reads those preferences to check what a flow kept or cleared. Screens are
 * chained by rebuilding the activity each one started.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** Log out and switch account (both from Settings), and back to login when the session is gone. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        // The agreement version and the storage permission are in place for every test before any
        // activity is built.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "agreementVersion", "1.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs in through the login screen; a null intent gives a plain launch, and a null account
     * keeps whatever the screen itself put in the number field, which the switch flow relies on.
     */
    private static void logInWithPassword(Intent intent, String account, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Runs tasks queued on the main looper during setup before the fields are typed into.
        ShadowLooper.idleMainLooper();
        EditText number = login.findViewById(R.id.et_number);
        if (account != null) {
            number.setText(account);
        }
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        TestServer.tap(login.findViewById(R.id.tv_login_yes));
        // The login screen finishes after a successful login; only then is MainActivity checked as
        // the started screen.
        TestServer.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * interactionNumber from the account JSON, compared below with the number shown on screen and
     * the one stored.
     */
    private static long number(JsonObject user) {
        return user.get("interactionNumber").getAsLong();
    }

    @Test
    public void logsOut() throws Exception {
        JsonObject user = TestServer.account("13800001001", "pass10");
        logInWithPassword(null, "13800001001", "pass10");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.tap(setting.findViewById(R.id.mine_exit));
        // Logging out asks for confirmation first, and only tv_dialog_sure continues.
        assertEquals("确定要退出当前账号吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text)).getText().toString());
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // Logout opens login, finishes Settings, removes the token and empties the saved user
        // list.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertNull(SpUtils.getString2(setting, "token", null));
        assertEquals(0, SpUtils.getUserList(setting, "user").size());
    }

    @Test
    public void switchesToASavedAccount() throws Exception {
        JsonObject first = TestServer.account("13800001101", "pass11");
        JsonObject second = TestServer.account("13800001102", "pass12");
        // Logging in twice saves both accounts, and the second becomes the current one.
        logInWithPassword(null, "13800001101", "pass11");
        logInWithPassword(null, "13800001102", "pass12");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.tap(setting.findViewById(R.id.mine_switch));
        SwitchAccountActivity accounts = Robolectric.buildActivity(SwitchAccountActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView list = accounts.findViewById(R.id.rv_account_list);
        ShadowLooper.idleMainLooper();
        // One row per saved account; row 0 is the first account and has no current mark, and row
        // 1, the second account, has it.
        assertEquals(2, list.getAdapter().getItemCount());
        View firstRow = list.getChildAt(0);
        assertEquals("互动号：" + number(first), ((TextView) firstRow.findViewById(R.id.tv_interaction_number)).getText().toString());
        assertEquals(View.GONE, firstRow.findViewById(R.id.iv_current).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_current).getVisibility());

        // Choosing a saved account opens login with type "switch". That intent is passed to
        // logInWithPassword with a null account, so only the password is typed.
        TestServer.tap(firstRow.findViewById(R.id.ll_account_item));
        Intent toLogin = shadowOf(accounts).getNextStartedActivity();
        assertEquals("switch", toLogin.getStringExtra("type"));
        logInWithPassword(toLogin, null, "pass11");
        // After the switch the current interaction number is the first account's; in the saved
        // list the first account is at index 1 and the second at index 0.
        assertEquals(number(first), SpUtils.getLong2(setting, "userInteraction", 0));
        assertEquals(number(first), SpUtils.getUserList(setting, "user").get(1).getInteractionNumber());
        assertEquals(number(second), SpUtils.getUserList(setting, "user").get(0).getInteractionNumber());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() throws Exception {
        TestServer.account("13800001201", "pass13");
        logInWithPassword(null, "13800001201", "pass13");
        // Replaces the token with one the server does not know, so the next authenticated request
        // is refused.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", "no-longer-known");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.tap(setting.findViewById(R.id.mine_account_number));
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // Opening account security makes a request with the refused token; the screen then
        // finishes and starts login with the expired-login toast.
        TestServer.await(security::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", TestServer.lastToast());
        assertNull(SpUtils.getString2(security, "token", null));
        // The ended session is wiped like a logout: no token and no saved users, and Settings has
        // finished too.
        assertEquals(0, SpUtils.getUserList(security, "user").size());
        assertTrue(setting.isFinishing());
    }
}
