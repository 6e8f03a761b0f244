/*
 * Drives the screen a student QR code opens. With a valid session it loads the student behind the
 * code, and its operation button binds that student to the user. The label changes to the bound
 * state, and it stays that way when the code is scanned again. With no token the screen goes
 * straight to LoginActivity. After login, MainActivity starts the scan screen again with the same
 * code. A token the server rejects also leads to login, with the code and the "bindingUser" scan
 * type attached. Further cases cover a failing network, an unknown code and a code issued for
 * another account. The NettyClient singleton outlives each test, so tearDown disconnects it.
 */
package com.valrevo.educlient.activity.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** A student QR binds the user to the organisation's student; no or a dead session goes to login and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanStudentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
    }

    @After
    public void tearDown() {
        NettyClient.getInstance().disconnect();
    }

    private static HomeScanStudentActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeScanStudentActivity.class, intent).setup().get();
    }

    /**
     * Builds the intent a scan produces, carrying the scanned code as "id".
     */
    private static Intent scanned(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeScanStudentActivity.class).putExtra("id", code);
    }

    @Test
    public void buttonWaitsForTheStudent() throws Exception {
        TestServer.logIn("13700000385");
        // Stores an "environment" address at which the requests fail, as the network-error toast
        // awaited below confirms.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:1");
        HomeScanStudentActivity screen = open(scanned("bu502k3"));
        TestServer.await(() -> "网络异常，请稍后再试".equals(TestServer.lastToast()));
        // The student never loaded, so the button must do nothing; in particular the screen must
        // not finish.
        TestServer.tap(screen.findViewById(R.id.tv_operation));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bindsTheScannedStudent() throws Exception {
        TestServer.logIn("13700000381");
        HomeScanStudentActivity screen = open(scanned("bu502k3"));
        TextView button = screen.findViewById(R.id.tv_operation);
        // The label switches to the bind action only after the student has loaded, so the tap
        // waits for it.
        TestServer.await(() -> "关联TA".equals(button.getText().toString()));
        assertEquals("陈一鸣", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        TestServer.tap(button);
        TestServer.await(() -> "已关联".equals(button.getText().toString()));
        // A second screen for the same code shows the bound label, which comes from server state
        // rather than from the first screen.
        TextView again = open(scanned("bu502k3")).findViewById(R.id.tv_operation);
        TestServer.await(() -> "已关联".equals(again.getText().toString()));
    }

    @Test
    public void withoutTokenTheScanResumesAfterLogin() throws Exception {
        // logIn returns the account record, whose stored password is set to the MD5 of known text
        // so the login screen can sign in with it.
        TestServer.logIn("13700000382").addProperty("password", Md5Util.md5("abc12345"));
        // A null token makes the screen treat the user as logged out.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", null);
        // The redirect to login happens during setup, before any request, so no wait is needed.
        Intent toLogin = shadowOf(open(scanned("bu501a7"))).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_number)).setText("13700000382");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        TestServer.tap(login.findViewById(R.id.tv_login_yes));
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // LoginActivity hands off to MainActivity. Building MainActivity from that intent shows
        // that the code is carried through both screens and the scan screen is started again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Intent resumed = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeScanStudentActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("bu501a7", resumed.getStringExtra("id"));
    }

    @Test
    public void deadSessionGoesToLoginAndUnknownCodeIsRefused() throws Exception {
        // A token the server does not accept. The redirect comes only after a request fails, hence
        // the wait on the next started activity.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", "ended");
        HomeScanStudentActivity screen = open(scanned("bu501a7"));
        TestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The code and scan type ride along to login so the scan can resume afterwards.
        assertEquals("bu501a7", toLogin.getStringExtra("code"));
        assertEquals("bindingUser", toLogin.getStringExtra("scanType"));

        TestServer.logIn("13700000383");
        // A fresh login and an unknown code: the refusal appears as a dialog rather than a toast.
        open(scanned("bu000xx"));
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("二维码已失效", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void codeOfAnotherAccountAsksBeforeLoading() throws Exception {
        TestServer.logIn("13700000384");
        // A "group" type and a client number of 1 mark the code as issued for another account, so
        // the screen asks before loading anything.
        Intent intent = scanned("bu501a7").putExtra("type", "group").putExtra("clientNo", 1L);
        HomeScanStudentActivity cancelled = open(intent);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前登录账号与二维码扫描账号不一致是否继续?", ((TextView) ask.findViewById(R.id.tv_dialog_text)).getText().toString());
        TestServer.tap(ask.findViewById(R.id.tv_dialog_cancel));
        // Cancelling the mismatch prompt finishes the screen without loading.
        assertTrue(cancelled.isFinishing());

        HomeScanStudentActivity screen = open(intent);
        // Confirming on a second screen lets the load proceed, and the student's name then
        // appears.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        TestServer.await(() -> "林小雨".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
    }
}
