/*
 * Drives the login screen under Robolectric against the replacement server that setUp points the
 * app at. Tests either let the privacy dialog appear on a fresh start, or skip it through
 * agreedLogin, which stores an accepted policy version and grants storage permission first. Each
 * test types into the real views and taps through TestServer. It waits on the server's
 * asynchronous replies with TestServer.await, then checks started intents, shown dialogs and
 * values SpUtils wrote to shared preferences.
 */
package com.valrevo.educlient.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.permission.PermissionsActivity;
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

/** The privacy policy, password login and WeChat/QQ login on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so requests made while an activity is being set up already reach
        // the test server.
        TestServer.pointApp();
    }

    /**
     * Builds a login screen past its first-run gates. Saving agreement version "1.0" matches what
     * tapping agree stores in the first test, so the policy counts as accepted. Granting
     * write-storage permission avoids the hop to PermissionsActivity that the third-party login
     * test shows when it is denied.
     */
    private LoginActivity agreedLogin() throws Exception {
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "agreementVersion", "1.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drains queued main-thread work so anything posted during setup has run before the caller
        // types or taps.
        ShadowLooper.idleMainLooper();
        return login;
    }

    /**
     * Reads the message text of the most recent dialog; callers must first wait until a dialog
     * exists, since getLatestDialog is null when none has been shown.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void agreeingToThePolicySavesItsVersion() throws Exception {
        // No agreement version is stored here, so the privacy dialog is expected to open on its
        // own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The title is filled in asynchronously, so waiting only for the dialog is not enough; the
        // length check holds off until its text has arrived.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_title)).length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_agreement_title)).getText().toString());
        TestServer.tap(dialog.findViewById(R.id.tv_agree));
        assertEquals("1.0", SpUtils.getString2(login, "agreementVersion", null));
        // With storage permission not granted in this test, accepting moves on to
        // PermissionsActivity.
        assertEquals(PermissionsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A second login screen built after agreeing must not show the dialog again, so the count
        // of shown dialogs stays at the one from the first screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusingThePolicyClosesLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        // Refusing finishes the screen and writes no agreement version, so the first-run dialog is
        // still pending for the next start.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse));
        assertTrue(login.isFinishing());
        assertNull(SpUtils.getString2(login, "agreementVersion", null));
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        // Creates a server account and returns its stored record, whose interactionNumber is later
        // compared with what the app saved.
        JsonObject user = TestServer.account("13800000301", "secret1");
        LoginActivity login = agreedLogin();
        ((EditText) login.findViewById(R.id.et_number)).setText("13800000301");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        // The login request is asynchronous and the screen finishes only after a successful reply,
        // so waiting on isFinishing covers the round trip.
        TestServer.tap(login.findViewById(R.id.tv_login_yes));
        TestServer.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SpUtils.getString2(login, "token", null).length() > 0);
        // The same interaction number must land both in the userInteraction preference and in the
        // first entry of the saved user list.
        assertEquals(user.get("interactionNumber").getAsLong(), SpUtils.getLong2(login, "userInteraction", 0));
        assertEquals(user.get("interactionNumber").getAsLong(), SpUtils.getUserList(login, "user").get(0).getInteractionNumber());
    }

    @Test
    public void passwordLoginRules() throws Exception {
        JsonObject user = TestServer.account("13800000302", "secret2");
        LoginActivity login = agreedLogin();
        EditText number = login.findViewById(R.id.et_number);
        EditText password = login.findViewById(R.id.et_password);
        number.setText("13800000302");
        // With only the number filled, the login button stays hidden; it becomes visible once a
        // password is typed as well.
        assertEquals(View.GONE, login.findViewById(R.id.tv_login_yes).getVisibility());
        password.setText("wrong1");
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_yes).getVisibility());

        TestServer.tap(login.findViewById(R.id.tv_login_yes));
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        // A wrong password answers with an error dialog and the screen stays open.
        assertEquals("账号或密码错误", dialogMessage());

        // The returned record is the server's live object, so removing its phone leaves an account
        // without one. Logging in by interaction number then opens a confirmation AlertDialog
        // instead of finishing.
        user.remove("mobilePhone");
        number.setText(user.get("interactionNumber").getAsString());
        password.setText("secret2");
        TestServer.tap(login.findViewById(R.id.tv_login_yes));
        // The earlier error dialog stays the latest until a new one shows, so the wait looks for
        // the AlertDialog type specifically.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        Intent next = shadowOf(login).getNextStartedActivity();
        // Confirming routes to the SMS-code login with the typed interaction number passed as the
        // phone extra, and no token is stored.
        assertEquals(VerificationLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.get("interactionNumber").getAsString(), next.getStringExtra("phone"));
        assertNull(SpUtils.getString2(login, "token", null));
    }

    @Test
    public void weixinAndQqLoginEndInTheirHostServices() throws Exception {
        // Storage permission is denied and the agreement marked accepted, so the policy dialog is
        // skipped but the permission check still applies.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "agreementVersion", "1.0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Consumes the intent started during setup, so later getNextStartedActivity calls see only
        // what the taps start.
        shadowOf(login).getNextStartedActivity();

        TestServer.tap(login.findViewById(R.id.iv_login_weixin));
        // The first third-party button reports a missing client app with a toast instead of
        // starting anything.
        assertEquals("请先安装微信客户端", TestServer.lastToast());

        TestServer.tap(login.findViewById(R.id.iv_login_qq));
        // While storage access is denied, the second third-party button sends the user to the
        // permissions screen first.
        assertEquals(PermissionsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // After granting, the same tap starts no activity visible here and stores no token.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestServer.tap(login.findViewById(R.id.iv_login_qq));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SpUtils.getString2(login, "token", null));
    }
}
