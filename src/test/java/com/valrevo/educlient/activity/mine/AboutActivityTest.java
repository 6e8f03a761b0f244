/*
 * Tests the about screen after a login, with the app pointed at the replacement server; setUp
 * keeps the server for its port. The first test checks the version label, the privacy link, and
 * the rating button when no store app can be resolved. The second picks the production environment
 * and then a typed local address. It checks the base API, the saved preference, and that another
 * screen still loads from the chosen server.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.login.RegisterAgreementActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.dialog.EnvironmentDialog;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.TestServer;

/** The about screen's version, agreements, rating and environment choice. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private ReplacementServer server;
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000069");
        // pointApp returns the running server, whose port builds the address typed into the
        // environment dialog.
        server = TestServer.pointApp();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void versionAgreementsAndRating() {
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.mine_about_version_number)).getText().toString());
        TestServer.tap(about.findViewById(R.id.tv_private_agreement));
        // The privacy link opens the agreement screen with the tag extra that selects the privacy
        // text.
        assertEquals("privacy", CommonStudentActivityTest.next(about, RegisterAgreementActivity.class).getStringExtra("tag"));

        // With activity checking on, an intent that nothing resolves is not recorded as started,
        // so the rating tap leaves no started activity and the screen shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestServer.tap(about.findViewById(R.id.mine_about_score));
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    private void chooseEnvironment(String typed, int button) {
        about.findViewById(R.id.tv_common_text).performClick(); // hidden in every state by the first commit's code
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's class must be exactly EnvironmentDialog.
        assertEquals(EnvironmentDialog.class, dialog.getClass());
        ((EditText) dialog.findViewById(R.id.et_environment)).setText(typed);
        TestServer.tap(dialog.findViewById(button));
    }

    @Test
    public void environmentChoiceIsTheServerTheAppReaches() throws Exception {
        // An empty entry with the production button switches the base API to the production
        // address.
        chooseEnvironment("", R.id.tv_production);
        assertEquals("已切换到正式环境", TestServer.lastToast());
        assertEquals("http://main.service.example/api", Api.getBaseApi());

        String address = "127.0.0.1:" + server.getPort();
        // Spaces around the typed address are trimmed before it is shown and saved.
        chooseEnvironment(" " + address + " ", R.id.tv_sure);
        assertEquals("已切换到 " + address, TestServer.lastToast());
        assertEquals(address, SpUtils.getString2(about, "environment", null));
        // A screen built afterwards fetches its list from the chosen address; waiting for its
        // adapter shows the data came back from there.
        CommonProblemActivity problems = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        RecyclerView rv = problems.findViewById(R.id.rv_problem_list);
        TestServer.await(() -> rv.getAdapter() != null);
    }
}
