/*
 * Plays WeChat pay results into WXPayEntryActivity as an intent built the way WeChat sends one.
 * payResult wraps an order as JSON in the response's extData and sets the result code. The tests
 * check which activity, if any, each result leads to. They also check whether the order screen and
 * the entry activity finish, and whether the two static refresh flags are set.
 */
package com.valrevo.educlient.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.BuySuccessActivity;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivityTest;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.bean.PayCourse;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;

/** The pay result WeChat hands back, played into the entry activity the way the WeChat SDK reads it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Run before every test because the error and cancel cases never log in, yet the app must
        // still point at the test server.
        TestServer.pointApp();
    }

    /** An intent as WeChat sends it to an app's entry activity: the response bundle and the SDK's message check. */
    static Intent fromWeChat(Class<?> entry, Bundle response) {
        String content = "weixin://sendresp";
        // Both values are also passed to the checksum call below, so changing one alone makes the
        // checksum extra disagree with them.
        int sdkVersion = 0x28000000;
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(response)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /**
     * The order id and type go into the PayCourse JSON in extData, where the entry activity reads
     * them; errCode picks the path taken.
     */
    private static WXPayEntryActivity payResult(int errCode, String type, String orderId) {
        PayCourse course = new PayCourse();
        course.setOrderId(orderId);
        course.setCourseId("204");
        course.setCourseName("Scratch少儿编程");
        course.setType(type);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = new Gson().toJson(course);
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, bundle)).setup().get();
    }

    @Test
    public void successClosesOrderScreenAndOpensPurchaseSuccess() throws Exception {
        TestServer.logIn("13900000031");
        // An order screen is built from the course-detail test's intent so the test can see it
        // closed when the payment succeeds.
        CourseBuyActivity order = Robolectric.buildActivity(CourseBuyActivity.class,
                HomeCourseDetailActivityTest.orderIntent("204", R.id.tv_buy)).setup().get();
        WXPayEntryActivity entry = payResult(BaseResp.ErrCode.ERR_OK, "buy", "777");
        assertTrue(order.isFinishing());
        assertTrue(entry.isFinishing());
        Intent success = shadowOf(entry).getNextStartedActivity();
        assertEquals(BuySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("777", success.getStringExtra("orderId"));
        // The order id and type from extData are expected to be passed on unchanged.
        assertEquals("buy", success.getStringExtra("type"));
    }

    @Test
    public void errorCloses_cancelOpensOrder_payOfExistingOrderRefreshesOrders() {
        WXPayEntryActivity error = payResult(BaseResp.ErrCode.ERR_COMM, "buy", "777");
        assertTrue(error.isFinishing());
        // An error result is expected to close the entry screen without starting anything.
        assertNull(shadowOf(error).getNextStartedActivity());

        // A cancelled payment is expected to open the detail of order "778" instead.
        WXPayEntryActivity cancel = payResult(BaseResp.ErrCode.ERR_USER_CANCEL, "group", "778");
        Intent detail = shadowOf(cancel).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("778", detail.getStringExtra("orderId"));

        // The flags are static and outlive each test, so they are cleared first; only the "pay"
        // success then sets them.
        MgOrderFragment.isRefresh = false;
        OrderDetailActivity.isRefresh = false;
        WXPayEntryActivity paid = payResult(BaseResp.ErrCode.ERR_OK, "pay", "779");
        assertTrue(paid.isFinishing());
        // Paying an existing order is expected to start no screen and only set both refresh flags.
        assertNull(shadowOf(paid).getNextStartedActivity());
        assertTrue(MgOrderFragment.isRefresh && OrderDetailActivity.isRefresh);
    }
}
