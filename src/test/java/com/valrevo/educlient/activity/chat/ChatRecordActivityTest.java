/*
 * Saves chat messages for organisation 101 into the local LitePal store through kept, then drives
 * ChatRecordActivity and ChatRecordByDateActivity under Robolectric. Each test polls the lists
 * until the expected row counts appear. The first test walks through all messages, the picture tab
 * and the month calendar, where a touch on today's cell starts the by-date screen. The second
 * opens one day directly with 21 messages. Messages are saved before an activity is built because
 * the lists are read right after setup.
 */
package com.valrevo.educlient.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valrevo.educlient.R;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.utils.CommonUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.UUID;

import replacement.TestServer;

/** The chat records of one organisation, all, pictures and by date. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordActivityTest {
    /**
     * Interaction number from the login reply; kept uses it as both the sender and the interaction
     * of every saved message.
     */
    private long userNo;

    @Before
    public void setUp() throws Exception {
        userNo = TestServer.logIn("13800000000").get("interactionNumber").getAsLong();
    }

    /** A message as ChatActivity keeps it once the server acknowledged it. */
    static void kept(long userNo, int type, String message, long date) {
        // Size, send state 1 and a random message flag give each row the shape of an acknowledged
        // message; the random flag keeps rows distinct even when text and time repeat.
        ChatMessage m = new ChatMessage();
        m.setOrgId("101");
        m.setUserNumber(userNo);
        m.setInteraction(userNo);
        m.setMessageType(type);
        m.setMessage(message);
        m.setWidth(40);
        m.setHeight(30);
        m.setDate(date);
        m.setDateTime(CommonUtil.getStringDate(date));
        m.setAppFlag("client");
        m.setMsgFlag(UUID.randomUUID().toString());
        m.setSendMsgState(1);
        m.save();
    }

    /**
     * Returns 0 while no adapter is attached, so await predicates can poll from the start without
     * a null dereference.
     */
    private static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void showsAllPicturesAndOpensADayWithMessages() throws Exception {
        long now = System.currentTimeMillis();
        // A text (type 1) and a picture path (type 3) one millisecond apart, both today, so the
        // all list expects 2 rows and the picture tab 1.
        kept(userNo, 1, "你好", now - 1);
        kept(userNo, 3, "/sdcard/a.png", now);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRecordActivity.class);
        intent.putExtra("orgId", "101");
        ChatRecordActivity records = Robolectric.buildActivity(ChatRecordActivity.class, intent).setup().get();
        RecyclerView all = ((PullLoadMoreRecyclerView) records.findViewById(R.id.rv_chat_record_all)).getRecyclerView();
        TestServer.await(() -> items(all) == 2);

        TestServer.tap(records.findViewById(R.id.tv_picture_video));
        ShadowLooper.idleMainLooper();
        RecyclerView pictures = records.findViewById(R.id.rv_picture_video);
        TestServer.await(() -> items(pictures) == 1);

        TestServer.tap(records.findViewById(R.id.tv_date));
        // The month pager exists only after the date tab has built it, so the test waits for it.
        TestServer.await(() -> records.findViewById(R.id.vp_month) != null);
        ViewPager months = records.findViewById(R.id.vp_month);
        ShadowLooper.idleMainLooper();
        View month = null;
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getLeft() == months.getScrollX()) {
                month = months.getChildAt(i);
            }
        }
        Calendar today = Calendar.getInstance();
        // Weekday index (Sunday 0) of the month's first day, possibly negative; e.g. a Wednesday
        // (DAY_OF_WEEK 4) on the 10th gives 4 - 1 - 9 % 7 = 1, a Monday.
        int first = today.get(Calendar.DAY_OF_WEEK) - 1 - (today.get(Calendar.DAY_OF_MONTH) - 1) % 7;
        // Adding 7 and taking % 7 turns a negative value into the weekday; with first 1 and day 10
        // the cell is 1 + 9 = 10, row 1, column 3.
        int cell = (first + 7) % 7 + today.get(Calendar.DAY_OF_MONTH) - 1;
        // Centre of that cell, assuming seven equal columns and six equal rows; cell 10 gives x =
        // 3.5·width/7 and y = 1.5·height/6.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        // This intent is reused unchanged to build the day screen, so the day screen gets exactly
        // the extras the calendar put in.
        Intent byDate = shadowOf(records).getNextStartedActivity();
        assertEquals(ChatRecordByDateActivity.class.getName(), byDate.getComponent().getClassName());
        ChatRecordByDateActivity day = Robolectric.buildActivity(ChatRecordByDateActivity.class, byDate).setup().get();
        RecyclerView dayList = ((PullLoadMoreRecyclerView) day.findViewById(R.id.rv_chat_record_all)).getRecyclerView();
        TestServer.await(() -> items(dayList) == 2);
    }

    @Test
    public void aDayWithManyMessagesShowsThemAll() throws Exception {
        long now = System.currentTimeMillis();
        // Oldest first, stamped now-21 up to now-1, all on one day, so the day screen must show
        // all 21.
        for (int i = 21; i > 0; i--) {
            kept(userNo, 1, "消息" + i, now - i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRecordByDateActivity.class);
        intent.putExtra("orgId", "101");
        intent.putExtra("userNo", String.valueOf(userNo));
        intent.putExtra("time", now - 21);
        ChatRecordByDateActivity day = Robolectric.buildActivity(ChatRecordByDateActivity.class, intent).setup().get();
        RecyclerView dayList = ((PullLoadMoreRecyclerView) day.findViewById(R.id.rv_chat_record_all)).getRecyclerView();
        TestServer.await(() -> items(dayList) == 21);
    }
}
