/*
 * Tests the common students screen through one student's whole life, starting from the personal
 * info screen. The list first loads empty, a student is added on the add screen, then edited, then
 * deleted through a confirm dialog. After each change the test pauses and resumes the list screen,
 * kept in one ActivityController. It waits for a new adapter and checks the row count and
 * contents. Two helpers, next and pickGenderAndBirthday, are package-visible for the other tests
 * in this package.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.TestServer;

/** The common students list, add, edit and delete, from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonStudentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000066");
    }

    /**
     * The next started activity is popped, not peeked, so each call consumes one start. The assert
     * fails if it targets another screen.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks the gender in its popup and the birthday in the date dialog. */
    static void pickGenderAndBirthday(AddCommonStudentActivity add, int year, int month, int day) {
        // The gender row opens a popup, and tv_select_man is tapped in it.
        TestServer.tap(add.findViewById(R.id.ll_gender_layout));
        TestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_man));
        TestServer.tap(add.findViewById(R.id.ll_birthDay_layout));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.dp_date)).updateDate(year, month, day);
        // DatePicker months start at zero, so passing 2015, 5, 1 is saved as 2015-06-01.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    /** The list after the reload the screen makes on resume when an edit has set its flag. */
    private static RecyclerView reloaded(ActivityController<CommonStudentActivity> controller, int rows) throws Exception {
        RecyclerView rv = controller.get().findViewById(R.id.rv_student_List);
        // The current adapter is kept so the wait below passes only when the reload installs a
        // different adapter instance.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // A pause followed by a resume triggers the reload. Merely waiting would see the old list.
        controller.pause().resume();
        TestServer.await(() -> rv.getAdapter() != before);
        assertEquals(rows, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addEditAndDeleteStudent() throws Exception {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        TestServer.tap(info.findViewById(R.id.rl_common_person_item));
        ActivityController<CommonStudentActivity> controller =
                Robolectric.buildActivity(CommonStudentActivity.class, next(info, CommonStudentActivity.class)).setup();
        CommonStudentActivity list = controller.get();
        RecyclerView empty = list.findViewById(R.id.rv_student_List);
        TestServer.await(() -> empty.getAdapter() != null);
        // The fixed test account is expected to start with no students.
        assertEquals(0, empty.getAdapter().getItemCount());

        TestServer.tap(list.findViewById(R.id.rl_add_student_item));
        AddCommonStudentActivity add = Robolectric.buildActivity(AddCommonStudentActivity.class,
                next(list, AddCommonStudentActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_student_name)).setText("王小明");
        ((EditText) add.findViewById(R.id.et_student_phone)).setText("13800138000");
        pickGenderAndBirthday(add, 2015, 5, 1);
        assertEquals("2015-06-01", text(add, R.id.tv_student_birthday));
        TestServer.tap(add.findViewById(R.id.btn_urgent_save));
        // The add screen finishes once the server confirms. The success toast is read only after
        // that.
        TestServer.await(add::isFinishing);
        assertEquals("添加成功", TestServer.lastToast());

        RecyclerView rv = reloaded(controller, 1);
        assertEquals("王小明", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("出生日期:2015-06-01", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_birthday)).getText().toString());
        TestServer.tap(rv.getChildAt(0).findViewById(R.id.tv_edit));
        // The row's edit button opens the same add screen, but this time with the student's data,
        // so the name field is prefilled.
        Intent editIntent = next(list, AddCommonStudentActivity.class);
        AddCommonStudentActivity edit = Robolectric.buildActivity(AddCommonStudentActivity.class, editIntent).setup().get();
        assertEquals("王小明", text(edit, R.id.et_student_name));
        ((EditText) edit.findViewById(R.id.et_student_name)).setText("王小红");
        TestServer.tap(edit.findViewById(R.id.btn_urgent_save));
        TestServer.await(edit::isFinishing);
        assertEquals("更新成功", TestServer.lastToast());

        rv = reloaded(controller, 1);
        assertEquals("王小红", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        TestServer.tap(rv.getChildAt(0).findViewById(R.id.tv_edit));
        AddCommonStudentActivity delete = Robolectric.buildActivity(AddCommonStudentActivity.class,
                next(list, AddCommonStudentActivity.class)).setup().get();
        TestServer.tap(delete.findViewById(R.id.tv_delete));
        // Deleting needs the confirm dialog. The screen closes only after tv_dialog_sure is
        // tapped.
        TestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        TestServer.await(delete::isFinishing);
        assertEquals("删除成功", TestServer.lastToast());
        // After the delete, the reloaded list is back to zero rows.
        reloaded(controller, 0);
    }
}
