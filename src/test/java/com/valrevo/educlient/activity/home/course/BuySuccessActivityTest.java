/*
 * Creates orders on the test server through Shop, marks them paid in the server's store, then
 * opens the purchase success screen with the order's type, course and id. successPage waits until
 * the recommended course list has an adapter. Lists are laid out by hand before their rows are
 * tapped. One test covers a group order (member count, member dialog, rules dialog, link to the
 * order detail); the other covers a direct buy (recommended course link and the way home).
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.dialog.home.GroupPeopleDialog;
import com.valrevo.educlient.dialog.home.GroupRulesDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.Shop;
import replacement.TestServer;

/** The purchase success page after payment: group progress, rules, order, other courses. */
@RunWith(RobolectricTestRunner.class)
public class BuySuccessActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; its return value later gives access to the server's order store.
        TestServer.pointApp();
    }

    /**
     * type chooses the screen variant: "group" or "buy" in these tests.
     */
    private static BuySuccessActivity successPage(String type, String courseId, String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySuccessActivity.class).putExtra("type", type)
                .putExtra("courseId", courseId).putExtra("orderId", orderId).putExtra("courseName", "课程");
        BuySuccessActivity a = Robolectric.buildActivity(BuySuccessActivity.class, intent).setup().get();
        RecyclerView courses = a.findViewById(R.id.rv_course_list);
        TestServer.await(() -> courses.getAdapter() != null);
        return a;
    }

    /**
     * A layout pass at 1000 by 2000 gives the list child views, without which getChildAt would
     * return null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void showsGroupProgressMembersRulesAndOrder() throws Exception {
        JsonObject user = TestServer.logIn("13900000041");
        // An order needs a common student, so one is added with the buyer's own name and phone.
        Shop.as("13900000041", "/student/MyStudent/addMyStudent", "name", "冯八", "phone", "13900000041", "gender", "1",
                "birthday", "2015-01-01");
        // Starts a group on course 201 with price 601; the reply's orderId identifies the order
        // for the store and for the success screen.
        String orderId = Shop.as("13900000041", "/student/groupon/initiate", "courseId", "201", "coursePriceId", "601",
                "studentName", "冯八", "studentPhone", "13900000041", "gender", "1").getAsJsonObject().get("orderId").getAsString();
        // Marked paid before the screen opens, so the screen shows a paid group.
        TestServer.pointApp().getStore().markPaid(orderId);

        BuySuccessActivity a = successPage("group", "201", orderId);
        // tv_count shows 2 for this freshly started group with its single paid initiator.
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        RecyclerView members = a.findViewById(R.id.rv_people_list);
        layOut(members);
        TestServer.tap(members.getChildAt(0).findViewById(R.id.civ_icon));
        Dialog people = ShadowDialog.getLatestDialog();
        assertTrue(people instanceof GroupPeopleDialog);
        // The dialog shows the nickname of the logged-in user, who started the group.
        assertEquals(user.get("nickName").getAsString(), ((TextView) people.findViewById(R.id.tv_name)).getText().toString());

        TestServer.tap(a.findViewById(R.id.rl_group_rule));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupRulesDialog);
        // The invite button opens the order detail of the same order.
        TestServer.tap(a.findViewById(R.id.tv_invite));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("orderId"));
    }

    @Test
    public void recommendsOtherCoursesAndGoesHome() throws Exception {
        TestServer.logIn("13900000042");
        Shop.as("13900000042", "/student/MyStudent/addMyStudent", "name", "陈九", "phone", "13900000042", "gender", "1",
                "birthday", "2015-01-01");
        // A direct buy of course 202 at price 603, marked paid like the group order.
        String orderId = Shop.as("13900000042", "/student/order/directBuy", "courseId", "202", "coursePriceId", "603",
                "studentName", "陈九", "studentPhone", "13900000042", "gender", "1").getAsJsonObject().get("orderId").getAsString();
        TestServer.pointApp().getStore().markPaid(orderId);

        BuySuccessActivity a = successPage("buy", "202", orderId);
        RecyclerView courses = a.findViewById(R.id.rv_course_list);
        layOut(courses);
        // The first recommended course is 201, not the 202 just bought.
        TestServer.tap(courses.getChildAt(0).findViewById(R.id.ll_item_course));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("courseId"));

        TestServer.tap(a.findViewById(R.id.tv_home));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
