/*
 * Drives the course search screen under Robolectric. Each search opens HomeSearchCourseActivity
 * with the trimmed term in "searchContent". The screen also records that term in a string list in
 * SpUtils, stored under the "userInteraction" number plus a fixed suffix. setUp logs a user in
 * before it computes that key and builds the activity, so the test and the screen use the same
 * list. The helpers run a search through the editor's search action, or long-press a history tag
 * and answer its confirmation dialog. The tests check the list's newest-first order, its ten-term
 * cap, moving a repeated term to the front, and deleting one term or all of them.
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import replacement.TestServer;

/** The course search box and its history, per user, newest first. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchHistoryActivityTest {
    /**
     * Application context used for every SpUtils read and write, so the test sees the same
     * preferences as the screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String key;
    private HomeSearchHistoryActivity history;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000009");
        // Reads "userInteraction" only after logIn has run, with 0 as the default when nothing is
        // stored; a stored 42 would give "42homesearchcourse".
        key = SpUtils.getLong(app, "userInteraction", 0L) + "homesearchcourse";
        history = Robolectric.buildActivity(HomeSearchHistoryActivity.class).setup().get();
    }

    /**
     * Fires IME_ACTION_SEARCH rather than tapping the label, and pops the next started intent.
     * Each call therefore returns the results intent of its own search.
     */
    private Intent search(String term) {
        EditText box = history.findViewById(R.id.et_search_course);
        box.setText(term);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(history).getNextStartedActivity();
    }

    /**
     * A long press on a tag opens the confirmation dialog. Its text is checked before the given
     * cancel or confirm button is tapped.
     */
    private void answer(View tag, int button, String question) {
        tag.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText().toString());
        TestServer.tap(dialog.findViewById(button));
    }

    @Test
    public void searchSavesTheTermAndOpensTheResults() {
        EditText box = history.findViewById(R.id.et_search_course);
        // The spaces around the term test the trim: both the extra and the saved entry must come
        // out without them.
        box.setText(" 钢琴 ");
        // Tapping the search label covers the second way of starting a search; the other tests use
        // the editor action.
        TestServer.tap(history.findViewById(R.id.tv_search_course));
        Intent results = shadowOf(history).getNextStartedActivity();
        assertEquals(HomeSearchCourseActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("钢琴", results.getStringExtra("searchContent"));
        assertEquals(Arrays.asList("钢琴"), SpUtils.getStringList(app, key));
    }

    @Test
    public void keepsTheTenNewestTermsWithoutRepeats() {
        // Eleven distinct terms exceed the cap of ten, so the oldest term, t1, must drop out.
        for (int i = 1; i <= 11; i++) {
            search("t" + i);
        }
        // A repeated term moves to the front instead of being stored twice.
        search("t5");
        // A blank search still opens the results with an empty term, but the expected list below
        // holds no blank entry.
        assertEquals("", search("  ").getStringExtra("searchContent"));
        List<String> saved = SpUtils.getStringList(app, key);
        // Trace: after t1 to t11 the list is t11 down to t2. Moving t5 to the front gives t5, t11,
        // t10, t9, t8, t7, t6, t4, t3, t2, which is still ten entries.
        assertEquals(Arrays.asList("t5", "t11", "t10", "t9", "t8", "t7", "t6", "t4", "t3", "t2"), saved);
    }

    @Test
    public void deletesOneTermOrAllAfterConfirming() {
        // The activity from setUp was built before this list was seeded, so a new one is built to
        // show it.
        SpUtils.saveStringList(app, new ArrayList<>(Arrays.asList("a", "b", "c")), key);
        history = Robolectric.buildActivity(HomeSearchHistoryActivity.class).setup().get();
        // Each child of the tag layout wraps the tag's view, hence getChildAt(i).getChildAt(0)
        // below.
        ViewGroup tags = history.findViewById(R.id.tfl_search_history);
        // Cancelling on "a" keeps it; confirming on "b" deletes it, which leaves a and c.
        answer(((ViewGroup) tags.getChildAt(0)).getChildAt(0), R.id.tv_dialog_cancel, "确认删除此条历史记录吗？");
        answer(((ViewGroup) tags.getChildAt(1)).getChildAt(0), R.id.tv_dialog_sure, "确认删除此条历史记录吗？");
        assertEquals(Arrays.asList("a", "c"), SpUtils.getStringList(app, key));
        // After the deletion, index 1 holds "c"; a short tap searches that term again.
        TestServer.tap(((ViewGroup) tags.getChildAt(1)).getChildAt(0));
        assertEquals("c", shadowOf(history).getNextStartedActivity().getStringExtra("searchContent"));
        // The clear-all icon asks a different question. Confirming it empties the stored list and
        // hides the tag layout.
        TestServer.tap(history.findViewById(R.id.iv_delete_history));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认清空历史记录吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_text)).getText().toString());
        TestServer.tap(dialog.findViewById(R.id.tv_dialog_sure));
        assertEquals(0, SpUtils.getStringList(app, key).size());
        assertFalse(tags.isShown());
    }
}
