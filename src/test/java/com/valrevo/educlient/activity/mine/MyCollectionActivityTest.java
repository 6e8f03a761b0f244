/*
 * Tests the collection screen and removing entries from it. setUp logs in and posts collect
 * requests for two courses and one organisation directly to the server, then opens the screen and
 * waits for the first load. The first test removes every course through selection mode and the
 * organisation through a long press, with confirm() waiting after each removal for the success
 * toast and the empty page. The second test checks that delete with nothing selected is refused.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** My collected courses and organisations; the selected ones or one long-pressed removed. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private MyCollectionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000089");
        TestServer.post("/student/stuOrg/collect", "dataType", "course", "dataId", "201");
        TestServer.post("/student/stuOrg/collect", "dataType", "course", "dataId", "202");
        TestServer.post("/student/stuOrg/collect", "dataType", "org", "dataId", "103");
        activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_collection_list);
        loaded();
    }

    private void loaded() throws Exception {
        TestServer.await(() -> activity.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        // Runs pending main-thread work so the list rows are laid out before name() reads them.
        ShadowLooper.idleMainLooper();
    }

    private String name(int row) {
        // Reads a laid-out child of the RecyclerView, so row is a visible position.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private void confirm() throws Exception {
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        TestServer.await(() -> "取消收藏成功".equals(TestServer.lastToast()));
        // The empty page appears only once the current tab has no entries left.
        TestServer.await(() -> activity.findViewById(R.id.rl_queshengye).getVisibility() == View.VISIBLE);
    }

    @Test
    public void removesSelectedCoursesAndALongPressedOrganisation() throws Exception {
        assertEquals("创意素描", name(0));
        TestServer.tap(activity.findViewById(R.id.tv_common_text));
        // After the mode switch this selects both courses, since deleting then leaves the tab
        // empty.
        TestServer.tap(activity.findViewById(R.id.ll_select_layout));
        TestServer.tap(activity.findViewById(R.id.tv_delete));
        confirm();

        TestServer.tap(activity.findViewById(R.id.tv_school));
        // Switching to the organisation tab reloads the list, so this waits until its first row
        // exists.
        TestServer.await(() -> list.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("启航编程", name(0));
        // A long press opens a menu dialog whose delete entry then asks for confirmation through a
        // second dialog.
        list.getChildAt(0).findViewById(R.id.card_view).performLongClick();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        confirm();
    }

    @Test
    public void deleteWithNothingSelectedIsRefused() {
        TestServer.tap(activity.findViewById(R.id.tv_common_text));
        // With nothing selected the refusal is a dialog and no request is made.
        TestServer.tap(activity.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的内容",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }
}
