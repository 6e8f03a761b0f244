/*
 * Saves messages through ChatRecordActivityTest.kept and opens the search screen the way a user
 * reaches it from the records screen. One test checks that a keyword search returns only matching
 * text messages and that tapping a result opens that message's day. The other checks that a blank
 * query is refused with a toast.
 */
package com.valrevo.educlient.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;

/** Searching the text messages of the chat records. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatRecordActivityTest {
    private long userNo;

    @Before
    public void setUp() throws Exception {
        userNo = TestServer.logIn("13800000000").get("interactionNumber").getAsLong();
    }

    /**
     * Taps the search row on the records screen and builds the search activity from the intent
     * that tap started, so the search gets the same extras.
     */
    private SearchChatRecordActivity openFromRecords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRecordActivity.class);
        intent.putExtra("orgId", "101");
        ChatRecordActivity records = Robolectric.buildActivity(ChatRecordActivity.class, intent).setup().get();
        TestServer.tap(records.findViewById(R.id.ll_search_chat_record));
        return Robolectric.buildActivity(SearchChatRecordActivity.class, shadowOf(records).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void findsTextMessagesAndOpensTheirDay() throws Exception {
        long now = System.currentTimeMillis();
        // Two texts, only one containing the keyword, plus a picture (type 3) whose path also
        // contains it; a single result shows that pictures and non-matching texts are left out.
        ChatRecordActivityTest.kept(userNo, 1, "周六上课吗", now);
        ChatRecordActivityTest.kept(userNo, 1, "好的", now);
        ChatRecordActivityTest.kept(userNo, 3, "/sdcard/周六.png", now);
        SearchChatRecordActivity search = openFromRecords();
        ((EditText) search.findViewById(R.id.et_search_course)).setText("周六");
        TestServer.tap(search.findViewById(R.id.tv_search_course));
        RecyclerView found = search.findViewById(R.id.rv_search_record);
        TestServer.await(() -> found.getAdapter() != null && found.getChildCount() == 1);
        TestServer.tap(found.getChildAt(0).findViewById(R.id.rl_item));
        Intent day = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatRecordByDateActivity.class.getName(), day.getComponent().getClassName());
        // The result passes the message's own millisecond date as time, so the day opened is the
        // message's day.
        assertEquals(now, day.getLongExtra("time", 0));
    }

    @Test
    public void refusesAnEmptySearch() {
        SearchChatRecordActivity search = openFromRecords();
        ((EditText) search.findViewById(R.id.et_search_course)).setText("  ");
        // The query typed above is only spaces, which the search refuses as empty.
        TestServer.tap(search.findViewById(R.id.tv_search_course));
        assertEquals("请输入搜索内容", TestServer.lastToast());
    }
}
