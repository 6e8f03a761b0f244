/*
 * Drives the prompt shown for an organisation invite code. Confirming its dialog starts an
 * activity: the merchant app's market page when that package is not installed. When it is
 * installed, the app's settle-in screen gets the code, the stored "userInteraction" number as
 * clientNo, and type "client". confirmed() builds the prompt with a fixed code, taps OK and
 * returns the intent that was started.
 */
package com.valrevo.educlient.activity.home.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** An organisation invite goes to the merchant app, or to its market page when that app is missing. */
@RunWith(RobolectricTestRunner.class)
public class ScanJumpPromptActivityTest {

    private static Intent confirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanJumpPromptActivity.class).putExtra("code", "inv77");
        ScanJumpPromptActivity screen = Robolectric.buildActivity(ScanJumpPromptActivity.class, intent).setup().get();
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The started intent is taken from the application's queue of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutTheMerchantAppOpensItsMarketPage() {
        // No package is registered in this test, so the fallback market-details intent is the one
        // started.
        assertEquals("market://details?id=com.valrevo.edugroup", confirmed().getDataString());
    }

    @Test
    public void withTheMerchantAppHandsItTheCode() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.valrevo.edugroup";
        // Registering a PackageInfo with the shadow package manager makes the merchant app look
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // The stored number is expected back unchanged as the long clientNo extra.
        SpUtils.saveLong(RuntimeEnvironment.getApplication(), "userInteraction", 12345678L);
        Intent next = confirmed();
        assertEquals("com.valrevo.edugroup.activity.mine.SettledSchoolActivity", next.getComponent().getClassName());
        assertEquals("inv77", next.getStringExtra("code"));
        assertEquals(12345678L, next.getLongExtra("clientNo", 0));
        assertEquals("client", next.getStringExtra("type"));
    }
}
