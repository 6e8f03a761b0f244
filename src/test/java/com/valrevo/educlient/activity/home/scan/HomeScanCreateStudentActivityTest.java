/*
 * Drives the screen opened from an add-student QR code. It loads the organisation and teacher
 * behind the code. Its operation button starts HomeScanStudentListActivity for a result, passing
 * orgId, teacherId and isClass false, and a RESULT_OK reply shows a success toast. The school row
 * opens OrganizationDetailActivity with the same orgId. A code the server does not know leaves the
 * screen without data, so the button answers only with a not-ready toast.
 */
package com.valrevo.educlient.activity.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import replacement.TestServer;

/** An add-student QR shows the organisation; "申请关联" goes through the picker, "机构主页" to the organisation. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanCreateStudentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000400");
    }

    /**
     * Returns right after setup, while the load may still be running, so each caller awaits its
     * own sign of completion.
     */
    private static HomeScanCreateStudentActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScanCreateStudentActivity.class).putExtra("id", code);
        return Robolectric.buildActivity(HomeScanCreateStudentActivity.class, intent).setup().get();
    }

    @Test
    public void appliesThroughThePicker() throws Exception {
        HomeScanCreateStudentActivity screen = open("as101z8");
        // The school name appearing marks the end of the load; tapping before that would reach the
        // not-ready branch.
        TestServer.await(() -> "晨曦艺术".equals(((TextView) screen.findViewById(R.id.tv_school_name)).getText().toString()));
        TestServer.tap(screen.findViewById(R.id.tv_operation));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HomeScanStudentListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("101", pick.intent.getStringExtra("orgId"));
        assertEquals("302", pick.intent.getStringExtra("teacherId"));
        // The default of true makes this assertion fail if the extra is missing, so isClass must
        // be present and false.
        assertFalse(pick.intent.getBooleanExtra("isClass", true));
        // Simulates the picker answering RESULT_OK without data, which is all the screen needs to
        // report success.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("申请发送成功，请等待审核", TestServer.lastToast());

        // After the picker round trip, the same screen still opens the organisation page, with the
        // orgId taken from the loaded data.
        TestServer.tap(screen.findViewById(R.id.rl_school_index));
        Intent org = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrganizationDetailActivity.class.getName(), org.getComponent().getClassName());
        assertEquals("101", org.getStringExtra("orgId"));
    }

    @Test
    public void notLoadedCodeIsNotReady() throws Exception {
        // An unknown code: the loading overlay going away shows the request has finished before
        // the button is tried.
        HomeScanCreateStudentActivity screen = open("as000xx");
        TestServer.await(() -> screen.findViewById(R.id.rl_loading_gray).getVisibility() != View.VISIBLE);
        TestServer.tap(screen.findViewById(R.id.tv_operation));
        // With no loaded data the button answers with the not-ready toast.
        assertEquals("数据未就绪，请稍后再试", TestServer.lastToast());
    }
}
