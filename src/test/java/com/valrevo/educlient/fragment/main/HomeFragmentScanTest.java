/*
 * Checks how the home tab handles the scan icon and the scanner's result. setUp logs in, opens
 * MainActivity, idles the looper and finds the HomeFragment. The scan helper grants the camera,
 * taps the icon, asserts the scanner was started for a result and returns text to MainActivity as
 * the scanner's result. It then returns whatever MainActivity started next. The tests cover a
 * bindingUser code, a web link, plain text, offline mode and the camera permission request.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.valrevo.educlient.R;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.activity.home.course.HomeCourseHtmlActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentActivity;
import com.valrevo.educlient.activity.home.scan.ScanCodeNoNetActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** Scanning from the home tab: the scanner's text is dispatched on its type (the scanner runs through its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentScanTest {

    private MainActivity main;
    private Fragment home;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000371");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the fragment transactions finish, so the home fragment is among the attached
        // fragments.
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f;
            }
        }
    }

    @After
    public void tearDown() {
        NettyClient.getInstance().disconnect();
    }

    /** Taps the scan icon and plays the scanner's result back as the real scanner would. */
    private Intent scan(String text) {
        // Granting the camera on each call makes the tap start the scanner directly rather than
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestServer.tap(home.getView().findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The text goes back under the codedContent extra with RESULT_OK, so MainActivity handles
        // it as a finished scan.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
        // This may be null, since some texts only show a toast and start nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void studentCodeOpensTheBindScreen() {
        // A link whose type query parameter is bindingUser opens the bind screen, and its id
        // parameter is passed on unchanged.
        Intent next = scan("http://host/qr?type=bindingUser&id=bu501a7");
        assertEquals(HomeScanStudentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bu501a7", next.getStringExtra("id"));
    }

    @Test
    public void otherTextsAndNoNetwork() {
        Intent link = scan("http://host/page");
        assertEquals(HomeCourseHtmlActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://host/page", link.getStringExtra("url"));
        // Texts that are not links start no screen and are echoed back as a toast; the returned
        // intent is ignored.
        scan("plain text");
        assertEquals("plain text", TestServer.lastToast());
        scan("WIFI:S:home;T:WPA;P:secret;;");
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", TestServer.lastToast());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the icon opens ScanCodeNoNetActivity instead of the scanner.
        shadowOf(cm).setActiveNetworkInfo(null);
        TestServer.tap(home.getView().findViewById(R.id.iv_scan));
        assertEquals(ScanCodeNoNetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraIsAskedForBeforeScanning() {
        // The camera is not granted in this test, so the tap must request it first.
        TestServer.tap(home.getView().findViewById(R.id.iv_scan));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        // Feeding a granted result back into MainActivity lets the pending scan go on to the
        // scanner.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
