/*
 * Checks that organisation 101's all-courses entry lists its courses in order and that tapping a
 * course starts its detail with the course id. The intent comes from
 * OrganizationDetailActivityTest.entry, so the screen is built exactly as the detail screen
 * launches it.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** "全部课程" of an organisation lists its courses; a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OrgCourseListActivityTest {

    @Test
    public void listsTheOrganisationsCourses() throws Exception {
        Intent intent = OrganizationDetailActivityTest.entry(R.id.rl_all_course);
        OrgCourseListActivity screen = Robolectric.buildActivity(OrgCourseListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.prv_course_list);
        // The adapter is set once the courses have loaded; the list is then measured and laid out
        // at 1000 by 4000 so its rows exist as children before getChildAt is used.
        TestServer.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("少儿钢琴启蒙", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("创意素描", ((TextView) list.getChildAt(1).findViewById(R.id.tv_course_name)).getText().toString());
        // The click sits on each row's ll_item; the second row's tap starts
        // HomeCourseDetailActivity with courseId 202.
        TestServer.tap(list.getChildAt(1).findViewById(R.id.ll_item));
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("202", course.getStringExtra("courseId"));
    }
}
