/*
 * Tests the order management screen, whose tab is chosen by the "pos" extra. Each tab's fragment
 * loads orders of one status into its own list. Each test logs in a new user, and orders are
 * created on the test server and moved between states there. The tests then act on list rows: pay,
 * cancel, confirm, invite, buy again and refund. For every action they check the toast or dialog
 * shown and the order's state on the server. The list helper finds the list of the visible tab and
 * waits for a fresh adapter before laying it out.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static replacement.TestOrders.s;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestOrders;
import replacement.TestServer;

/** Orders by status and the row actions of MgOrderFragment. */
@RunWith(RobolectricTestRunner.class)
public class MgOrderActivityTest {

    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        TestOrders.clearRefreshFlags();
        user = TestServer.logIn(TestOrders.newPhone());
    }

    private MgOrderActivity open(int pos) {
        // From these tests, 0 is the all tab, 1 is unpaid, 2 is group orders still recruiting and
        // 3 is orders awaiting confirmation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MgOrderActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(MgOrderActivity.class, intent).setup().get();
    }

    private RecyclerView list(MgOrderActivity activity) throws Exception {
        return list(activity, null);
    }

    /** The list of the shown tab once an adapter other than {@code before} is on it, laid out. */
    private RecyclerView list(MgOrderActivity activity, RecyclerView.Adapter<?> before) throws Exception {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        RecyclerView[] rv = new RecyclerView[1];
        TestServer.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // All tab fragments may be attached, so only the one whose user-visible hint is
                // set and whose view exists is read.
                if (f.getUserVisibleHint() && f.getView() != null) {
                    rv[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            // With before null, any adapter passes. Otherwise the wait lasts until a reload
            // replaces the given adapter.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter() != before;
        });
        rv[0].measure(0, 0);
        // The tall layout gives every row of these short lists a child view.
        rv[0].layout(0, 0, 1000, 5000);
        return rv[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListOrdersOfTheirStatus() throws Exception {
        String unpaid = TestOrders.buy(user, "202", "603");
        String paid = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(paid);

        RecyclerView all = list(open(0));
        // The adapter has one more item than there are orders, so 1 is subtracted; with two orders
        // bought, the count is 3.
        assertEquals(2, all.getAdapter().getItemCount() - 1);
        RecyclerView toPay = list(open(1));
        assertEquals(1, toPay.getAdapter().getItemCount() - 1);
        View row = toPay.getChildAt(0);
        assertEquals("待支付", text(row, R.id.tv_status));
        assertEquals("创意素描", text(row, R.id.tv_course_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_pay).getVisibility());
        // An unpaid order shows a countdown. Just after buying it reads 00 hours and 29 or 30
        // minutes, depending on whether a minute has passed.
        assertEquals("00", text(row, R.id.tv_hour));
        assertTrue(text(row, R.id.tv_minute).matches("29|30"));
        MgOrderActivity confirmTab = open(3);
        View paidRow = list(confirmTab).getChildAt(0);
        assertEquals("待确认", text(paidRow, R.id.tv_status));
        assertEquals("申请退款", text(paidRow, R.id.tv_refund));
        // The refund button on the row opens the same apply screen as the detail screen does, with
        // the course name and price filled in.
        TestServer.tap(paidRow.findViewById(R.id.tv_refund));
        ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class,
                shadowOf(confirmTab).getNextStartedActivity()).setup().get();
        assertEquals("Scratch少儿编程", ((TextView) refund.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("¥1980.00", ((TextView) refund.findViewById(R.id.tv_refund_money)).getText().toString());
    }

    private static Dialog clickInDialog(View row, int button) {
        // Each row action opens a dialog, and its tv_sure button is tapped. The dialog is returned
        // so its text can be checked.
        TestServer.tap(row.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.tap(dialog.findViewById(R.id.tv_sure));
        return dialog;
    }

    @Test
    public void payAsksWeChatAndTheOrderStaysUnpaid() throws Exception {
        String unpaid = TestOrders.buy(user, "202", "603");
        TestServer.tap(list(open(1)).getChildAt(0).findViewById(R.id.tv_pay));
        // In the test environment the pay action stops with the WeChat toast, and the order stays
        // in its initial state.
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        assertEquals("initialization", s(TestOrders.order(unpaid), "orderStatus"));
    }

    @Test
    public void cancelAndConfirmGoThroughTheDialog() throws Exception {
        String unpaid = TestOrders.buy(user, "202", "603");
        String paid = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(paid);
        MgOrderActivity activity = open(0);

        RecyclerView rv = list(activity);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // In the all tab the unpaid order is the row at index 1 and the paid order is at index 0.
        clickInDialog(rv.getChildAt(1), R.id.tv_cancel);
        TestServer.await(() -> "取消报名成功".equals(TestServer.lastToast()));
        assertEquals("cancelled", s(TestOrders.order(unpaid), "orderStatus"));

        // Cancelling reloads the list. Passing the old adapter makes the wait skip the list shown
        // before the cancel.
        View row = list(activity, before).getChildAt(0);
        assertEquals("待确认", text(row, R.id.tv_status));
        clickInDialog(row, R.id.tv_sure);
        TestServer.await(() -> "确认订单成功".equals(TestServer.lastToast()));
        assertEquals("confirmed", s(TestOrders.order(paid), "orderStatus"));
    }

    @Test
    public void refusedActionsShowTheServerMessage() throws Exception {
        String paid = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(paid);
        // Cancelling a paid order waiting for confirmation is refused by the server. Its message
        // appears in a dialog, and the order stays recruited.
        clickInDialog(list(open(3)).getChildAt(0), R.id.tv_cancel);
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("当前订单不可取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals("recruited", s(TestOrders.order(paid), "orderStatus"));
    }

    @Test
    public void recruitingGroupOrderOnlyHintsAndInvites() throws Exception {
        // This starts a group order. Once paid it waits for a second member, which is why the row
        // shows a count of 2.
        String group = TestOrders.initiate(user, "201", "601");
        TestServer.pointApp().getStore().markPaid(group);
        MgOrderActivity activity = open(2);
        View row = list(activity).getChildAt(0);
        assertEquals("待成团", text(row, R.id.tv_status));
        assertEquals("2", text(row, R.id.tv_people_count));

        // For a recruiting group order the cancel button shows only a hint. Confirming that hint
        // leaves the order recruiting.
        Dialog hint = clickInDialog(row, R.id.tv_cancel);
        assertEquals("发起拼单24小时后，若未拼单成功 将自动取消报名哦～", ((TextView) hint.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("recruiting", s(TestOrders.order(group), "orderStatus"));

        TestServer.tap(row.findViewById(R.id.tv_invite));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecruitingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group, next.getStringExtra("orderId"));
        // The invite screen gets the order id and the order's groupon id under the extra groupId.
        assertEquals(s(TestOrders.order(group), "grouponId"), next.getStringExtra("groupId"));
    }

    @Test
    public void buyAgainOpensTheBuyScreenForTheSamePrice() throws Exception {
        String paid = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(paid);
        // The row offers 再次购买 once the order is confirmed (a paid order awaiting confirmation doesn't).
        TestServer.post("/student/order/confirm", "orderId", paid);
        MgOrderActivity activity = open(0);
        // Buy again opens the buy screen with the same course and price type as the confirmed
        // order.
        TestServer.tap(list(activity).getChildAt(0).findViewById(R.id.tv_repeat));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("buy", next.getStringExtra("type"));
        assertEquals("204", next.getStringExtra("courseId"));
        assertEquals("604", next.getStringExtra("priceTypeId"));

        // The student row at the top of the screen opens the order search screen.
        TestServer.tap(activity.findViewById(R.id.ll_student_layout));
        assertEquals(SearchOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endedSessionGoesBackToLogin() throws Exception {
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", "ended");
        MgOrderActivity activity = open(0);
        // The session check runs asynchronously, so the test waits until a start is queued before
        // popping it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", TestServer.lastToast());
        // The stale token is removed, so getString2 falls back to the null default.
        assertNull(SpUtils.getString2(activity, "token", null));
    }
}
