/*
 * Checks what the mine tab does with a scanned code. The test grants the camera permission, opens
 * the mine tab and finds its MineFragment to reach the fragment's own scan icon. The scanner is
 * not run: the test takes the intent started for a result and feeds back a result with the scanned
 * text in the "codedContent" extra. An organisation invite link must open the merchant prompt, and
 * other text must appear as a toast.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valrevo.educlient.R;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.activity.home.scan.ScanJumpPromptActivity;
import com.valrevo.educlient.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** Scanning from the mine tab: the scanner's result comes back to the fragment itself; an invite goes to the merchant prompt. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentScanTest {

    @After
    public void tearDown() {
        // The socket client from getInstance outlives the test, so it is disconnected to leave the
        // next test unconnected.
        NettyClient.getInstance().disconnect();
    }

    @Test
    public void inviteCodeOpensTheMerchantPromptAndOtherTextIsShown() throws Exception {
        TestServer.logIn("13700000372");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.rb_mine));
        // Idling lets the tab switch finish, so the fragment is in the manager's list before it is
        // searched.
        ShadowLooper.idleMainLooper();
        Fragment mine = null;
        // The last MineFragment found is kept; if there is none, mine stays null and the tap below
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f;
            }
        }
        TestServer.tap(mine.getView().findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        // A link whose query has type=orgInvite is expected to open the prompt with the id value
        // as "code": id=inv77 gives "inv77".
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "http://host/qr?type=orgInvite&id=inv77"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanJumpPromptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("inv77", next.getStringExtra("code"));

        // The second scan returns text that is not such a link; it is expected in the toast
        // unchanged.
        TestServer.tap(mine.getView().findViewById(R.id.iv_scan));
        scanner = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "WIFI:S:home;T:WPA;P:secret;;"));
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", TestServer.lastToast());
    }
}
