/*
 * Checks the organisation tab for a chosen city. Setup logs in, saves Beijing as the chosen city
 * and sets a location system property whose city is the same one. openTab builds MainActivity,
 * switches to the tab and keeps the fragment's root view. rows() then waits for each load to
 * finish and reads the campus names in list order. The tests grant or withhold the location
 * permission, then check the nearby radius filter, the two sort orders and a row's detail link, or
 * with no permission the disabled filter and a dialog.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import replacement.TestServer;

/** The organisations of the chosen city, with the nearby radius when the user is located in it. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationFragmentTest {

    /**
     * Set by openTab, which each test calls itself; tab stays null if no OrganizationFragment is
     * found.
     */
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000421");
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.saveString(app, "chooseCityCode", "110100");
        SpUtils.saveString(app, "chooseCityName", "北京市");
        // The value is latitude, longitude, a code and a city name, with the city matching the
        // chosen city above.
        System.setProperty("educlient.location", "39.9087,116.4605,110105,北京市");
    }

    @After
    public void tearDown() {
        NettyClient.getInstance().disconnect();
        // System properties last for the whole JVM, so the location is cleared to keep it out of
        // later tests.
        System.clearProperty("educlient.location");
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.rb_organization));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrganizationFragment) {
                tab = f.getView();
            }
        }
    }

    /** The names of the listed organisations, once the list has (re)loaded. */
    private List<String> rows() throws Exception {
        RecyclerView list = tab.findViewById(R.id.prv_list);
        // A load is treated as finished once the grey loading cover is gone and the list has an
        // adapter.
        TestServer.await(() -> tab.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE && list.getAdapter() != null);
        list.measure(0, 0);
        // The list is measured and laid out by hand at 1000 by 4000 so its rows exist as child
        // views; rows without a campus name view are skipped.
        list.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView campus = list.getChildAt(i).findViewById(R.id.tv_campus_name);
            if (campus != null) {
                names.add(campus.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void nearbyRadiusNarrowsTheListAndARowOpensTheOrganisation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openTab();
        // With location granted, both campuses are expected before any filter is chosen.
        assertEquals(Arrays.asList("朝阳校区", "海淀校区"), rows());
        TestServer.tap(tab.findViewById(R.id.ll_near_layout));
        // The radius choice is read from the latest popup window, the one the tap on the nearby
        // layout opened.
        TestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2000));
        // With the 2000 radius only the first campus is expected to remain.
        assertEquals(Arrays.asList("朝阳校区"), rows());

        TestServer.tap(((RecyclerView) tab.findViewById(R.id.prv_list)).getChildAt(0).findViewById(R.id.rl_org_item));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrganizationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is expected to open the detail of organisation "101".
        assertEquals("101", detail.getStringExtra("orgId"));
    }

    @Test
    public void sortChoicesGiveTheServersTwoOrders() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This test moves the location before the tab opens, and with "distance first" the second
        // campus is expected to lead.
        System.setProperty("educlient.location", "39.9593,116.2985,110108,北京市");
        openTab();
        assertEquals(Arrays.asList("朝阳校区", "海淀校区"), rows());
        TestServer.tap(tab.findViewById(R.id.ll_other_layout));
        TestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_distance_first));
        assertEquals(Arrays.asList("海淀校区", "朝阳校区"), rows());
        TestServer.tap(tab.findViewById(R.id.ll_other_layout));
        TestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_other));
        // Choosing the other order is expected to bring back the list's first order.
        assertEquals(Arrays.asList("朝阳校区", "海淀校区"), rows());
    }

    @Test
    public void withoutLocationTheCityLoadsWithFiltersOff() throws Exception {
        openTab();
        assertEquals(Arrays.asList("朝阳校区", "海淀校区"), rows());
        // Without the location permission, the list still loads, the nearby filter is disabled and
        // a dialog is shown.
        assertFalse(tab.findViewById(R.id.ll_near_layout).isEnabled());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
