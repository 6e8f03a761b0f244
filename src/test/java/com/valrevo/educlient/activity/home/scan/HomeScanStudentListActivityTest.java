/*
 * Drives the student picker used by class and add-student QR screens. It lists the user's common
 * students. Choosing one, tapping complete and confirming sends a join application, after which
 * the picker finishes with RESULT_OK. open logs in a separate account per test and adds one
 * student through the server. It then passes organisation, teacher, campus and, for classes, class
 * extras, and lays out the list. The sent application is read back from the server's message
 * endpoint to check the student or class name.
 */
package com.valrevo.educlient.activity.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** The student picker of a class or add-student QR: one of the user's common students is applied for at the organisation (and class). */
@RunWith(RobolectricTestRunner.class)
public class HomeScanStudentListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
    }

    /**
     * A separate phone per test keeps the students added by each test apart, so row 0 is the
     * student added here.
     */
    private static HomeScanStudentListActivity open(String phone, boolean isClass) throws Exception {
        TestServer.logIn(phone);
        TestServer.post("/student/MyStudent/addMyStudent", "name", "小满", "phone", "13600000001",
                "birthday", "2017-05-01", "gender", "1", "autoAttention", "false");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScanStudentListActivity.class)
                .putExtra("orgId", "101").putExtra("teacherId", "302").putExtra("orgName", "晨曦艺术")
                .putExtra("campusName", "朝阳校区").putExtra("isClass", isClass);
        // Class extras are set only in class mode; the confirmation text and the sent message then
        // name the class.
        if (isClass) {
            intent.putExtra("classId", "401").putExtra("className", "钢琴A班");
        }
        HomeScanStudentListActivity screen = Robolectric.buildActivity(HomeScanStudentListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_save_student);
        // A set adapter marks the loaded list. Measuring and laying it out then creates the row
        // views that confirm() taps.
        TestServer.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return screen;
    }

    /**
     * Selects the first row, taps complete, reads the dialog's question and confirms it, returning
     * the question for the caller to assert.
     */
    private static String confirm(HomeScanStudentListActivity screen) {
        TestServer.tap(((RecyclerView) screen.findViewById(R.id.rv_save_student)).getChildAt(0).findViewById(R.id.rl_choose));
        TestServer.tap(screen.findViewById(R.id.tv_complete));
        Dialog ask = ShadowDialog.getLatestDialog();
        String text = ((TextView) ask.findViewById(R.id.tv_dialog_text)).getText().toString();
        TestServer.tap(ask.findViewById(R.id.tv_dialog_sure));
        return text;
    }

    @Test
    public void chosenStudentIsAppliedForAtTheOrganisation() throws Exception {
        HomeScanStudentListActivity screen = open("13700000401", false);
        // The question joins student name, organisation and campus, the last in parentheses; the
        // class variant below appends the class name.
        assertEquals("确定为小满报名晨曦艺术（朝阳校区）吗？", confirm(screen));
        TestServer.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The message list's text is searched for the student's JSON field. The same text serves
        // as the failure message, so a failing run shows what was sent.
        String sent = TestServer.post("/student/message/sentMessages", "messageType", "stu_apply_join").toString();
        assertTrue(sent, sent.contains("\"stuName\":\"小满\""));
    }

    @Test
    public void choiceIsRequiredAndClassApplicationNamesTheClass() throws Exception {
        HomeScanStudentListActivity screen = open("13700000402", true);
        // Completing before any row is chosen only toasts and opens no dialog, so confirm() can
        // still run on the same screen.
        TestServer.tap(screen.findViewById(R.id.tv_complete));
        assertEquals("请选择学生", TestServer.lastToast());
        assertEquals("确定为小满报名晨曦艺术（朝阳校区）钢琴A班吗？", confirm(screen));
        TestServer.await(screen::isFinishing);
        String sent = TestServer.post("/student/message/sentMessages", "messageType", "stu_apply_join").toString();
        assertTrue(sent, sent.contains("\"postName\":\"钢琴A班\""));
    }
}
