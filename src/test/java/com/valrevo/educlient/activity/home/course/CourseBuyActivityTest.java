/*
 * Drives the course order screen against the test server and observes WeChat payment only by its
 * outcome. Without the WeChat package, a toast appears and the order stays on the server with
 * status "initialization". With the package, no activity starts. buyer logs in and adds one common
 * student, orderScreen waits until that student fills the contact name, and lastOrder reads the
 * first entry of the user's order list. Order intents come from
 * HomeCourseDetailActivityTest.orderIntent with a course id and the detail button pressed (tv_buy
 * or ll_group_buy). Other tests cover the contact check, the count range, student picking,
 * anonymous and joined group buys, and trials.
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentListActivity;
import com.valrevo.educlient.dialog.CommonFailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.Shop;
import replacement.TestServer;

/** The order screen creates the order on the server and asks WeChat to pay it. */
@RunWith(RobolectricTestRunner.class)
public class CourseBuyActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A logged-in user with one common student of the same name and phone. */
    private static void buyer(String phone, String name) throws Exception {
        TestServer.logIn(phone);
        // The student shares the buyer's name and phone, so the order assertions can expect that
        // name as the student.
        Shop.as(phone, "/student/MyStudent/addMyStudent", "name", name, "phone", phone, "gender", "1", "birthday", "2015-01-01");
    }

    /** The order screen as the intent opens it, once its first common student is filled in. */
    private static CourseBuyActivity orderScreen(Intent intent) throws Exception {
        CourseBuyActivity a = Robolectric.buildActivity(CourseBuyActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        // The contact stays empty until the first student has loaded, and ordering without a
        // contact is refused, so tests wait for the name.
        TestServer.await(() -> name.getText().length() > 0);
        return a;
    }

    /**
     * Reads data[0].order; the tests rely on index 0 being the order just placed.
     */
    private static JsonObject lastOrder(String phone) throws Exception {
        return Shop.as(phone, "/student/order/orderList").getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("order");
    }

    @Test
    public void ordersCourseAndLeavesItUnpaidWithoutWeChat() throws Exception {
        buyer("13900000021", "赵一");
        CourseBuyActivity a = orderScreen(HomeCourseDetailActivityTest.orderIntent("202", R.id.tv_buy));
        // Count 2 gives 1920.00, so one unit at this price costs 960.00.
        TestServer.tap(a.findViewById(R.id.tv_add));
        assertEquals("1920.00", ((TextView) a.findViewById(R.id.tv_total_money)).getText().toString());
        TestServer.tap(a.findViewById(R.id.tv_order));
        // The order already exists on the server when the toast appears, so the checks below can
        // read it.
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        JsonObject order = lastOrder("13900000021");
        assertEquals("initialization", order.get("orderStatus").getAsString());
        assertEquals("赵一", order.get("studentName").getAsString());
        assertEquals("1920.00", order.get("totalPrice").getAsString());
        // Without WeChat nothing is started and the order stays unpaid.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withWeChatInstalledTheSdkRefusesThePayRequest() throws Exception {
        buyer("13900000022", "钱二");
        // installApp registers the WeChat package, so no missing-app toast appears; the test waits
        // until the order button is enabled again after the attempt.
        HomeCourseDetailActivityTest.installApp("com.tencent.mm");
        CourseBuyActivity a = orderScreen(HomeCourseDetailActivityTest.orderIntent("204", R.id.tv_buy));
        TestServer.tap(a.findViewById(R.id.tv_order));
        TestServer.await(() -> a.findViewById(R.id.tv_order).isEnabled());
        assertNull(TestServer.lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("initialization", lastOrder("13900000022").get("orderStatus").getAsString());
    }

    @Test
    public void refusesOrderWithoutContactAndKeepsCountInRange() throws Exception {
        TestServer.logIn("13900000023");
        Intent intent = HomeCourseDetailActivityTest.orderIntent("202", R.id.tv_buy);
        CourseBuyActivity a = Robolectric.buildActivity(CourseBuyActivity.class, intent).setup().get();
        // No student means no contact: the order is refused and the button stays enabled.
        TestServer.tap(a.findViewById(R.id.tv_order));
        assertEquals("联系人信息不能为空", TestServer.lastToast());
        assertTrue(a.findViewById(R.id.tv_order).isEnabled());

        TextView count = a.findViewById(R.id.tv_count);
        // The count does not drop below 1.
        TestServer.tap(a.findViewById(R.id.tv_sub));
        assertEquals("1", count.getText().toString());
        // 99 taps from 1 would reach 100; the count stops at 99 and a limit toast is shown.
        for (int i = 0; i < 99; i++) {
            TestServer.tap(a.findViewById(R.id.tv_add));
        }
        assertEquals("99", count.getText().toString());
        assertEquals("数量已达上限", TestServer.lastToast());
    }

    @Test
    public void countChangesForATypeWithoutGroupPrice() throws Exception {
        TestServer.logIn("13900000034");
        JsonObject price = Shop.course("201").getAsJsonArray("prices").get(0).getAsJsonObject();
        // Removes the group price from the course data that Shop returns; the finally block puts
        // it back so later tests see it again.
        JsonElement group = price.remove("grouponPrice");
        try {
            // Group buy on a price type that now has no group price; adding still raises the count
            // to 2.
            Intent intent = HomeCourseDetailActivityTest.orderIntent("201", R.id.ll_group_buy);
            CourseBuyActivity a = Robolectric.buildActivity(CourseBuyActivity.class, intent).setup().get();
            TestServer.tap(a.findViewById(R.id.tv_add));
            assertEquals("2", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        } finally {
            price.add("grouponPrice", group);
        }
    }

    @Test
    public void pickedStudentBecomesTheContact() throws Exception {
        buyer("13900000024", "孙三");
        Shop.as("13900000024", "/student/MyStudent/addMyStudent", "name", "孙四", "phone", "13900000124", "gender", "0",
                "birthday", "2016-01-01");
        CourseBuyActivity a = orderScreen(HomeCourseDetailActivityTest.orderIntent("204", R.id.tv_buy));
        // Opens the student list with the tag "buy".
        TestServer.tap(a.findViewById(R.id.rl_people_layout));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("buy", pick.getStringExtra("tag"));

        HomeScanStudentListActivity list = Robolectric.buildActivity(HomeScanStudentListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_save_student);
        TestServer.await(() -> rows.getAdapter() != null);
        // Lays the list out so its rows exist before they are tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Row 1 is the second student; complete then sets the list's result.
        TestServer.tap(rows.getChildAt(1).findViewById(R.id.rl_choose));
        TestServer.tap(list.findViewById(R.id.tv_complete));
        // The list's result intent is delivered back as if the pick had returned.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("孙四", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void startsGroupBuyAnonymously() throws Exception {
        buyer("13900000025", "周五");
        CourseBuyActivity a = orderScreen(HomeCourseDetailActivityTest.orderIntent("201", R.id.ll_group_buy));
        // Anonymous is switched on before ordering, so the paid group lists its first member under
        // the anonymous nickname.
        TestServer.tap(a.findViewById(R.id.ll_anonymous_layout));
        TestServer.tap(a.findViewById(R.id.tv_order));
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        JsonObject order = lastOrder("13900000025");
        assertEquals("groupon", order.get("orderType").getAsString());
        // 999.00 for one group seat of course 201 at count 1.
        assertEquals("999.00", order.get("totalPrice").getAsString());
        // Paid first; then the group's member list is read from the server.
        TestServer.pointApp().getStore().markPaid(order.get("id").getAsString());
        JsonObject members = Shop.as("13900000025", "/student/groupon/grouponRemaining", "grouponId",
                order.get("groupId").getAsString()).getAsJsonObject();
        assertEquals("匿名用户", members.getAsJsonArray("members").get(0).getAsJsonObject().get("nickName").getAsString());
    }

    @Test
    public void joinsGroupBuyOnceOnly() throws Exception {
        // Another user opens a group on course 201; its id is what a shared link carries.
        String groupId = HomeCourseDetailActivityTest.openGroup("13900000029");
        buyer("13900000026", "吴六");
        Intent shared = new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class)
                .putExtra("courseId", "201").putExtra("groupId", groupId);
        HomeCourseDetailActivity detail = HomeCourseDetailActivityTest.open(shared);
        // After choose(0) the detail screen has started the join order screen, whose intent is
        // reused below.
        HomeCourseDetailActivityTest.choose(0);
        Intent join = shadowOf(detail).getNextStartedActivity();
        CourseBuyActivity a = orderScreen(join);
        TestServer.tap(a.findViewById(R.id.tv_order));
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        // The join order carries the shared group's id.
        assertEquals(groupId, lastOrder("13900000026").get("groupId").getAsString());

        // A second order screen from the same join intent, for the same buyer.
        CourseBuyActivity again = orderScreen(join);
        TestServer.tap(again.findViewById(R.id.tv_order));
        // The server refuses a second join; the failure dialog shows its message and the order
        // button is enabled again.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonFailDialog);
        assertEquals("您已参加该拼团",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(again.findViewById(R.id.tv_order).isEnabled());
    }

    @Test
    public void buysPaidTrialUnpaidAndFreeTrialStraightToSuccess() throws Exception {
        buyer("13900000027", "郑七");
        // Course 205, a paid trial, goes through payment like any purchase and stays unpaid
        // without WeChat.
        CourseBuyActivity paid = orderScreen(HomeCourseDetailActivityTest.orderIntent("205", R.id.tv_buy));
        TestServer.tap(paid.findViewById(R.id.tv_order));
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        assertEquals("initialization", lastOrder("13900000027").get("orderStatus").getAsString());

        // Course 203 is free: the screen finishes and opens the success screen as a trial, without
        // a payment step.
        CourseBuyActivity free = orderScreen(HomeCourseDetailActivityTest.orderIntent("203", R.id.tv_buy));
        TestServer.tap(free.findViewById(R.id.tv_order));
        TestServer.await(free::isFinishing);
        Intent success = shadowOf(free).getNextStartedActivity();
        assertEquals(BuySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("trial", success.getStringExtra("type"));
        JsonObject order = lastOrder("13900000027");
        assertEquals(order.get("id").getAsString(), success.getStringExtra("orderId"));
        // The free order is already in status "recruited".
        assertEquals("recruited", order.get("orderStatus").getAsString());
    }
}
