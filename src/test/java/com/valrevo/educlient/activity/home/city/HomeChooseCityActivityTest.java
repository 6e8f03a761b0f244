/*
 * Drives the city chooser against the test server, with location permission granted and a position
 * supplied through the educlient.location property. open builds the chooser and waits until its
 * list holds three children: a header at index 0 with location, history and hot cities, then one
 * row per city. Choosing a city sets RESULT_OK with the city code and saves the name through
 * SpUtils, which is why a reopened chooser lists it in its history. Without a current city the
 * chooser cannot be left, and a choice opens MainActivity instead.
 */
package com.valrevo.educlient.activity.home.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;

/** Hot and all cities from the server, the located city, search by name or pinyin, history. */
@RunWith(RobolectricTestRunner.class)
public class HomeChooseCityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on each call to open, so assertions refer to the latest chooser.
     */
    private HomeChooseCityActivity chooser;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000009");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("educlient.location", "39.91,116.41,110105,北京市");
    }

    @After
    public void tearDown() {
        System.clearProperty("educlient.location");
        // Stops location updates through a LocationHelper so none run on into the next test.
        new LocationHelper(app).stopLocation();
    }

    /** Opens the chooser as the home tab does and waits for the header and the cities with organisations. */
    private RecyclerView open(boolean hasCity) throws Exception {
        Intent intent = new Intent().putExtra("hasCity", hasCity);
        // Only a chooser opened with a current city receives its code and name; open(false) leaves
        // both out.
        if (hasCity) {
            intent.putExtra("currentCityCode", "110100").putExtra("currentCityName", "北京市");
        }
        chooser = Robolectric.buildActivity(HomeChooseCityActivity.class, intent).setup().get();
        RecyclerView cities = chooser.findViewById(R.id.rv_exist_city);
        // Three children: the header plus two city rows.
        TestServer.await(() -> cities.getChildCount() == 3);
        return cities;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void picksACityAndKeepsItInTheHistory() throws Exception {
        RecyclerView cities = open(true);
        assertEquals("北京市", text(cities.getChildAt(1), R.id.tv_city_name));
        // Child 2 is the second city row, which the next lines expect to carry code 440100.
        TestServer.tap(cities.getChildAt(2).findViewById(R.id.ll_city_item));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("440100", shadowOf(chooser).getResultIntent().getStringExtra("chooseCityCode"));
        assertEquals("广州市", SpUtils.getString2(app, "chooseCityName", null));
        // Reopening builds a new chooser, whose header history now lists the picked name first.
        RecyclerView history = open(true).getChildAt(0).findViewById(R.id.rv_history_city);
        assertEquals("广州市", text(history.getChildAt(0), R.id.tv_city));
    }

    @Test
    public void locatedCityIsOffered() throws Exception {
        View header = open(true).getChildAt(0);
        // The located city arrives through posted work, so the main looper is drained before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市", text(header, R.id.tv_location));
        TestServer.tap(header.findViewById(R.id.tv_location));
        // Tapping the located city returns the code 110100, not the area code 110105 given in the
        // property.
        assertEquals("110100", shadowOf(chooser).getResultIntent().getStringExtra("chooseCityCode"));
    }

    @Test
    public void searchesByNameOrPinyin() throws Exception {
        open(true);
        EditText search = chooser.findViewById(R.id.et_search_city);
        RecyclerView found = chooser.findViewById(R.id.rv_city_search);
        search.setText("xyz");
        // Text that matches no city shows the empty-state view.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.tv_no_data).getVisibility());
        search.setText("北京");
        assertEquals(1, found.getAdapter().getItemCount());
        // A pinyin fragment; after the looper is drained, the first result is expected to return
        // 440100.
        search.setText("guang");
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.tap(found.getChildAt(0).findViewById(R.id.ll_city_item));
        assertEquals("440100", shadowOf(chooser).getResultIntent().getStringExtra("chooseCityCode"));
    }

    @Test
    public void firstChoiceCannotBeLeftAndOpensTheMainScreen() throws Exception {
        RecyclerView hot = open(false).getChildAt(0).findViewById(R.id.rv_hot_city);
        // With hasCity false the close button is hidden and back does not finish the chooser.
        assertEquals(View.GONE, chooser.findViewById(R.id.iv_close).getVisibility());
        chooser.onBackPressed();
        assertFalse(chooser.isFinishing());
        // The hot city at index 1 is expected to be 310100; its code is saved, MainActivity is
        // started and the chooser finishes.
        TestServer.tap(hot.getChildAt(1).findViewById(R.id.tv_city));
        assertEquals("310100", SpUtils.getString2(app, "chooseCityCode", null));
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }
}
