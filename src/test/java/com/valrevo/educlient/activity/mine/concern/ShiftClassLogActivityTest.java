/*
 * Checks a followed student's class-transfer log. With transfers, each row shows the source class,
 * target class, lessons consumed and operator; with none, the empty view is shown. open logs in,
 * binds the given student and starts the activity with the id as orgStuId. It returns only once
 * the grey loading overlay is GONE, so the tests read views after the first load has been handled.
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

/** A followed student's class-transfer log; a student without transfers shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class ShiftClassLogActivityTest {

    private ShiftClassLogActivity open(String orgStuId) throws Exception {
        TestServer.logIn("13900000096");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", orgStuId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiftClassLogActivity.class).putExtra("orgStuId", orgStuId);
        ShiftClassLogActivity activity = Robolectric.buildActivity(ShiftClassLogActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTransfers() throws Exception {
        ShiftClassLogActivity activity = open("503");
        RecyclerView list = activity.findViewById(R.id.rv_transfer_list);
        // Rows are created only after the data arrives, so the test waits for a first child before
        // reading it.
        TestServer.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("编程平日班", text(row, R.id.tv_turn_out_class_name));
        assertEquals("编程周末班", text(row, R.id.tv_shift_class_name));
        // Every field is read as text, so the consumed count is compared as the string "4".
        assertEquals("4", text(row, R.id.tv_consume_classtimes));
        assertEquals("陈立", text(row, R.id.tv_shift_operation_people));
    }

    @Test
    public void noTransfersShowsTheEmptyView() throws Exception {
        // Student 501 has no transfers on the server, so after loading the list stays empty and
        // the empty layout is VISIBLE.
        assertEquals(View.VISIBLE, open("501").findViewById(R.id.ll_empty_layout).getVisibility());
    }
}
