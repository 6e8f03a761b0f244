/*
 * Checks organisation 101's teacher list and one teacher's detail. The list is reached through
 * OrganizationDetailActivityTest.entry, the second teacher is tapped, and the started intent is
 * used to build OrgTeacherDetailActivity. The detail must show one education entry and load an
 * introduction into its WebView.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** An organisation's teachers, and one teacher's education and introduction. */
@RunWith(RobolectricTestRunner.class)
public class OrgTeacherListActivityTest {

    @Test
    public void listsTheTeachersAndOpensOne() throws Exception {
        Intent intent = OrganizationDetailActivityTest.entry(R.id.rl_all_teacher);
        OrgTeacherListActivity screen = Robolectric.buildActivity(OrgTeacherListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.prv_teacher_list);
        // A set adapter means the list has loaded; measuring and laying it out at 1000 by 4000
        // then creates row views to read and tap.
        TestServer.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("李老师", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        TestServer.tap(list.getChildAt(1).findViewById(R.id.ll_teacher_layout));
        Intent teacher = shadowOf(screen).getNextStartedActivity();
        assertEquals("302", teacher.getStringExtra("teacherId"));

        // The teacher intent is passed on unchanged, so the detail receives teacherId 302 exactly
        // as the list sent it.
        OrgTeacherDetailActivity detail = Robolectric.buildActivity(OrgTeacherDetailActivity.class, teacher).setup().get();
        RecyclerView edu = detail.findViewById(R.id.rv_school_index_teacher_detail);
        TestServer.await(() -> edu.getAdapter() != null);
        assertEquals(1, edu.getAdapter().getItemCount());
        WebView intro = detail.findViewById(R.id.wv_school_index_teacher_introduction);
        // Robolectric's WebView shadow records the data last passed to loadDataWithBaseURL, so the
        // introduction is checked as text contained in that HTML.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("美术教育方向"));
    }
}
