/*
 * Tests the footprint screen, which shows visits stored in the local LitePal database grouped by
 * day. setUp logs in and uses the user's interaction number as userNo. It then saves two visits
 * dated today through FootPrintCache before opening the screen. The first test selects every
 * footprint, collects them and checks the server's collect counts, then deletes them and checks
 * both the empty page and the database. The second test checks that collect and delete are each
 * refused with nothing selected.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.mine.FootPrintData;
import com.valrevo.educlient.utils.FootPrintCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import replacement.TestServer;

/** My footprints by day, collected in a batch, deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyFootPrintActivityTest {

    private String userNo;
    private MyFootPrintActivity activity;

    @Before
    public void setUp() throws Exception {
        userNo = String.valueOf(TestServer.logIn("13900000090").get("interactionNumber").getAsLong());
        visit("course", "201", "少儿钢琴启蒙");
        visit("org", "103", "启航编程");
        activity = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();
    }

    /** A footprint as the course and organisation detail screens record one. */
    private void visit(String dataType, String dataId, String name) {
        FootPrintData data = new FootPrintData();
        data.setUserNo(userNo);
        data.setDataType(dataType);
        data.setDataId(dataId);
        data.setName(name);
        // The group title is today's date in yyyy-MM-dd, so both visits fall into one group of two
        // children.
        data.setGroupTitle(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        data.setDate(new Date());
        new FootPrintCache().saveFootPrint(data);
    }

    private int collected(String dataType) throws Exception {
        JsonObject reply = TestServer.post("/student/stuOrg/userCollect", "dataType", dataType);
        // The collect count comes from data.totalCount of the server's reply.
        return reply.getAsJsonObject("data").get("totalCount").getAsInt();
    }

    @Test
    public void collectsAndDeletesTheSelectedFootprints() throws Exception {
        ExpandableListView list = activity.findViewById(R.id.elv_list_view);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        TestServer.tap(activity.findViewById(R.id.tv_common_text));
        TestServer.tap(activity.ll_select_layout);
        TestServer.tap(activity.findViewById(R.id.tv_collect));
        TestServer.await(() -> "收藏成功".equals(TestServer.lastToast()));
        // Collecting the batch sent one course and one organisation to the server.
        assertEquals(1, collected("course"));
        assertEquals(1, collected("org"));

        // The select-all control is tapped again after collecting; the delete that follows removes
        // both rows.
        TestServer.tap(activity.ll_select_layout);
        TestServer.tap(activity.findViewById(R.id.tv_delete));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_layout).getVisibility());
        // No rows remain for this userNo, so the delete reached the database and not just the
        // list.
        assertEquals(0, LitePal.where("userNo = ?", userNo).find(FootPrintData.class).size());
    }

    @Test
    public void collectOrDeleteWithNothingSelectedIsRefused() {
        TestServer.tap(activity.findViewById(R.id.tv_common_text));
        TestServer.tap(activity.findViewById(R.id.tv_collect));
        assertEquals("您没有选择任何足迹哦！", TestServer.lastToast());
        // Clears recorded toasts so the second assertion cannot pass on the first toast.
        ShadowToast.reset();
        TestServer.tap(activity.findViewById(R.id.tv_delete));
        assertEquals("您没有选择任何足迹哦！", TestServer.lastToast());
    }
}
