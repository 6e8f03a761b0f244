/*
 * Checks that the organisation search screen lists the campuses for a query and reorders or
 * narrows them as the user picks a sort or a radius. The rows helper reads the campus names off
 * the result list after each reload. The single test stores a saved city, grants fine location and
 * sets the educlient.location property before building the screen. It then compares the names in
 * the default order, after the distance-first choice, and after the 1000 radius choice.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import replacement.TestServer;

/** Organisation search results: located in the searched city, the sort choice orders and the nearby radius narrows the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchCompleteActivityTest {

    @After
    public void tearDown() {
        // The test sets this JVM-wide property itself, so clearing it here keeps later tests in
        // the same run from inheriting the fix.
        System.clearProperty("educlient.location");
    }

    /** The campus names listed once the list has (re)loaded. */
    static List<String> rows(SearchCompleteActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.prv_list);
        // Both conditions are needed: the grey loading overlay can be hidden before any adapter is
        // attached, and a reload brings the overlay back until the new results arrive.
        TestServer.await(() -> screen.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE && list.getAdapter() != null);
        // Robolectric does not lay views out on its own, so without this explicit measure and
        // layout the list would have no children and the method would return an empty list.
        list.measure(0, 0);
        // The 4000-pixel height leaves room for every row of these short result lists, so no
        // result is left off screen.
        list.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView campus = list.getChildAt(i).findViewById(R.id.tv_campus_name);
            // Children without a tv_campus_name view are skipped, so only campus rows are
            // collected.
            if (campus != null) {
                names.add(campus.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void nearbyRadiusNarrowsTheResults() throws Exception {
        TestServer.logIn("13700000432");
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.saveString(app, "chooseCityCode", "110100");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The property holds latitude, longitude, a code and a city name separated by commas, in
        // the same form HomeFragmentTest uses.
        System.setProperty("educlient.location", "39.9593,116.2985,110108,北京市");
        Intent intent = new Intent(app, SearchCompleteActivity.class).putExtra("content", "晨曦");
        SearchCompleteActivity screen = Robolectric.buildActivity(SearchCompleteActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("朝阳校区", "海淀校区"), rows(screen));
        TestServer.tap(screen.findViewById(R.id.ll_other_layout));
        // The sort choice lives in a popup window, so it is found through the latest popup's
        // content view rather than through the screen.
        TestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_distance_first));
        // The distance-first choice reverses the default order of the two campuses.
        assertEquals(Arrays.asList("海淀校区", "朝阳校区"), rows(screen));
        TestServer.tap(screen.findViewById(R.id.ll_near_layout));
        TestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_1000));
        // The 1000 radius drops 朝阳校区 and keeps only 海淀校区.
        assertEquals(Arrays.asList("海淀校区"), rows(screen));
    }
}
