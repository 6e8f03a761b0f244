/*
 * Checks that organisation 101's other-campus entry lists exactly one other campus and that
 * tapping it starts a detail with orgId 102. The intent comes from
 * OrganizationDetailActivityTest.entry; once the adapter is set, the list is measured and laid out
 * at 1000 by 4000 so its row exists as a child to read and tap.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** The organisation's other campuses; one opens its own detail. */
@RunWith(RobolectricTestRunner.class)
public class OtherOrganzationActivityTest {

    @Test
    public void listsTheOtherCampuses() throws Exception {
        Intent intent = OrganizationDetailActivityTest.entry(R.id.rl_other_school);
        OtherOrganzationActivity screen = Robolectric.buildActivity(OtherOrganzationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_org_list);
        TestServer.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The adapter count covers every campus, not only the laid-out rows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("海淀校区", ((TextView) list.getChildAt(0).findViewById(R.id.tv_campus_name)).getText().toString());
        TestServer.tap(list.getChildAt(0).findViewById(R.id.rl_item));
        assertEquals("102", shadowOf(screen).getNextStartedActivity().getStringExtra("orgId"));
    }
}
