/*
 * Follows settings to account security to the password screen twice, first setting a password on
 * an account that has none and then changing it. openModify cycles the security screen through
 * pause and resume so it reloads the password status. It seeds the status text with a placeholder
 * so the wait notices the reload. The record held in user is the server's live one, so its
 * password field shows the MD5 hash each submit stored.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.TestServer;

/** Set the login password (none yet), then change it, from settings, account and security. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // Keeps the account's server record, whose password field is read after each change.
        user = TestServer.logIn("13900000070");
    }

    /**
     * Package-level helper that types text into an EditText found by id on any activity.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private ModifyPasswordActivity openModify(ActivityController<AccountSecurityActivity> security, String statusShown)
            throws Exception {
        // Pausing and resuming is how the screen is made to fetch the password status again after
        // the first change.
        security.pause().resume();
        TextView status = security.get().findViewById(R.id.mine_modify_password).findViewById(R.id.tv_common_tti_text);
        // A placeholder the status never otherwise holds, so the wait ends only once the reloaded
        // status has been written.
        status.setText("?");
        TestServer.await(() -> !"?".contentEquals(status.getText()));
        assertEquals(statusShown, status.getText().toString());
        TestServer.tap(security.get().findViewById(R.id.mine_modify_password));
        Intent intent = CommonStudentActivityTest.next(security.get(), ModifyPasswordActivity.class);
        return Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void setThenChangePassword() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.tap(setting.findViewById(R.id.mine_account_number));
        ActivityController<AccountSecurityActivity> security = Robolectric.buildActivity(AccountSecurityActivity.class,
                CommonStudentActivityTest.next(setting, AccountSecurityActivity.class)).setup();

        // With no password yet, the status reads unset, the title is the set-password one and the
        // old-password row is hidden.
        ModifyPasswordActivity set = openModify(security, "未设置");
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(View.GONE, set.findViewById(R.id.ll_old_passWord_layout).getVisibility());
        // A new password typed with a space and a confirmation without one still save as the MD5
        // of abc123, so spaces are removed before the two are compared and hashed.
        type(set, R.id.edit_new_password, "abc 123");
        type(set, R.id.edit_confirm_password, "abc123");
        TestServer.tap(set.findViewById(R.id.modify_password_submit));
        TestServer.await(set::isFinishing);
        assertEquals("密码修改成功", TestServer.lastToast());
        assertEquals(Md5Util.md5("abc123"), user.get("password").getAsString());

        // Once a password is set, the status label is empty and the screen asks for the old
        // password as well.
        ModifyPasswordActivity change = openModify(security, "");
        assertEquals("修改登录密码", ((TextView) change.findViewById(R.id.tv_common_title)).getText().toString());
        type(change, R.id.edit_used_password, "abc123");
        type(change, R.id.edit_new_password, "xyz789");
        type(change, R.id.edit_confirm_password, "xyz789");
        TestServer.tap(change.findViewById(R.id.modify_password_submit));
        TestServer.await(change::isFinishing);
        assertEquals(Md5Util.md5("xyz789"), user.get("password").getAsString());
    }
}
