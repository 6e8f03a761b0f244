/*
 * Checks an organisation's detail screen. It shows the name, records a footprint in the local
 * LitePal database, toggles collection on the server and dials the organisation's phone. open
 * starts the screen for an org id and returns once the name label has text, meaning the detail has
 * loaded. entry is shared with the other organisation tests: it logs in with its own account,
 * opens organisation 101, taps one entry and returns the intent that tap started.
 */
package com.valrevo.educlient.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.mine.FootPrintData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;

/** An organisation's detail (with its footprint), collecting it, and calling it. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Applies only to this class's tests; entry logs in separately, so callers from other
        // classes do not rely on this setup.
        TestServer.logIn("13700000441");
    }

    static OrganizationDetailActivity open(String orgId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizationDetailActivity.class).putExtra("orgId", orgId);
        OrganizationDetailActivity screen = Robolectric.buildActivity(OrganizationDetailActivity.class, intent).setup().get();
        // The name label stays empty until the detail arrives, so a non-zero length marks the end
        // of loading.
        TestServer.await(() -> ((TextView) screen.findViewById(R.id.tv_school_name)).length() > 0);
        return screen;
    }

    /** The screen an entry of organisation 101's detail opens. */
    static Intent entry(int viewId) throws Exception {
        TestServer.logIn("13700000440");
        OrganizationDetailActivity screen = open("101");
        TestServer.tap(screen.findViewById(viewId));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void detailIsShownAndLeavesAFootprint() throws Exception {
        OrganizationDetailActivity screen = open("101");
        assertEquals("晨曦艺术(朝阳校区)", ((TextView) screen.findViewById(R.id.tv_school_name)).getText().toString());
        // After the single open, exactly one footprint row with dataId 101 and dataType org must
        // exist.
        assertEquals(1, LitePal.where("dataId = ? and dataType = ?", "101", "org").find(FootPrintData.class).size());
    }

    @Test
    public void collectAndUncollect() throws Exception {
        OrganizationDetailActivity screen = open("102");
        // The collect icon toggles: the first tap collects and the second uncollects, each
        // confirmed by its toast before the server's collection list is read.
        TestServer.tap(screen.findViewById(R.id.iv_collect));
        TestServer.await(() -> "收藏成功".equals(TestServer.lastToast()));
        // The server's org collections are read as JSON text and searched for the dataId 102
        // entry, which must be present after collecting and absent after uncollecting.
        assertTrue(TestServer.post("/student/stuOrg/userCollect", "dataType", "org").toString().contains("\"dataId\":\"102\""));
        TestServer.tap(screen.findViewById(R.id.iv_collect));
        TestServer.await(() -> "取消收藏成功".equals(TestServer.lastToast()));
        assertFalse(TestServer.post("/student/stuOrg/userCollect", "dataType", "org").toString().contains("\"dataId\":\"102\""));
    }

    @Test
    public void phoneButtonDialsTheOrganisation() throws Exception {
        OrganizationDetailActivity screen = open("101");
        TestServer.tap(screen.findViewById(R.id.iv_phone));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: uri built from the organisation's number opens the dialer
        // without placing the call.
        assertEquals("tel:010-65550101", dial.getDataString());
    }
}
