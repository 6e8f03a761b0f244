/*
 * Covers the job invitation list and detail for an account invited in setUp. Opening an unread
 * invitation shows its detail, and the row's status marker is gone when the list is built again.
 * Accepting through the confirmation dialog ends in a toast and an app-store intent.
 */
package com.valrevo.educlient.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowAlertDialog;

import replacement.TestServer;

/** Job invitations; accepting hands off to the merchant app, which is not installed here. */
@RunWith(RobolectricTestRunner.class)
public class JobInvApplyActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13800000156");
        // Creates the invitation on the server for the logged-in account, with the job title the
        // detail screen later shows.
        TestServer.invite("13800000156", "103", "编程助教");
    }

    private static View firstRow(JobInvApplyActivity list) throws Exception {
        RecyclerView groups = list.findViewById(R.id.rv_message_list);
        TestServer.await(() -> groups.getChildCount() > 0
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_message)).getChildCount() > 0);
        return ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_message)).getChildAt(0);
    }

    @Test
    public void readsAnInvitationAndSendsItsAcceptanceToTheMarket() throws Exception {
        JobInvApplyActivity list = Robolectric.buildActivity(JobInvApplyActivity.class).setup().get();
        View row = firstRow(list);
        // The status marker is visible on an invitation not yet opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_status).getVisibility());
        TestServer.tap(row.findViewById(R.id.message_layout_item));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(JobInvDetailActivity.class.getName(), open.getComponent().getClassName());
        JobInvDetailActivity detail = Robolectric.buildActivity(JobInvDetailActivity.class, open).setup().get();
        TextView status = detail.findViewById(R.id.message_inv_status);
        // The detail loads asynchronously; the status text turning to the accept label shows the
        // invitation has arrived and can be accepted.
        TestServer.await(() -> "同意".contentEquals(status.getText()));
        assertEquals("邀请岗位:编程助教", ((TextView) detail.findViewById(R.id.tv_message_job)).getText().toString());

        // Tapping the status opens a confirmation dialog whose sure button starts the hand-off.
        TestServer.tap(status);
        TestServer.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_sure));
        assertEquals("请先安装：报班吧-商家端", TestServer.lastToast());
        assertEquals("market://details?id=com.valrevo.edugroup", shadowOf(detail).getNextStartedActivity().getDataString());

        // A freshly built list shows the same row without the marker, so opening the detail marked
        // it read on the server.
        JobInvApplyActivity again = Robolectric.buildActivity(JobInvApplyActivity.class).setup().get();
        assertEquals(View.GONE, firstRow(again).findViewById(R.id.view_status).getVisibility());
    }
}
