/*
 * Tests the trial-lesson screen, a ViewPager of MyTrialFragment pages with one page per status
 * tab. setUp logs in and enrols one trial course through the server before opening the screen.
 * tab() moves the pager to a position, finds that page's fragment, waits for its load, and returns
 * its list, or null when the page shows its empty view. The test expects the new trial under tabs
 * 0 and 1 only, and expects tapping it to start the detail screen with the id the server holds.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.fragment.mine.MyTrialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** My trial lessons by status, and a trial opened. */
@RunWith(RobolectricTestRunner.class)
public class MyTrialActivityTest {

    private MyTrialActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000088");
        TestServer.post("/student/studentCourse/enrollTrialCourse", "courseId", "203", "contactName", "王小明",
                "contactPhone", "13900000088");
        activity = Robolectric.buildActivity(MyTrialActivity.class).setup().get();
    }

    /** The trial list of the tab at position, once its reply arrived: rows, or null when the tab shows empty. */
    private RecyclerView tab(int position) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vp_trial_course)).setCurrentItem(position, false);
        // Runs pending main-thread work so the fragment for the chosen page is created with a
        // view.
        ShadowLooper.idleMainLooper();
        View page = null;
        // Several pages can be held by the fragment manager at once, so the page is picked by its
        // position argument rather than by list order.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTrialFragment && f.getArguments().getInt("position") == position) {
                page = f.getView();
            }
        }
        // Copies page into a variable the lambda below can capture.
        View tabPage = page;
        TestServer.await(() -> tabPage.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        // The empty view decides the result: if it is visible the tab has no trials and null is
        // returned.
        return tabPage.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE ? null : tabPage.findViewById(R.id.rv_list);
    }

    @Test
    public void listsTrialsByStatusAndOpensOne() throws Exception {
        RecyclerView all = tab(0);
        assertEquals("钢琴体验课", ((TextView) all.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("钢琴体验课", ((TextView) tab(1).getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        // Tabs 2 and 3 show the empty view for a newly enrolled trial.
        assertEquals(null, tab(2));
        assertEquals(null, tab(3));

        TestServer.tap(tab(0).getChildAt(0).findViewById(R.id.ll_item));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrialDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id is the first entry of the user's trial list on the server, the only
        // trial enrolled.
        assertEquals(TestServer.post("/student/studentCourse/getEnrollTrialCourse").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString(), detail.getStringExtra("id"));
    }
}
