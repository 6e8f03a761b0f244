/*
 * Checks the add-student screen opened for a new student, focusing on when the save button is
 * enabled and which inputs are filtered or refused. Fields are typed directly, and gender and
 * birthday are picked through CommonStudentActivityTest's helper. Save's enabled state is read
 * again after each change. The last test lets the server refuse a malformed phone and checks the
 * screen stays open.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

import java.util.Calendar;

/** What the new-student screen needs before it saves, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class AddCommonStudentActivityTest {

    private AddCommonStudentActivity add;
    private View save;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000166");
        // The type extra set to add opens the screen for a new student rather than an existing
        // one.
        add = Robolectric.buildActivity(AddCommonStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCommonStudentActivity.class).putExtra("type", "add"))
                .setup().get();
        save = add.findViewById(R.id.btn_urgent_save);
    }

    private void type(int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    @Test
    public void saveNeedsEveryFieldAndTheUrgentContactWhenSwitchedOn() {
        type(R.id.et_student_name, "王小明");
        type(R.id.et_student_phone, "13800138000");
        // Name and phone alone leave save disabled; picking gender and birthday completes the
        // required set.
        assertFalse(save.isEnabled());
        CommonStudentActivityTest.pickGenderAndBirthday(add, 2016, 0, 2);
        assertTrue(save.isEnabled());
        // Switching the urgent contact on disables save until both its name and phone are filled.
        TestServer.tap(add.findViewById(R.id.sw_check));
        assertFalse(save.isEnabled());
        type(R.id.et_urgent_name, "王大明");
        type(R.id.et_urgent_phone, "13800138001");
        assertTrue(save.isEnabled());
        // A name of only spaces counts as empty and disables save again.
        type(R.id.et_student_name, "  ");
        assertFalse(save.isEnabled());
    }

    @Test
    public void nameFilteredAndFutureBirthdayRefused() {
        // A name containing an emoji surrogate pair is rejected as a whole, leaving the field
        // empty.
        type(R.id.et_student_name, "王\uD83D\uDE00小明");
        assertEquals("", text(R.id.et_student_name));
        // A six-character name is cut to its first five characters.
        type(R.id.et_student_name, "欧阳小明同学");
        assertEquals("欧阳小明同", text(R.id.et_student_name));

        // Tomorrow is taken from the current clock, so the picked date is in the future on any
        // run.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        CommonStudentActivityTest.pickGenderAndBirthday(add, tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // A future birthday is refused with a toast and the birthday field stays empty.
        assertEquals("出生日期不能大于当前日期", TestServer.lastToast());
        assertEquals("", text(R.id.tv_student_birthday));
    }

    @Test
    public void serverRefusalKeepsTheScreenOpen() throws Exception {
        type(R.id.et_student_name, "王小明");
        // A five-digit phone passes the local enable check but is refused by the server.
        type(R.id.et_student_phone, "12345");
        CommonStudentActivityTest.pickGenderAndBirthday(add, 2016, 0, 2);
        TestServer.tap(save);
        // Save is disabled while the request is in flight and enabled again when the refusal
        // returns, so waiting on isEnabled covers the round trip.
        assertFalse(save.isEnabled());
        TestServer.await(save::isEnabled);
        assertEquals("手机号格式不正确",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        assertFalse(add.isFinishing());
    }
}
