/*
 * Exercises the screen that edits a student's interaction number. A valid number is saved and the
 * screen closes, while a blank or unknown number is refused and the stored value stays. setUp logs
 * in twice: first with another account only to learn its interaction number, then with the
 * student's own account, whose current number the screen opens with. Tests type into et_content,
 * tap save and read the stored value back through saved().
 */
package com.valrevo.educlient.activity.mine.concern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** The student's own account changes the student's interaction number from the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyStudentInfoActivityTest {

    private String other;
    private ModifyStudentInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // The other account's number is one the server knows, so saving it is expected to succeed;
        // the second logIn is the session the screen then runs under.
        other = TestServer.logIn("13900000098").get("interactionNumber").getAsString();
        String own = TestServer.logIn("13800000002").get("interactionNumber").getAsString();
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "502");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyStudentInfoActivity.class)
                .putExtra("content", own).putExtra("studentId", "502");
        activity = Robolectric.buildActivity(ModifyStudentInfoActivity.class, intent).setup().get();
        assertEquals(own, text());
    }

    private String text() {
        return ((TextView) activity.findViewById(R.id.et_content)).getText().toString();
    }

    private void save(String number) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(number);
        TestServer.tap(activity.findViewById(R.id.tv_save));
    }

    /**
     * Reads the interaction number back from the server's attention-student info for student 502,
     * so assertions check what was stored rather than what the field shows.
     */
    private String saved() throws Exception {
        return TestServer.post("/student/attentionStudent/getAttentionStudentInfo", "orgStuId", "502")
                .getAsJsonObject("data").get("interactionNumber").getAsString();
    }

    @Test
    public void savesTheNewNumber() throws Exception {
        save(other);
        TestServer.await(activity::isFinishing);
        assertEquals("修改成功", TestServer.lastToast());
        assertTrue(StudentDetailsActivity.isRefresh);
        assertEquals(other, saved());
    }

    @Test
    public void emptyOrUnknownNumberIsRefused() throws Exception {
        // The value before the failed saves is kept so the last assertion proves neither the blank
        // nor the unknown number reached the server.
        String before = saved();
        // A single space is treated as empty, as the blank-number toast shows; the unknown-number
        // message arrives in a dialog rather than a toast, hence the wait for the latest dialog.
        save(" ");
        assertEquals("互动号不能为空", TestServer.lastToast());
        save("1");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("互动号不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertEquals(before, saved());
    }
}
