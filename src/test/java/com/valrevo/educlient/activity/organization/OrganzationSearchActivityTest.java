/*
 * Checks the organisation search screen. A query is saved to the search history under the
 * orgHistory key in SpUtils, and the results screen lists the matching organisations of the chosen
 * city. search types the text, taps the search button and returns the intent of the results
 * screen; history reads the stored list. The history holds at most ten distinct queries, oldest
 * first.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import replacement.TestServer;

/** An organisation search is kept in the history and lists the matching organisations of the city. */
@RunWith(RobolectricTestRunner.class)
public class OrganzationSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000431");
        // The chosen city code is stored before each test, and search also passes it as the
        // cityCode extra, so the preference and the intent name the same city.
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "chooseCityCode", "110100");
    }

    private static Intent search(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganzationSearchActivity.class).putExtra("cityCode", "110100");
        OrganzationSearchActivity screen = Robolectric.buildActivity(OrganzationSearchActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_text)).setText(text);
        TestServer.tap(screen.findViewById(R.id.tv_search));
        return shadowOf(screen).getNextStartedActivity();
    }

    private static ArrayList<String> history() {
        return SpUtils.getStringListCopy(RuntimeEnvironment.getApplication(), "orgHistory");
    }

    @Test
    public void searchListsTheMatchingOrganisation() throws Exception {
        Intent results = search("海淀");
        assertEquals(SearchCompleteActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(Arrays.asList("海淀"), history());

        SearchCompleteActivity screen = Robolectric.buildActivity(SearchCompleteActivity.class, results).setup().get();
        // Only the matching campus is listed; tapping its row starts the detail with orgId 102.
        assertEquals(Arrays.asList("海淀校区"), SearchCompleteActivityTest.rows(screen));
        TestServer.tap(((RecyclerView) screen.findViewById(R.id.prv_list)).getChildAt(0).findViewById(R.id.rl_org_item));
        assertEquals("102", shadowOf(screen).getNextStartedActivity().getStringExtra("orgId"));
    }

    @Test
    public void historyKeepsTenDistinctQueriesAndBlankSearchesAll() {
        // Eleven queries overflow the ten-entry history and drop q1, leaving q2 to q11; searching
        // q5 again, already present, leaves the list unchanged, neither adding a copy nor moving
        // it.
        for (int i = 1; i <= 11; i++) {
            search("q" + i);
        }
        search("q5");
        assertEquals(Arrays.asList("q2", "q3", "q4", "q5", "q6", "q7", "q8", "q9", "q10", "q11"), history());
        // A query of spaces is trimmed to empty and still starts the results screen with an empty
        // content extra, and the history still holds ten entries afterwards.
        assertEquals("", search("  ").getStringExtra("content"));
        assertEquals(10, history().size());
    }
}
