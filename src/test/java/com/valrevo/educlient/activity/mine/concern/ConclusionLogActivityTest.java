/*
 * Checks that a followed student's evaluation log lists that student's evaluations from the
 * server, and that it shows the empty view when the student has none. Each test goes through open.
 * It logs in, binds the student on the server, and starts the activity with the id as the orgStuId
 * extra. It then waits for the grey loading overlay to become GONE before any view is read.
 */
package com.valrevo.educlient.activity.mine.concern;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;

/** The evaluations of the followed student the list row was for; a student without any shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class ConclusionLogActivityTest {

    /**
     * The student is bound before the activity is built, so whatever the screen loads during setup
     * already reflects the binding; waiting for the overlay to be GONE means the first response
     * has been handled.
     */
    private ConclusionLogActivity open(String orgStuId) throws Exception {
        TestServer.logIn("13900000097");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", orgStuId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConclusionLogActivity.class).putExtra("orgStuId", orgStuId);
        ConclusionLogActivity activity = Robolectric.buildActivity(ConclusionLogActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStudentsEvaluations() throws Exception {
        RecyclerView list = open("503").findViewById(R.id.rv_conclusion_list);
        // Rows exist only after the adapter has data, so the test waits for a child before reading
        // row 0; the total is taken from the adapter because it counts every item, not only the
        // laid-out rows.
        TestServer.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("编程周末班", text(row, R.id.tv_class_name));
        assertEquals("能独立完成小游戏，逻辑清晰。", text(row, R.id.tv_content));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void noEvaluationsShowsTheEmptyView() throws Exception {
        assertEquals(View.VISIBLE, open("502").findViewById(R.id.ll_empty_layout).getVisibility());
    }
}
