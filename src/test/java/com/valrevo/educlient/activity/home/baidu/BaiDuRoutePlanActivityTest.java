/*
 * Opens the route screen for a fixed organisation position and reads the Baidu map's overlays by
 * reflection to tell whether a route was drawn. The user's position comes from the
 * educlient.location system property (latitude, longitude, area code, city). One test sets it and
 * every test clears it afterwards, so the other test sees no fix. The second test also follows the
 * navigation dialog: each map button shows a toast while its app is missing, and the Baidu button
 * starts a direction intent once that package is installed.
 */
package com.valrevo.educlient.activity.home.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

import java.lang.reflect.Field;
import java.util.List;

/** The driving route from the located user to the organisation, then the hand-off to a navigation app. */
@RunWith(RobolectricTestRunner.class)
public class BaiDuRoutePlanActivityTest {

    @After
    public void tearDown() {
        // Cleared after every test so a location fix from one test cannot reach the next.
        System.clearProperty("educlient.location");
    }

    private static BaiDuRoutePlanActivity routePlan() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiDuRoutePlanActivity.class)
                .putExtra("orgLat", 39.9087).putExtra("orgLng", 116.4605).putExtra("orgAddress", "朝阳路1号");
        BaiDuRoutePlanActivity a = Robolectric.buildActivity(BaiDuRoutePlanActivity.class, intent).setup().get();
        // Lets work posted during setup run before the map is inspected.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static int routesDrawn(BaiDuRoutePlanActivity a) throws Exception {
        // overlays is a private field read by reflection; its size is counted as the number of
        // routes drawn.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        return ((List<?>) overlays.get(((MapView) a.findViewById(R.id.mv_route)).getMap())).size();
    }

    @Test
    public void withoutLocationFixNoRouteIsSearched() throws Exception {
        assertEquals(0, routesDrawn(routePlan()));
    }

    @Test
    public void drawsRouteAndHandsOffToInstalledNavigationApp() throws Exception {
        System.setProperty("educlient.location", "39.9042,116.4074,110101,北京市");
        BaiDuRoutePlanActivity a = routePlan();
        assertEquals(1, routesDrawn(a));

        TestServer.tap(a.findViewById(R.id.tv_go_map));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_baidu_map));
        assertEquals("请先安装百度地图", TestServer.lastToast());
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_gaode_map));
        assertEquals("请先安装高德地图", TestServer.lastToast());
        // Neither missing app caused an activity to start.
        assertNull(shadowOf(a).getNextStartedActivity());

        HomeCourseDetailActivityTest.installApp("com.baidu.BaiduMap");
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_baidu_map));
        Intent navigate = shadowOf(a).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigate.getPackage());
        // The destination in the URI is the organisation's latitude and longitude from the intent
        // extras.
        assertTrue(navigate.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.9087,116.4605|name:"));
    }
}
