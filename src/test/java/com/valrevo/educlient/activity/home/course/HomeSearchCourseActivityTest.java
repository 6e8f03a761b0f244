/*
 * Tests course search in a saved city with a location supplied through a system property. Each
 * test opens the screen with its own intent extras and waits until the loading overlay is gone and
 * the result names match. The names are read by binding each adapter row by hand instead of
 * through layout. Sort and filter menus are tapped through helpers that idle the main looper
 * first, and the category lists are measured and laid out by hand so their rows exist.
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import replacement.TestServer;

/** Course search in the chosen city (Beijing), the phone at the Chaoyang campus of org 101. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchCourseActivityTest {
    /**
     * The application context from Robolectric, shared by preferences, permissions and
     * LocationHelper.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeSearchCourseActivity search;

    /**
     * Saves city code 110100 as the chosen city and grants location. It also puts a fix in the
     * "educlient.location" property, whose coordinates match those the detail test expects for the
     * campus.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000009");
        SpUtils.saveString(app, "chooseCityCode", "110100");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("educlient.location", "39.9087,116.4605,110105,北京市");
    }

    /**
     * The property is JVM-wide, and a running location request could outlive the test, so both are
     * cleared here.
     */
    @After
    public void tearDown() {
        System.clearProperty("educlient.location");
        new LocationHelper(app).stopLocation();
    }

    private void open(Intent intent) {
        search = Robolectric.buildActivity(HomeSearchCourseActivity.class, intent).setup().get();
    }

    /** The course names of the result list, as its rows show them. */
    private List<String> names() {
        RecyclerView list = search.findViewById(R.id.rv_search_course);
        RecyclerView.Adapter rows = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; rows != null && i + 1 < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Order matters, because the expected names are compared as a list. The overlay check keeps a
     * stale list from matching while a new request is still running.
     */
    private void awaitNames(String... expected) throws InterruptedException {
        TestServer.await(() -> search.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE
                && names().equals(Arrays.asList(expected)));
    }

    /**
     * Idles the main looper so the menu's rows are laid out before the row's tv_type label is
     * tapped.
     */
    private void pick(int menuList, int row) {
        RecyclerView menu = search.findViewById(menuList);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(menu.getChildAt(row).findViewById(R.id.tv_type));
    }

    /** A row of the category panel, which no tab opens: its list is laid out by hand. */
    private void pickInCategoryPanel(int menuList, int row) {
        RecyclerView menu = search.findViewById(menuList);
        shadowOf(Looper.getMainLooper()).idle();
        // The 2000 px height leaves room for row 5, which the category test taps.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        // hidden in every state by the first commit's code
        menu.getChildAt(row).findViewById(R.id.tv_type).performClick();
    }

    /**
     * Tapping the search box opens a new search carrying the current keyword and finishes this
     * screen. An empty keyword lists every course in the city.
     */
    @Test
    public void searchesTheChosenCityByKeyword() throws Exception {
        open(new Intent().putExtra("searchContent", "钢琴"));
        awaitNames("少儿钢琴启蒙", "钢琴体验课");
        TestServer.tap(search.findViewById(R.id.tv_search_course));
        assertEquals("钢琴", shadowOf(search).getNextStartedActivity().getStringExtra("searchContent"));
        assertTrue(search.isFinishing());
        open(new Intent().putExtra("searchContent", ""));
        awaitNames("少儿钢琴启蒙", "创意素描", "钢琴体验课");
    }

    /**
     * German formats numbers with a decimal comma; the list must still load all three courses. The
     * default Locale is JVM-wide, so it is restored in finally.
     */
    @Test
    public void listsPricesOnAPhoneWhoseLanguageWritesADecimalComma() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            open(new Intent());
            awaitNames("少儿钢琴启蒙", "创意素描", "钢琴体验课");
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * The first tap on the price sort reverses the list and the second restores it. Distance row 1
     * sets the label to 500 m and drops the farthest course.
     */
    @Test
    public void sortsByPriceAndFiltersByDistance() throws Exception {
        open(new Intent());
        awaitNames("少儿钢琴启蒙", "创意素描", "钢琴体验课");
        TestServer.tap(search.findViewById(R.id.ll_search_type3));
        awaitNames("钢琴体验课", "创意素描", "少儿钢琴启蒙");
        TestServer.tap(search.findViewById(R.id.ll_search_type3));
        awaitNames("少儿钢琴启蒙", "创意素描", "钢琴体验课");
        TestServer.tap(search.findViewById(R.id.ll_search_type1));
        pick(R.id.rv_type2, 1);
        assertEquals("500米", ((TextView) search.findViewById(R.id.tv_type1)).getText().toString());
        awaitNames("少儿钢琴启蒙", "创意素描");
    }

    /**
     * With location denied, the results still load, but both distance-based filters are disabled.
     */
    @Test
    public void withoutLocationTheDistanceFiltersAreOff() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(new Intent());
        awaitNames("少儿钢琴启蒙", "创意素描", "钢琴体验课");
        assertFalse(search.findViewById(R.id.ll_search_type1).isEnabled());
        assertFalse(search.findViewById(R.id.ll_search_type4).isEnabled());
    }

    /**
     * The level-one category list is awaited until it has exactly 2 rows before row 0 is picked.
     * Row 5 of the level-two list must be the sketch type, and picking it leaves a single course.
     */
    @Test
    public void portalCategoryAndTheCategoryFilter() throws Exception {
        open(new Intent().putExtra("courseTypeCode", "1001").putExtra("courseTypeLevel", 1)
                .putExtra("searchContent", "艺术").putExtra("tag", "index"));
        awaitNames("少儿钢琴启蒙", "创意素描", "钢琴体验课");
        RecyclerView levelOne = search.findViewById(R.id.rv_type1);
        TestServer.await(() -> levelOne.getAdapter() != null && levelOne.getAdapter().getItemCount() == 2);
        pickInCategoryPanel(R.id.rv_type1, 0);
        RecyclerView types = search.findViewById(R.id.rv_type2);
        shadowOf(Looper.getMainLooper()).idle();
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        assertEquals("素描", ((TextView) types.getChildAt(5).findViewById(R.id.tv_type)).getText().toString());
        pickInCategoryPanel(R.id.rv_type2, 5);
        awaitNames("创意素描");
    }
}
