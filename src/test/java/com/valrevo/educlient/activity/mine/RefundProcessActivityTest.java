/*
 * Checks the refund progress screen as reached from the order detail. setUp buys and pays for an
 * order and applies for a refund. The test then has the merchant side act with merchantRefund and
 * reopens the screen for each stage. openFromDetail waits first for the detail's status and then
 * for the refund amount, so every assertion runs on loaded data.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestOrders;
import replacement.TestServer;

/** Refund progress, opened from the order detail once the merchant has agreed to refund. */
@RunWith(RobolectricTestRunner.class)
public class RefundProcessActivityTest {

    /**
     * Id of the paid order with a refund applied, created anew for each test.
     */
    private String orderId;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        TestOrders.clearRefreshFlags();
        JsonObject user = TestServer.logIn(TestOrders.newPhone());
        orderId = TestOrders.buy(user, "204", "604");
        TestServer.pointApp().getStore().markPaid(orderId);
        TestOrders.applyRefund(user, orderId);
    }

    private RefundProcessActivity openFromDetail(String status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestServer.await(() -> status.equals(text(detail, R.id.tv_status)));
        // The detail's refund-process row starts RefundProcessActivity, whose intent is taken from
        // the detail and built here.
        TestServer.tap(detail.findViewById(R.id.rl_refund_process));
        RefundProcessActivity process = Robolectric.buildActivity(RefundProcessActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The amount starts with "¥" only once the refund data has arrived, so this wait marks the
        // end of loading.
        TestServer.await(() -> text(process, R.id.tv_refund_money).startsWith("¥"));
        return process;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void progressShowsRefundingThenArrived() throws Exception {
        // After merchantRefund with 4 the detail reads 退款中, and the screen shows the amount and
        // the refunding marker.
        TestOrders.merchantRefund(orderId, 4);
        RefundProcessActivity refunding = openFromDetail("退款中");
        assertEquals("¥1980.00", text(refunding, R.id.tv_refund_money));
        assertEquals(View.VISIBLE, refunding.findViewById(R.id.tv_refunding).getVisibility());
        assertTrue(text(refunding, R.id.tv_refund).startsWith("已退款"));

        // After merchantRefund with 2 the detail reads 已退款, and a newly opened screen shows the
        // arrival line.
        TestOrders.merchantRefund(orderId, 2);
        RefundProcessActivity refunded = openFromDetail("已退款");
        assertEquals(View.VISIBLE, refunded.findViewById(R.id.tv_refund_sucess).getVisibility());
        assertTrue(text(refunded, R.id.tv_refund_sucess).startsWith("到账成功"));
    }
}
