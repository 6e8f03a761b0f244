/*
 * Checks a followed student's class-time records. setUp binds org student 501 to the logged-in
 * account, opens the screen for that student and waits until more than one record row is laid out.
 * Record details and the type filter appear in PopupWindows, read through Robolectric's latest
 * popup. firstDetail compares against the popup present before the tap, so an older popup is not
 * mistaken for the new detail.
 */
package com.valrevo.educlient.activity.mine.concern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** A followed student's class-time records, filtered by type, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class ClassOperationDetailActivityTest {

    private ClassOperationDetailActivity activity;
    private RecyclerView records;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000095");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassOperationDetailActivity.class)
                .putExtra("orgStuId", "501").putExtra("orgStuName", "林小雨");
        activity = Robolectric.buildActivity(ClassOperationDetailActivity.class, intent).setup().get();
        records = activity.findViewById(R.id.rv_detail);
        // More than one child row means the records have loaded and been laid out.
        TestServer.await(() -> records.getChildCount() > 1);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric keeps the most recently shown PopupWindow; it is null until one has been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the first record's detail: the popup's view. */
    private View firstDetail() throws Exception {
        PopupWindow before = popup();
        TestServer.tap(records.getChildAt(0).findViewById(R.id.ll_item));
        // Waits for a popup that differs from the one present before the tap, such as an open
        // filter.
        TestServer.await(() -> popup() != null && popup() != before);
        return popup().getContentView();
    }

    @Test
    public void listsTheRecordsAndShowsOne() throws Exception {
        assertEquals("林小雨", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("签到", text(records.getChildAt(0), R.id.tv_type));
        // A sign-in record shows -1 in the class-time column.
        assertEquals("-1", text(records.getChildAt(0), R.id.tv_class_time));
        View detail = firstDetail();
        assertEquals("签到", text(detail, R.id.tv_status));
        assertEquals("钢琴A班", text(detail, R.id.tv_class_name));
    }

    @Test
    public void filterByLeaveShowsTheLeaveAndItsDetail() throws Exception {
        TestServer.tap(activity.findViewById(R.id.iv_filtrate));
        View filter = popup().getContentView();
        // Runs queued main-looper tasks so the type list inside the popup lays out its rows.
        ShadowLooper.idleMainLooper();
        RecyclerView types = filter.findViewById(R.id.rv_type_list);
        // Row 8, the ninth type, is the leave type; its text is checked before the tap, so a
        // reordered list fails here.
        assertEquals("请假", text(types.getChildAt(8), R.id.tv_begin_course));
        TestServer.tap(types.getChildAt(8).findViewById(R.id.tv_begin_course));
        TestServer.tap(filter.findViewById(R.id.tv_sure));
        // After confirming, the list reloads with the filter; the first row becomes 已请假, two
        // records remain, and the first one's detail shows the approved-leave status.
        TestServer.await(() -> "已请假".equals(text(records.getChildAt(0), R.id.tv_type)));
        assertEquals(2, records.getAdapter().getItemCount());
        assertEquals("批准请假", text(firstDetail(), R.id.tv_status));
    }
}
