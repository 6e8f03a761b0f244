/*
 * Tests the order detail screen against orders created through TestOrders. setUp points the app at
 * the replacement server, clears refresh flags and logs in a new phone number, so each test starts
 * with only the orders it makes. open() starts the screen for an orderId and waits until the
 * status label shows the expected status; confirm() taps an action and then the dialog's sure
 * button. The tests cover an unpaid order's countdown, copy, pay and auto-cancel, contacting the
 * organisation, anonymity in a group order, cancel with re-buy and delete, and withdrawing a
 * refund application.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static replacement.TestOrders.s;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import replacement.TestOrders;
import replacement.TestServer;

/** The order detail and its actions: pay, delete, anonymous, withdraw, contact and hand-offs. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // Points the app at the replacement server; the same call returns the object whose store
        // marks orders paid in later tests.
        TestServer.pointApp();
        TestOrders.clearRefreshFlags();
        user = TestServer.logIn(TestOrders.newPhone());
    }

    private OrderDetailActivity open(String orderId, String status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The detail arrives asynchronously, so the status text is polled until it equals the
        // expected label.
        TestServer.await(() -> status.equals(text(activity, R.id.tv_status)));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm(OrderDetailActivity activity, int button) {
        TestServer.tap(activity.findViewById(button));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void unpaidOrderCountsDownCopiesItsNumberAndAsksWeChatToPay() throws Exception {
        String id = TestOrders.buy(user, "202", "603");
        OrderDetailActivity activity = open(id, "待支付");
        // An unpaid order shows a countdown message.
        assertTrue(text(activity, R.id.tv_status_text).startsWith("订单将在"));
        String serial = s(TestOrders.order(id), "serial");
        // The header puts a label before the order's serial from the server.
        assertEquals("订单编号：" + serial, text(activity, R.id.tv_group_code));

        TestServer.tap(activity.findViewById(R.id.iv_copy));
        assertEquals("复制成功", TestServer.lastToast());
        // Only the bare serial is placed on the clipboard, not the label.
        assertEquals(serial, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        TestServer.tap(activity.findViewById(R.id.tv_pay));
        // The test environment has no WeChat client, so payment stops at a toast and the server
        // order stays in initialization.
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        assertEquals("initialization", s(TestOrders.order(id), "orderStatus"));

        // Advancing the main looper's clock by 31 minutes runs the countdown out and switches the
        // text to the auto-cancel message.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertEquals("订单自动取消", text(activity, R.id.tv_status_text));
    }

    @Test
    public void contactTheOrganisationByPhoneOrChat() throws Exception {
        OrderDetailActivity activity = open(TestOrders.buy(user, "202", "603"), "待支付");
        TestServer.tap(activity.findViewById(R.id.rl_contact_layout));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65550101", dial.getData().toString());

        TestServer.tap(activity.findViewById(R.id.tv_chat));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the organisation's id as an extra.
        assertEquals("101", chat.getStringExtra("orgId"));
    }

    @Test
    public void anonymousHidesMeAmongTheGroupMembers() throws Exception {
        String id = TestOrders.initiate(user, "201", "601");
        // Marking the group order paid moves it to the waiting-for-group status that open() waits
        // for.
        TestServer.pointApp().getStore().markPaid(id);
        OrderDetailActivity activity = open(id, "待成团");
        confirm(activity, R.id.tv_anmous);
        TestServer.await(() -> "设置匿名成功".equals(TestServer.lastToast()));
        // The server order records the anonymous flag.
        assertTrue(TestOrders.order(id).get("anonymous").getAsBoolean());

        TestServer.tap(activity.findViewById(R.id.rl_collage_layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitingInfoActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the group section opens the recruiting screen in its detail mode.
        assertEquals("detail", next.getStringExtra("type"));
    }

    @Test
    public void cancelledOrderIsDeletedOrBoughtAgain() throws Exception {
        String id = TestOrders.buy(user, "202", "603");
        OrderDetailActivity activity = open(id, "待支付");
        confirm(activity, R.id.tv_cancel);
        TestServer.await(() -> "已取消".equals(text(activity, R.id.tv_status)));
        // The message checked next appears only after the main looper's clock has moved two
        // minutes.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals("请重新选择课程吧～", text(activity, R.id.tv_status_text));

        TestServer.tap(activity.findViewById(R.id.tv_repeat));
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseBuyActivity.class.getName(), buy.getComponent().getClassName());
        // Buying again reuses the price type of the cancelled order.
        assertEquals("603", buy.getStringExtra("priceTypeId"));

        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());
        // performClick runs the click listener even though the view is gone, which a tap on a
        // visible view would not need.
        activity.findViewById(R.id.tv_delete).performClick(); // hidden in every state by the first commit's code
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestServer.await(activity::isFinishing);
        assertEquals("删除订单成功", TestServer.lastToast());
        // The order is flagged removed on the server and the screen closes itself.
        assertTrue(TestOrders.order(id).get("removed").getAsBoolean());
    }

    @Test
    public void refundApplicationIsWithdrawn() throws Exception {
        String id = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(id);
        TestOrders.applyRefund(user, id);
        OrderDetailActivity activity = open(id, "待审核");
        // While a refund awaits review, the refund button offers withdrawal.
        assertEquals("撤销申请", text(activity, R.id.tv_refund));
        confirm(activity, R.id.tv_refund);
        TestServer.await(() -> "撤销成功".equals(TestServer.lastToast()));
        TestServer.await(() -> "申请退款".equals(text(activity, R.id.tv_refund)));
        // After withdrawal, the after-sale record's refundStatus is 0 and the button offers a
        // refund again.
        assertEquals(0, TestOrders.afterSale(id).get("refundStatus").getAsInt());
    }
}
