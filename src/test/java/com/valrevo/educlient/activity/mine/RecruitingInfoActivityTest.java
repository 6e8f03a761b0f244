/*
 * Drives a group-buy order through the real screens under Robolectric. setUp creates a paid group
 * order for a new sponsor, and each test opens an order detail and taps through to the next screen
 * to check what it shows. Screens are chained by the next helper, which rebuilds whichever
 * activity the previous screen asked to start. Waits go through TestServer.await because the
 * screens fill their views from requests. The second test logs in other buyers and then logs the
 * sponsor in again before opening the sponsor's order.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestOrders;
import replacement.TestServer;

/** A group buy in progress (invite, members, leaving) and its outcome (OrderStatusInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class RecruitingInfoActivityTest {

    /**
     * The sponsor's login response; its nickName and mobilePhone fields are read later to check
     * the member dialog and to log the sponsor back in.
     */
    private JsonObject sponsor;
    private String sponsorOrder;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        TestOrders.clearRefreshFlags();
        sponsor = TestServer.logIn(TestOrders.newPhone());
        // Starts a group order for the new sponsor and marks it paid, so each test begins with a
        // paid group that is still recruiting.
        sponsorOrder = TestOrders.initiate(sponsor, "201", "601");
        TestServer.pointApp().getStore().markPaid(sponsorOrder);
    }

    /**
     * Opens the order detail for orderId and returns only once the status text equals status,
     * which also means the detail has loaded; tests pass the status they expect at that point.
     */
    private static OrderDetailActivity detail(String orderId, String status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestServer.await(() -> status.equals(text(activity, R.id.tv_status)));
        return activity;
    }

    /**
     * Taps button on from, then builds and sets up the screen from the intent that tap started;
     * getNextStartedActivity consumes that intent, so a second read would return a later one.
     */
    private static <T extends Activity> T next(Activity from, int button, Class<T> screen) {
        TestServer.tap(from.findViewById(button));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out at 1000 by 1000 makes the RecyclerView create its child rows, so
     * getChildAt returns a view instead of null.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    @Test
    public void inviteShowsWhatIsLeftAndTheMembers() throws Exception {
        RecruitingInfoActivity recruiting = next(detail(sponsorOrder, "待成团"), R.id.tv_invite, RecruitingInfoActivity.class);
        // tv_count is filled from a request; waiting for "2" ensures the data has arrived before
        // the latest dialog is taken as the invite dialog.
        TestServer.await(() -> "2".equals(text(recruiting, R.id.tv_count)));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) invite.findViewById(R.id.tv_count)).getText().toString());
        // Robolectric has no WeChat app installed, so the share button ends in the not-installed
        // toast.
        TestServer.tap(invite.findViewById(R.id.tv_weChat));
        assertEquals("您未安装微信客户端", TestServer.lastToast());

        RecyclerView members = laidOut(recruiting, R.id.rv_people_list);
        assertEquals(2, members.getAdapter().getItemCount());
        // Tapping the first member's avatar opens a dialog whose name must match the sponsor's
        // nickname, so row 0 is the sponsor.
        TestServer.tap(members.getChildAt(0).findViewById(R.id.civ_icon));
        Dialog people = ShadowDialog.getLatestDialog();
        assertEquals(sponsor.get("nickName").getAsString(), ((TextView) people.findViewById(R.id.tv_name)).getText().toString());

        // Back press shows a dialog, and answering it with tv_cancel finishes the screen.
        recruiting.onBackPressed();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(recruiting.isFinishing());
    }

    @Test
    public void filledGroupShowsSuccessAndLeftOrderOffersAnotherGroup() throws Exception {
        // A second buyer joins the sponsor's group and pays.
        JsonObject second = TestServer.logIn(TestOrders.newPhone());
        TestServer.pointApp().getStore().markPaid(TestOrders.join(second, sponsorOrder, "601"));
        JsonObject third = TestServer.logIn(TestOrders.newPhone());
        // A third buyer joins without paying; that order is then cancelled from its own detail so
        // the outcome screen of a cancelled order can be checked.
        String leaving = TestOrders.join(third, sponsorOrder, "601");
        OrderDetailActivity left = detail(leaving, "待支付");
        TestServer.tap(left.findViewById(R.id.tv_cancel));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestServer.await(() -> "已取消".equals(text(left, R.id.tv_status)));
        // The cancelled order opens the outcome screen with the failure title, and its invite
        // button starts a new purchase.
        OrderStatusInfoActivity failed = next(left, R.id.rl_collage_layout, OrderStatusInfoActivity.class);
        assertEquals("拼单失败", text(failed, R.id.tv_common_title));
        TestServer.tap(failed.findViewById(R.id.tv_invite));
        Intent again = shadowOf(failed).getNextStartedActivity();
        assertEquals(CourseBuyActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("group", again.getStringExtra("type"));
        // The groupId extra must equal the grouponId stored on the sponsor's order, and type must
        // be "group".
        assertEquals(TestOrders.s(TestOrders.order(sponsorOrder), "grouponId"), again.getStringExtra("groupId"));

        // The third buyer joins again and pays, giving three paid members with the sponsor.
        TestServer.pointApp().getStore().markPaid(TestOrders.join(third, sponsorOrder, "601"));
        // Logs the sponsor in again so the sponsor's own order detail is loaded under the
        // sponsor's session.
        TestServer.logIn(sponsor.get("mobilePhone").getAsString());
        OrderStatusInfoActivity filled = next(detail(sponsorOrder, "待确认"), R.id.rl_collage_layout, OrderStatusInfoActivity.class);
        assertEquals("拼单成功", text(filled, R.id.tv_common_title));
        // Three member rows: sponsor, second and third buyer.
        assertEquals(3, laidOut(filled, R.id.rv_people_list).getAdapter().getItemCount());
    }
}
