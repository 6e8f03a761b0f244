/*
 * Drives the course detail screen against the test server's shop data: it opens courses, taps its
 * buttons, and reads the activities and dialogs it starts. The open helpers reset the static
 * isRefresh flag and wait until the course name is filled in, so every check runs on a loaded
 * course. openChanged and several tests change a course object shared with the server in place and
 * put the field back in finally blocks, so later tests see the stored data again. The public
 * static helpers (open, choose, orderIntent, installApp, openGroup) are also meant to be called
 * from other test classes.
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.baidu.BaiDuRoutePlanActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.organization.PictureShowActivity;
import com.valrevo.educlient.dialog.AppointTrialDialog;
import com.valrevo.educlient.dialog.ClassDetailDialog;
import com.valrevo.educlient.dialog.CommonFailDialog;
import com.valrevo.educlient.dialog.CourseBuyInfoDialog;
import com.valrevo.educlient.dialog.MineShareDialog;
import com.valrevo.educlient.utils.FootPrintCache;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import replacement.Shop;
import replacement.TestServer;

/** The course detail and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseDetailActivityTest {

    /**
     * Runs before each test. It points the app at the test server and grants fine location, which
     * the route button needs; the address test later denies it again to cover the refused case.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Resets isRefresh because it is static and survives between tests, and the countdown test
     * sets it to true. The method returns only once tv_course_name has text, which means the
     * detail response has reached the screen.
     */
    public static HomeCourseDetailActivity open(Intent intent) throws Exception {
        HomeCourseDetailActivity.isRefresh = false;
        HomeCourseDetailActivity a = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.tv_course_name);
        TestServer.await(() -> name.getText().length() > 0);
        return a;
    }

    /**
     * Opens the detail for a course id through the "courseId" extra, waiting as the Intent
     * overload does.
     */
    public static HomeCourseDetailActivity open(String courseId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class).putExtra("courseId", courseId));
    }

    /** Opens the detail of the server's course with one field set to the value, then gives the field back. */
    private static HomeCourseDetailActivity openChanged(String courseId, String field, String value) throws Exception {
        // The JsonObject is the server's own course, so a change here shows in its next response.
        // The field is put back only after open has waited for the name, so the screen has already
        // been built from the changed value. If the field was absent before, it is removed rather
        // than set to null.
        JsonObject course = Shop.course(courseId);
        JsonElement before = course.get(field);
        course.addProperty(field, value);
        try {
            return open(courseId);
        } finally {
            if (before == null) {
                course.remove(field);
            } else {
                course.add(field, before);
            }
        }
    }

    /** Picks the price tag at the index in the open choose dialog and confirms. */
    public static void choose(int tag) {
        // Works on whichever dialog is newest, so the choose dialog must be the last one opened.
        // Tag 0 is the first child of the tfl_course_choose layout; tapping tv_sure confirms the
        // pick.
        Dialog d = ShadowDialog.getLatestDialog();
        TestServer.tap(((ViewGroup) d.findViewById(R.id.tfl_course_choose)).getChildAt(tag));
        TestServer.tap(d.findViewById(R.id.tv_sure));
    }

    /** The order screen the detail of the course opens from the button (through the choose dialog when it comes). */
    public static Intent orderIntent(String courseId, int button) throws Exception {
        HomeCourseDetailActivity a = open(courseId);
        Dialog before = ShadowDialog.getLatestDialog();
        TestServer.tap(a.findViewById(button));
        if (ShadowDialog.getLatestDialog() != before) {
            choose(0);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The footprint is stored under the user id kept in preferences as "userInteraction". The long
     * is turned into a String by appending "", and the just-opened course 202 is expected at index
     * 0.
     */
    @Test
    public void opensDetailAndRecordsFootprint() throws Exception {
        TestServer.logIn("13900000001");
        HomeCourseDetailActivity a = open("202");
        assertEquals("创意素描", ((TextView) a.findViewById(R.id.tv_course_name)).getText().toString());
        long user = SpUtils.getLong2(a, "userInteraction", 0L);
        assertEquals("202", new FootPrintCache().findFootPrintsByUser(user + "").get(0).getDataId());
    }

    /**
     * With no token saved, setup sends the user to login at once and passes the course id on as
     * "code".
     */
    @Test
    public void withoutValidSessionOpensLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class).putExtra("courseId", "202");
        HomeCourseDetailActivity a = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("202", login.getStringExtra("code"));

        // With a token the server no longer accepts, the rejection arrives asynchronously. The
        // test therefore waits for the activity to finish before it looks for the login intent.
        SpUtils.saveString(a, "token", "ended");
        HomeCourseDetailActivity b = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
        TestServer.await(b::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the resource id the collect icon's drawable was created from, so icon states are
     * compared as mipmap ids rather than as bitmaps.
     */
    private static int collectIcon(HomeCourseDetailActivity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_course_collection)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The collected state is kept on the server, so a freshly opened screen for course 204 must
     * show it.
     */
    @Test
    public void collectsAndUncollects() throws Exception {
        TestServer.logIn("13900000002");
        HomeCourseDetailActivity a = open("204");
        TestServer.tap(a.findViewById(R.id.iv_course_collection));
        TestServer.await(() -> collectIcon(a) == R.mipmap.btn_collect_have);
        HomeCourseDetailActivity b = open("204");
        assertEquals(R.mipmap.btn_collect_have, collectIcon(b));

        // The uncollect goes through the toolbar copy of the icon after the body has scrolled 100
        // px. It must still switch the body icon that collectIcon reads, and a third screen must
        // load the uncollected state.
        b.findViewById(R.id.nsv_course_detail).scrollTo(0, 100);
        TestServer.tap(b.findViewById(R.id.iv_collection_toolbar));
        TestServer.await(() -> collectIcon(b) == R.mipmap.btn_collect_none);
        assertEquals(R.mipmap.btn_collect_none, collectIcon(open("204")));
    }

    /**
     * Registers a package with a one-byte dummy signature in Robolectric's package manager, so the
     * app's installed-app check finds it.
     */
    public static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Before the chat client's package is installed, sharing stops with the not-installed toast.
     * After installApp, sharing to moments from the toolbar button gets as far as the share call,
     * and the test waits for the share-failed toast.
     */
    @Test
    public void sharesCourseOnSaleThroughUmeng() throws Exception {
        TestServer.logIn("13900000003");
        HomeCourseDetailActivity a = open("202");
        TestServer.tap(a.findViewById(R.id.iv_course_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof MineShareDialog);
        TestServer.tap(share.findViewById(R.id.tv_weChat));
        assertEquals("您未安装微信客户端", TestServer.lastToast());

        installApp("com.tencent.mm");
        a.findViewById(R.id.nsv_course_detail).scrollTo(0, 100);
        TestServer.tap(a.findViewById(R.id.iv_share_toolbar));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_weChat_moments));
        TestServer.await(() -> "分享失败".equals(TestServer.lastToast()));
    }

    /**
     * Covers three refusals on the shared data: courseStatus 3 blocks sharing and disables buying.
     * A course with no subMchId refuses online purchase with a toast. Group buy on course 201
     * without subMchId starts nothing. Each change is undone in its own finally.
     */
    @Test
    public void courseOffSaleOrMerchantUncertifiedIsNotSold() throws Exception {
        TestServer.logIn("13900000003");
        JsonObject course = Shop.course("204");
        course.addProperty("courseStatus", 3);
        try {
            HomeCourseDetailActivity a = open("204");
            TestServer.tap(a.findViewById(R.id.iv_course_share));
            assertEquals("未上架课程不支持分享", TestServer.lastToast());
            assertFalse(a.findViewById(R.id.tv_buy).isEnabled());
        } finally {
            course.remove("courseStatus");
        }
        // The original merchant id is kept so the finally block can restore exactly what the
        // server had.
        String subMchId = course.get("subMchId").getAsString();
        course.remove("subMchId");
        try {
            HomeCourseDetailActivity a = open("204");
            TestServer.tap(a.findViewById(R.id.tv_buy));
            assertEquals("该商户未进行认证，暂不支持在线购买", TestServer.lastToast());
        } finally {
            course.addProperty("subMchId", subMchId);
        }
        // the group buy button shows on a group-buy course only
        JsonObject group = Shop.course("201");
        String groupMchId = group.get("subMchId").getAsString();
        group.remove("subMchId");
        try {
            HomeCourseDetailActivity a = open("201");
            TestServer.tap(a.findViewById(R.id.ll_group_buy));
            assertEquals(null, shadowOf(a).getNextStartedActivity());
        } finally {
            group.addProperty("subMchId", groupMchId);
        }
    }

    /**
     * Saves an address with no server on it as "environment", so the detail request fails and the
     * course never loads. Once the loading overlay is gone, none of the five buttons may start an
     * activity.
     */
    @Test
    public void buttonsWaitForTheCourse() throws Exception {
        TestServer.logIn("13900000003");
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class).putExtra("courseId", "202");
        HomeCourseDetailActivity a = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        for (int button : new int[]{R.id.tv_buy, R.id.ll_service_bottom, R.id.ll_school_bottom, R.id.iv_school_phone, R.id.rl_Location}) {
            TestServer.tap(a.findViewById(button));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Course 201 carries two price types but is served as "normal", which is the only case that
     * shows the type row. The minus button at the lowest count gives the cannot-go-lower toast.
     * choose(1) picks the second type, so the label shows it and the static choosePriceId becomes
     * 602.
     */
    @Test
    public void picksPriceType() throws Exception {
        TestServer.logIn("13900000003");
        // the type row shows on a normal course only: course 201 with its two types, sold as a normal course
        HomeCourseDetailActivity a = openChanged("201", "courseType", "normal");
        TestServer.tap(a.findViewById(R.id.rl_choose_course));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_minus));
        assertEquals("不能再少了", TestServer.lastToast());
        choose(1);
        assertEquals("选择  进阶班 20课时", ((TextView) a.findViewById(R.id.tv_on_course)).getText().toString());
        assertEquals("602", HomeCourseDetailActivity.choosePriceId);
    }

    /**
     * Confirming without a tag gives the choose-a-type toast and leaves the dialog open, so
     * choose(0) can still pick. That yields type "single" with price id 603. Course 201's group
     * button gives "group" at 999, and course 205's buy button gives "trial" at 9.9.
     */
    @Test
    public void buyGroupBuyAndPaidTrialOpenTheOrderScreen() throws Exception {
        TestServer.logIn("13900000003");
        HomeCourseDetailActivity a = open("202");
        TestServer.tap(a.findViewById(R.id.tv_buy));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("请选择类型", TestServer.lastToast());
        choose(0);
        Intent single = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseBuyActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("single", single.getStringExtra("type"));
        assertEquals("603", single.getStringExtra("priceTypeId"));

        Intent group = orderIntent("201", R.id.ll_group_buy);
        assertEquals("group", group.getStringExtra("type"));
        assertEquals("999", group.getStringExtra("currentPrice"));

        Intent trial = orderIntent("205", R.id.tv_buy);
        assertEquals("trial", trial.getStringExtra("type"));
        assertEquals("9.9", trial.getStringExtra("currentPrice"));
    }

    /** A group buy of course 201 that another user started and paid: open for others to join. Returns its id. */
    public static String openGroup(String sponsorPhone) throws Exception {
        Shop.as(sponsorPhone, "/student/MyStudent/addMyStudent", "name", "李四", "phone", sponsorPhone, "gender", "1",
                "birthday", "2015-01-01");
        JsonObject order = Shop.as(sponsorPhone, "/student/groupon/initiate", "courseId", "201", "coursePriceId", "601",
                "studentName", "李四", "studentPhone", sponsorPhone, "gender", "1").getAsJsonObject();
        TestServer.pointApp().getStore().markPaid(order.get("orderId").getAsString());
        return order.getAsJsonObject("groupon").get("id").getAsString();
    }

    /**
     * The expected id is the first entry of courseGrouponList as this user receives it from the
     * server, since the marquee and the list show that first entry. A group id passed in the
     * intent opens the choose dialog directly, and the order then joins that group.
     */
    @Test
    public void joinsOpenGroupFromMarqueeListOrSharedGroupId() throws Exception {
        String groupId = openGroup("13900000019");
        TestServer.logIn("13900000004");
        String first = Shop.as("13900000004", "/student/studentCourse/courseDetails", "courseId", "201").getAsJsonObject()
                .getAsJsonArray("courseGrouponList").get(0).getAsJsonObject().get("id").getAsString();
        HomeCourseDetailActivity a = open("201");
        // The marquee's first child is a page view group, and its first child is the first group
        // row.
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.xmv_view)).getChildAt(0);
        TestServer.tap(page.getChildAt(0).findViewById(R.id.ll_group_layout));
        choose(0);
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals("add", join.getStringExtra("type"));
        assertEquals(first, join.getStringExtra("groupId"));

        TestServer.tap(a.findViewById(R.id.rl_group_more));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_people_list);
        // Robolectric does not lay out the dialog's list, so without this measure and layout it
        // would have no child rows to tap.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        TestServer.tap(rows.getChildAt(0).findViewById(R.id.ll_group_layout));
        choose(0);
        assertEquals(first, shadowOf(a).getNextStartedActivity().getStringExtra("groupId"));

        HomeCourseDetailActivity shared = open(new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class)
                .putExtra("courseId", "201").putExtra("groupId", groupId));
        choose(0);
        assertEquals(groupId, shadowOf(shared).getNextStartedActivity().getStringExtra("groupId"));
    }

    /** Seconds of a countdown's trailing HH:mm:ss. */
    private static int seconds(TextView countdown) {
        String[] t = countdown.getText().toString().replaceAll(".*(\\d\\d:\\d\\d:\\d\\d)$", "$1").split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    /**
     * Lets 5 s of main-looper time pass, then sets isRefresh and pauses and resumes the
     * controller, which must rebuild the marquee. The test waits for a new first child, lets 5
     * more seconds pass, and checks that the marquee and the dialog list countdowns differ by
     * under 3 s.
     */
    @Test
    public void reloadedMarqueeAndGroupListCountDownAlike() throws Exception {
        openGroup("13900000032");
        TestServer.logIn("13900000033");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class).putExtra("courseId", "201");
        ActivityController<HomeCourseDetailActivity> controller = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup();
        HomeCourseDetailActivity a = controller.get();
        ViewGroup marquee = a.findViewById(R.id.xmv_view);
        TestServer.await(() -> marquee.getChildCount() > 0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        View before = marquee.getChildAt(0);
        HomeCourseDetailActivity.isRefresh = true;
        controller.pause().resume();
        TestServer.await(() -> marquee.getChildAt(0) != before);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView shown = ((ViewGroup) marquee.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_time);

        TestServer.tap(a.findViewById(R.id.rl_group_more));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_people_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        ShadowLooper.idleMainLooper();
        int apart = seconds(shown) - seconds(rows.getChildAt(0).findViewById(R.id.tv_time));
        assertTrue("seconds apart: " + apart, Math.abs(apart) < 3);
    }

    /**
     * The class info dialog must show the free price and the no-repeat rule, and the buy info
     * dialog a count of 1 lesson.
     */
    @Test
    public void showsTrialInfoAndBooksFreeTrialLesson() throws Exception {
        TestServer.logIn("13900000005");
        HomeCourseDetailActivity a = open("203");
        TestServer.tap(a.findViewById(R.id.rl_class_layout));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof ClassDetailDialog);
        assertEquals("免费", ((TextView) info.findViewById(R.id.tv_integer_lowest)).getText().toString());
        assertEquals("不可重复报名", ((TextView) info.findViewById(R.id.tv_repeat)).getText().toString());
        TestServer.tap(a.findViewById(R.id.rl_buy_layout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CourseBuyInfoDialog);
        assertEquals("1课时", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_class_times)).getText().toString());

        // hidden in every state by the first commit's code
        a.findViewById(R.id.rl_trial_layout).performClick();
        Dialog book = ShadowDialog.getLatestDialog();
        assertTrue(book instanceof AppointTrialDialog);
        TestServer.tap(book.findViewById(R.id.tv_sure));
        assertEquals("请输入联系人姓名", TestServer.lastToast());
        ((EditText) book.findViewById(R.id.et_name)).setText(" 王五 ");
        TestServer.tap(book.findViewById(R.id.tv_sure));
        assertEquals("请输入联系方式", TestServer.lastToast());
        ((EditText) book.findViewById(R.id.et_phone)).setText("13900000015");
        TestServer.tap(book.findViewById(R.id.tv_sure));
        TestServer.await(() -> "报名成功".equals(TestServer.lastToast()));
        JsonObject trial = Shop.as("13900000005", "/student/studentCourse/getEnrollTrialCourse").getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("王五", trial.get("contactName").getAsString());

        // hidden in every state by the first commit's code
        a.findViewById(R.id.rl_trial_layout).performClick();
        // A second booking of the same free trial is refused, and the refusal is shown in a
        // CommonFailDialog rather than a toast.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_name)).setText("王五");
        ((EditText) again.findViewById(R.id.et_phone)).setText("13900000015");
        TestServer.tap(again.findViewById(R.id.tv_sure));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonFailDialog);
        assertEquals("该体验课不可重复报名",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    /**
     * Two cover URLs are served for course 202, and the route intent carries the organisation's
     * coordinates. The main looper is idled so the pager builds its pages before the first one is
     * tapped, which must pass both pictures on. Once location is denied, the route button starts
     * nothing and shows an alert instead.
     */
    @Test
    public void addressOpensRoutePlanAndCoverOpensPictures() throws Exception {
        TestServer.logIn("13900000006");
        HomeCourseDetailActivity a = openChanged("202", "courseCoversAddress", "http://127.0.0.1/a.png,http://127.0.0.1/b.png");
        TestServer.tap(a.findViewById(R.id.rl_Location));
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(BaiDuRoutePlanActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(39.9087, route.getDoubleExtra("orgLat", 0), 1e-9);
        assertEquals(116.4605, route.getDoubleExtra("orgLng", 0), 1e-9);

        ShadowLooper.idleMainLooper();
        ViewPager pager = a.findViewById(R.id.vp_course_detail);
        TestServer.tap(pager.getChildAt(0));
        Intent pictures = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureShowActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(2, pictures.getStringArrayListExtra("pictures").size());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestServer.tap(a.findViewById(R.id.rl_Location));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
