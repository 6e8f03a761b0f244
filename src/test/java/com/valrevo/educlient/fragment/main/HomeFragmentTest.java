/*
 * Checks the home tab of MainActivity. setUp logs in, grants fine location, turns the GPS provider
 * on and sets educlient.location to a point in Beijing. Each test changes one of these, or the
 * saved city, before open builds the activity. awaitCourses polls the course grid for a given
 * count. tearDown clears the property, stops location, disconnects the socket and resets the
 * server's published version and copies of course 202. This lets the update and paging tests
 * change server data without affecting later tests.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.city.HomeChooseCityActivity;
import com.valrevo.educlient.activity.home.course.CourseAllTypeActivity;
import com.valrevo.educlient.activity.home.course.HomeAdvertisementImageActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseHtmlActivity;
import com.valrevo.educlient.activity.home.course.HomeSearchCourseActivity;
import com.valrevo.educlient.activity.home.course.HomeSearchHistoryActivity;
import com.valrevo.educlient.activity.home.course.VideoPlayActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.service.UpdateService;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.SpUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import replacement.TestServer;

/** The home tab of MainActivity, with the location stand-in placing the phone in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000009");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationServices(true);
        // The property holds latitude, longitude, a code and a city name; the located city 北京市 is
        // what the home tab shows and offers when another city is saved.
        System.setProperty("educlient.location", "39.91,116.41,110105,北京市");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("educlient.location");
        new LocationHelper(app).stopLocation();
        NettyClient.getInstance().disconnect();
        // Returns the server to version 1 with no package, undoing the publishVersion(2, …) calls
        // of the update tests.
        TestServer.publishVersion(1, null);
        // Removes the copies of course 202 added by the paging test, so other tests see only the
        // base courses.
        TestServer.copyCourse("202", 0);
    }

    private void locationServices(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the course grid to show this many courses (header and footer aside). */
    private void awaitCourses(int count) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.rv_course);
        // The adapter also counts a header and a footer, so awaitCourses(3) waits for an item
        // count of 5.
        TestServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count + 2);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent clickOpens(View view) {
        TestServer.tap(view);
        // Returns null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void browsesTheLocatedCity() throws Exception {
        open();
        // The located city has three courses; Guangzhou, used as the saved city elsewhere, has
        // two.
        awaitCourses(3);
        assertEquals("北京市", text(R.id.tv_city));
        // Locating the phone also saves the located city's code as the chosen city.
        assertEquals("110100", SpUtils.getString2(app, "chooseCityCode", null));
        // The switch banner stays hidden because the shown city is the located one.
        assertEquals(View.GONE, main.findViewById(R.id.ll_to_current_city).getVisibility());
        assertTrue(NettyClient.getInstance().isConnected());
        // No dialog appears here: no newer version is published and the location permission is
        // granted.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadsTheNextPageAtTheEndAndGoesBackToTop() throws Exception {
        // Adding 22 copies of course 202 gives 25 courses, more than the 20 the first page shows.
        TestServer.copyCourse("202", 22);
        open();
        awaitCourses(20);
        RecyclerView grid = main.findViewById(R.id.rv_course);
        // Position 21 is the footer (header 0, courses 1 to 20); scrolling to it reaches the end
        // of the grid and loads the next page.
        grid.smoothScrollToPosition(21);
        TestServer.await(() -> {
            // Each poll advances the clock 100 ms so the smooth scroll makes progress; the wait
            // ends once all 25 courses, 3 base plus 22 copies, are loaded.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return grid.getAdapter().getItemCount() == 25 + 2;
        });
        View backToTop = main.findViewById(R.id.iv_come_top);
        assertEquals(View.VISIBLE, backToTop.getVisibility());
        // While the back-to-top button shows, the home tab button is made invisible.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rb_home).getVisibility());
        TestServer.tap(backToTop);
        // Draining the main looper finishes the scroll before the offset is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid.computeVerticalScrollOffset());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_home).getVisibility());
    }

    @Test
    public void offlineShowsTheRetryViewUntilTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored after the offline start.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        View retry = main.findViewById(R.id.rl_get_net_again);
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry view stays shown until it is tapped with the network back; the tap reloads the
        // courses.
        TestServer.tap(retry);
        awaitCourses(3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void keepsTheSavedCityAndOffersTheLocatedOne() throws Exception {
        SpUtils.saveString(app, "chooseCityCode", "440100");
        SpUtils.saveString(app, "chooseCityName", "广州市");
        open();
        // A saved city wins over the located one: Guangzhou's two courses load, and the banner
        // offers a switch to 北京市.
        awaitCourses(2);
        assertEquals("广州市", text(R.id.tv_city));
        assertEquals("切换到北京市", text(R.id.tv_to_current_city));
        TestServer.tap(main.findViewById(R.id.tv_to_current_city));
        awaitCourses(3);
        assertEquals("北京市", text(R.id.tv_city));
        // Switching saves the located city's code as the chosen city.
        assertEquals("110100", SpUtils.getString2(app, "chooseCityCode", null));
    }

    @Test
    public void closedSwitchBannerStaysClosed() throws Exception {
        SpUtils.saveString(app, "chooseCityCode", "440100");
        SpUtils.saveString(app, "chooseCityName", "广州市");
        open();
        awaitCourses(2);
        TestServer.tap(main.findViewById(R.id.iv_to_current_city_close));
        // After the banner is closed, a fresh MainActivity keeps it hidden, so the closing is
        // persisted.
        open();
        awaitCourses(2);
        assertEquals(View.GONE, main.findViewById(R.id.ll_to_current_city).getVisibility());
    }

    @Test
    public void locationServicesOffAsksForThemThenLoads() throws Exception {
        locationServices(false);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先开启位置服务", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        TestServer.tap(dialog.findViewById(R.id.tv_ok));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        locationServices(true);
        // Even a cancelled result from the location settings triggers the load, because the
        // services are now on.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        awaitCourses(3);
    }

    @Test
    public void withoutPermissionRemindsOnceADayAndLoadsTheSavedCity() throws Exception {
        // With the permission denied, the saved city still loads and a reminder dialog appears.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SpUtils.saveString(app, "chooseCityCode", "440100");
        SpUtils.saveString(app, "chooseCityName", "广州市");
        open();
        awaitCourses(2);
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.string_help_location), shadowOf(reminder).getMessage().toString());
        TestServer.tap(reminder.getButton(AlertDialog.BUTTON_NEGATIVE));
        // Draining the looper lets the dismissal finish before the date is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the reminder stores today's date under locationPermission in yyyy-MM-dd form;
        // a second open on the same day shows no reminder.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SpUtils.getString2(app, "locationPermission", null));
        // Resetting the dialog list makes the final null check see only dialogs from the second
        // open.
        ShadowDialog.reset();
        open();
        awaitCourses(2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutFixOrSavedCityAsksForACity() {
        System.setProperty("educlient.location", "");
        open();
        shadowOf(Looper.getMainLooper()).idle();
        // With no usable fix and no saved city, the home tab opens the city chooser for a result,
        // flagged hasCity false.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HomeChooseCityActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertFalse(chooser.intent.getBooleanExtra("hasCity", true));
    }

    @Test
    public void forcedUpdateDownloadsThePackageFromTheServer() throws Exception {
        byte[] apk = {1, 2, 3, 4};
        // Version 2 is published with these bytes as its package, so the app must show a forced
        // update.
        TestServer.publishVersion(2, apk);
        open();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，请更新", ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText().toString());
        // The forced dialog cannot be cancelled, and its cancel button is hidden.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        TestServer.tap(dialog.findViewById(R.id.tv_dialog_sure));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // Robolectric does not run started services, so the captured intent is created and started
        // by hand.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        // The downloaded file update.apk in the app's external files directory must hold exactly
        // the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getExternalFilesDir(null), "update.apk").toPath()));
    }

    @Test
    public void forcedUpdateOpensTheServersMarketWhenInstalled() throws Exception {
        // Installing a package named official makes the market path available, and the published
        // version carries no package.
        PackageInfo market = new PackageInfo();
        market.packageName = "official";
        shadowOf(app.getPackageManager()).installPackage(market);
        TestServer.publishVersion(2, null);
        open();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Intent store = clickOpens(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        assertEquals("market://details?id=com.valrevo.educlient", store.getDataString());
        // The market intent is aimed at the installed market's package and at this app's details
        // page.
        assertEquals("official", store.getPackage());
    }

    @Test
    public void choosingACityReloadsHome() throws Exception {
        open();
        awaitCourses(3);
        TestServer.tap(main.findViewById(R.id.ll_city));
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // hasCity is true because a city is already shown.
        assertTrue(chooser.intent.getBooleanExtra("hasCity", false));
        SpUtils.saveString(app, "chooseCityCode", "440100");
        SpUtils.saveString(app, "chooseCityName", "广州市");
        // Both the saved preferences and the result extras carry Guangzhou, so the reload sees it
        // whichever source the fragment reads.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("chooseCityCode", "440100").putExtra("chooseCityName", "广州市"));
        awaitCourses(2);
        assertEquals("广州市", text(R.id.tv_city));
    }

    @Test
    public void advertsPortalsAndSearchOpenTheirScreens() throws Exception {
        open();
        awaitCourses(3);
        // Idling the looper attaches the banner's pages before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager banner = main.findViewById(R.id.ivp_banner_one);
        // The first banner page opens course 201.
        assertEquals("201", clickOpens(banner.getChildAt(0)).getStringExtra("courseId"));
        Intent course = clickOpens(main.findViewById(R.id.iv_two_one_two));
        assertEquals(HomeCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("202", course.getStringExtra("courseId"));
        assertEquals(HomeAdvertisementImageActivity.class.getName(),
                clickOpens(main.findViewById(R.id.iv_three_one_three)).getComponent().getClassName());
        assertEquals("www.example.com/activity", clickOpens(main.findViewById(R.id.iv_three_two_three)).getStringExtra("url"));
        assertEquals(VideoPlayActivity.class.getName(),
                clickOpens(main.findViewById(R.id.iv_three_three_three)).getComponent().getClassName());
        RecyclerView portals = main.findViewById(R.id.rv_type);
        // The second portal opens the course search with type code 100201, level 2 and the tag
        // index.
        Intent programming = clickOpens(portals.getChildAt(1).findViewById(R.id.ll_item_type));
        assertEquals(HomeSearchCourseActivity.class.getName(), programming.getComponent().getClassName());
        assertEquals("100201", programming.getStringExtra("courseTypeCode"));
        assertEquals(2, programming.getIntExtra("courseTypeLevel", 0));
        assertEquals("index", programming.getStringExtra("tag"));
        // The third portal opens the list of all course types for the chosen city code.
        Intent all = clickOpens(portals.getChildAt(2).findViewById(R.id.ll_item_type));
        assertEquals(CourseAllTypeActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("110100", all.getStringExtra("cityCode"));
        assertEquals(HomeSearchHistoryActivity.class.getName(),
                clickOpens(main.findViewById(R.id.tv_search)).getComponent().getClassName());
    }

    @Test
    public void scannedLinkComesBackThroughMainActivity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        open();
        awaitCourses(3);
        TestServer.tap(main.findViewById(R.id.iv_scan));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Building the scanner activity with the coded content extra lets its own result code and
        // intent be handed back to MainActivity, so the round trip is not hand-made.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).putExtra(Constant.CODED_CONTENT, "https://www.example.com/news")).setup().get();
        shadowOf(main).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeCourseHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.example.com/news", page.getStringExtra("url"));
    }
}
