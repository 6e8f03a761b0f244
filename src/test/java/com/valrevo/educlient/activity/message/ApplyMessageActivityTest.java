/*
 * Checks the applications list and the detail screens it opens, for class-join and job
 * applications of the logged-in account. The list is a RecyclerView of groups, each holding a
 * nested RecyclerView of rows; firstRow waits until both levels have laid out a child. next
 * asserts which activity a tap started and builds it from that same intent, so the chain of list,
 * detail and form follows what the app actually launches.
 */
package com.valrevo.educlient.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import replacement.TestServer;

/** My class and organisation-join applications. */
@RunWith(RobolectricTestRunner.class)
public class ApplyMessageActivityTest {

    @Before
    public void setUp() throws Exception {
        // The job test posts nothing, so its job application row must come from data the server
        // already holds for this account.
        TestServer.logIn("13800000000");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first row of the first group, once the list has come from the server. */
    private static View firstRow(ApplyMessageActivity list) throws Exception {
        RecyclerView groups = list.findViewById(R.id.rv_message_list);
        // The outer group list and the first group's inner list both fill asynchronously, so the
        // wait covers both before a row is read.
        TestServer.await(() -> groups.getChildCount() > 0
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_message)).getChildCount() > 0);
        return ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_message)).getChildAt(0);
    }

    /**
     * Fails the test unless the next started activity is the expected class, then starts it with
     * the same intent and its extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void showsAClassApplicationAndItsForm() throws Exception {
        // Submits a class-join application as the logged-in user so the list has a row to show;
        // the form later shows this gender "2" as the male label.
        TestServer.post("/student/student/applyAddStudent", "orgId", "101", "classId", "401", "introduceId", "302",
                "name", "王小明", "phone", "13800000002", "birthday", "2015-05-01", "gender", "2");

        ApplyMessageActivity list = Robolectric.buildActivity(ApplyMessageActivity.class).setup().get();
        View row = firstRow(list);
        assertEquals("王小明", ((TextView) row.findViewById(R.id.tv_inv_name)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_message_status)).getText().toString());
        TestServer.tap(row.findViewById(R.id.message_layout_item));
        UserJoinDetailActivity detail = next(list, UserJoinDetailActivity.class);
        // The detail fills from the server, so the wait is on the status text rather than on the
        // screen being built.
        TestServer.await(() -> text(detail, R.id.tv_status).equals("审核中"));
        assertEquals("申请班级:钢琴A班", text(detail, R.id.tv_class_name));
        TestServer.tap(detail.findViewById(R.id.rl_message_layout));
        ApplyJoinDetailActivity form = next(detail, ApplyJoinDetailActivity.class);
        TestServer.await(() -> text(form, R.id.tv_name).equals("王小明"));
        assertEquals("男", text(form, R.id.tv_gender));
    }

    @Test
    public void showsAJobApplicationAndItsInfo() throws Exception {
        ApplyMessageActivity list = Robolectric.buildActivity(ApplyMessageActivity.class).setup().get();
        // Waits for the first load to finish before switching to the job tab, so the rows firstRow
        // sees come from the tab's own load.
        TestServer.await(() -> list.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        TestServer.tap(list.findViewById(R.id.tv_job_apply));
        View row = firstRow(list);
        assertEquals("启航编程(天河校区)", ((TextView) row.findViewById(R.id.tv_inv_name)).getText().toString());
        TestServer.tap(row.findViewById(R.id.message_layout_item));
        UserJoinDetailActivity detail = next(list, UserJoinDetailActivity.class);
        TestServer.await(() -> text(detail, R.id.tv_status).equals("审核中"));
        TestServer.tap(detail.findViewById(R.id.rl_message_layout));
        // Job applications open an info screen rather than the class form used in the other test.
        UserApplyInfoActivity info = next(detail, UserApplyInfoActivity.class);
        assertEquals("编程助教", text(info, R.id.tv_job));
        assertEquals("周末可到岗", text(info, R.id.tv_remark));
    }
}
