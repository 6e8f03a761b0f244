/*
 * Checks that organisation 101's description entry, reached through
 * OrganizationDetailActivityTest.entry, opens a screen whose WebView holds the description, read
 * from the HTML last passed to loadDataWithBaseURL.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valrevo.educlient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The organisation's description is shown in the page template. */
@RunWith(RobolectricTestRunner.class)
public class OrganzationDescriptionActivityTest {

    @Test
    public void showsTheDescription() throws Exception {
        OrganzationDescriptionActivity screen = Robolectric.buildActivity(OrganzationDescriptionActivity.class,
                OrganizationDetailActivityTest.entry(R.id.rl_school_des)).setup().get();
        WebView page = screen.findViewById(R.id.wb_des);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("专注少儿钢琴与美术"));
    }
}
