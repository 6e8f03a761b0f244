/*
 * Tests the followed-students screen, which groups followed students into one card per
 * organisation. setUp logs in and binds two organisation-student ids through the server. open()
 * builds the screen and waits for the loading overlay to disappear. The tests check the grouping
 * and cancelling a follow, check that each row button starts the right screen with the right
 * extras, and check that a token the server rejects sends the user to the login screen. Because
 * open() is not called in setUp, the third test can change the token before the first request.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.mine.concern.ClassOperationDetailActivity;
import com.valrevo.educlient.activity.mine.concern.ConclusionLogActivity;
import com.valrevo.educlient.activity.mine.concern.ShiftClassLogActivity;
import com.valrevo.educlient.activity.mine.concern.StudentCourseActivity;
import com.valrevo.educlient.activity.mine.concern.StudentDetailsActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** The followed students by organisation, a follow cancelled, and the row actions that open the student's screens. */
@RunWith(RobolectricTestRunner.class)
public class MyConcernedActivityTest {

    private MyConcernedActivity activity;
    private RecyclerView orgs;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000091");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "501");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "503");
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(MyConcernedActivity.class).setup().get();
        orgs = activity.findViewById(R.id.rv_concern_list);
        TestServer.await(() -> activity.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
    }

    /** The first student row of the first organisation card. */
    private View firstStudent() {
        // Each organisation card holds its own nested RecyclerView of students; getChildAt reads
        // the laid-out views, so index 0 is the top row.
        return ((RecyclerView) orgs.getChildAt(0).findViewById(R.id.rv_student_list)).getChildAt(0);
    }

    private Intent opened(int id) {
        TestServer.tap(firstStudent().findViewById(id));
        // getNextStartedActivity removes the Intent it returns, so each call sees only the Intent
        // from its own tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsByOrganisationAndCancelsAFollow() throws Exception {
        open();
        assertEquals(2, orgs.getAdapter().getItemCount());
        assertEquals("晨曦艺术", ((TextView) orgs.getChildAt(0).findViewById(R.id.tv_org_name)).getText().toString());
        assertEquals("林小雨", ((TextView) firstStudent().findViewById(R.id.tv_name)).getText().toString());

        TestServer.tap(firstStudent().findViewById(R.id.tv_cancel_concern));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // The cancelled student was the only one in the first card, so the whole card goes and the
        // count drops to 1.
        TestServer.await(() -> orgs.getAdapter().getItemCount() == 1);
        assertEquals("取消关注成功", TestServer.lastToast());
        // The remaining card's student now sits in the first row.
        assertEquals("周子涵", ((TextView) firstStudent().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void rowActionsOpenTheStudentScreens() throws Exception {
        open();
        Intent course = opened(R.id.tv_course);
        assertEquals(StudentCourseActivity.class.getName(), course.getComponent().getClassName());
        // The first row carries the id of the first binding.
        assertEquals("501", course.getStringExtra("orgStuId"));
        assertEquals("林小雨", course.getStringExtra("stuName"));
        Intent times = opened(R.id.tv_class_time_log);
        assertEquals(ClassOperationDetailActivity.class.getName(), times.getComponent().getClassName());
        assertEquals("林小雨", times.getStringExtra("orgStuName"));
        // Only the target screen is checked for these two buttons.
        assertEquals(ShiftClassLogActivity.class.getName(), opened(R.id.tv_shift_class_log).getComponent().getClassName());
        assertEquals(ConclusionLogActivity.class.getName(), opened(R.id.tv_conclusion_log).getComponent().getClassName());
        Intent detail = opened(R.id.civ_icon);
        assertEquals(StudentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("orgStuId"));
    }

    @Test
    public void lapsedLoginGoesToLogin() throws Exception {
        // Saves a token the server does not accept before the screen's first request uses it.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "token", "lapsed");
        open();
        assertEquals("登录已失效，请重新登录", TestServer.lastToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
