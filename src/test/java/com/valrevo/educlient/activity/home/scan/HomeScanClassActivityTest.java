/*
 * Drives the screen opened from a class QR code under Robolectric. The code goes in as "id". The
 * screen loads the class and its organisation, then lists the user's students at that organisation
 * in a RecyclerView. One test binds an organisation student to the user first and applies to join
 * the class from that student's row. The other starts HomeScanStudentListActivity for a result to
 * apply for a new student. Each test logs in its own account, so bindings made in one test do not
 * show up in the other.
 */
package com.valrevo.educlient.activity.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import replacement.TestServer;

/** A class QR lists the user's students of the organisation; one applies to join, or a new one is applied for. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanClassActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
    }

    /**
     * Waiting until the class name is non-empty ensures the scanned class has loaded before the
     * caller inspects rows or buttons.
     */
    private static HomeScanClassActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScanClassActivity.class).putExtra("id", "cj401q2");
        HomeScanClassActivity screen = Robolectric.buildActivity(HomeScanClassActivity.class, intent).setup().get();
        TestServer.await(() -> ((TextView) screen.findViewById(R.id.tv_class_name)).length() > 0);
        return screen;
    }

    /**
     * Measuring and laying out the list by hand, in a 1000 by 2000 area, makes it create its row
     * views. The first row is the one read.
     */
    private static TextView row(HomeScanClassActivity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.rv_other);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0).findViewById(id);
    }

    @Test
    public void boundStudentAppliesToJoinTheClass() throws Exception {
        TestServer.logIn("13700000391");
        // Binding organisation student 502 to this user beforehand makes that student appear as a
        // row on the scanned class screen.
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "502");
        HomeScanClassActivity screen = open();
        assertEquals("晨曦艺术-朝阳校区", ((TextView) screen.findViewById(R.id.tv_school_campus_name)).getText().toString());
        assertEquals("陈一鸣", row(screen, R.id.tv_name).getText().toString());
        TestServer.tap(row(screen, R.id.tv_old_student));
        // The success toast is awaited because the application is sent in a request that completes
        // later.
        TestServer.await(() -> "已提交，等待审核".equals(TestServer.lastToast()));
        // A freshly opened screen shows the row as under review, which proves the application was
        // stored on the server and not only in this screen.
        assertEquals("审核中", row(open(), R.id.tv_class_hour).getText().toString());
    }

    @Test
    public void newStudentIsAppliedForThroughThePicker() throws Exception {
        TestServer.logIn("13700000392");
        HomeScanClassActivity screen = open();
        // The operation button starts the picker for a result. The extras tell it which class to
        // apply to and that this is a class application.
        TestServer.tap(screen.findViewById(R.id.tv_operation));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HomeScanStudentListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("401", pick.intent.getStringExtra("classId"));
        assertTrue(pick.intent.getBooleanExtra("isClass", false));
        // A RESULT_OK reply with no data is enough to trigger the success toast; the picker itself
        // is not run here.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("已提交，等待审核", TestServer.lastToast());
    }
}
