/*
 * Checks a trial enrolment's detail screen. setUp enrols a trial through TestServer.post, reads
 * the new enrolment's id back from the list request and opens TrialDetailActivity with it. The
 * test checks the course and the contact shown, then abandons the trial through the confirm
 * dialog.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.fragment.mine.MyTrialFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** A trial opened from my trials shows its course and contact, and can be abandoned. */
@RunWith(RobolectricTestRunner.class)
public class TrialDetailActivityTest {

    private TrialDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000188");
        TestServer.post("/student/studentCourse/enrollTrialCourse", "courseId", "203", "contactName", "王小明",
                "contactPhone", "13900000188");
        // The id sits at data.data[0].id in the list response, and index 0 is taken as the
        // enrolment just made.
        String id = TestServer.post("/student/studentCourse/getEnrollTrialCourse").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialDetailActivity.class).putExtra("id", id);
        activity = Robolectric.buildActivity(TrialDetailActivity.class, intent).setup().get();
        // The grey loading overlay is hidden once the detail has loaded, so the text views are
        // read only after this.
        TestServer.await(() -> activity.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTrialAndAbandonsIt() throws Exception {
        assertEquals("钢琴体验课", text(R.id.tv_course_name));
        assertEquals("王小明", text(R.id.tv_contact_name));
        assertEquals("13900000188", text(R.id.tv_contact_phone));

        TestServer.tap(activity.findViewById(R.id.tv_abandon));
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // Abandoning hides the abandon button once the request has finished; a toast confirms it
        // and MyTrialFragment.isRefresh is left true.
        TestServer.await(() -> activity.findViewById(R.id.tv_abandon).getVisibility() == View.GONE);
        assertEquals("已放弃报名", TestServer.lastToast());
        assertTrue(MyTrialFragment.isRefresh);
    }
}
