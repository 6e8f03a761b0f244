/*
 * Checks the schedule tab of MainActivity. setUp logs in, binds student 501, switches to the tab,
 * finds the ClassScheduleFragment's view among the attached fragments and waits until tv_num has
 * text. The tests use CalendarProbe to tap days next to the first mark, draw pagers and drag the
 * calendar layout. They check the selected day's date and lesson list, the clearing of the list on
 * an unmarked day, the week view's marks after a swipe and the student link in the title.
 */
package com.valrevo.educlient.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarProbe;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.mine.MyConcernedActivity;
import com.valrevo.educlient.nettysocket.NettyClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** The schedule tab marks the lesson days of the followed students and lists the lessons of a tapped day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ClassScheduleFragmentTest {

    private MainActivity main;
    /**
     * The fragment's root view, set in setUp; the calendar, lesson list and text lookups all go
     * through it.
     */
    private View page;
    private CalendarView calendarView;
    private RecyclerView lessons;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000060");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "501");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.rb_schedule));
        // The fragment manager also holds the other tabs' fragments, so the schedule fragment is
        // picked by type; if none matched, page stays null and the next lookup throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassScheduleFragment) {
                page = f.getView();
            }
        }
        calendarView = page.findViewById(R.id.calendarView);
        lessons = page.findViewById(R.id.rl_course_list);
        // tv_num is filled once the schedule data has arrived, so every test starts after the
        // marks are loaded.
        TestServer.await(() -> text(R.id.tv_num).length() > 0);
    }

    @After
    public void tearDown() {
        NettyClient.getInstance().disconnect();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void marksLessonDaysAndTappedDayListsItsLessons() throws Exception {
        // With offset 0 the tapped day is expected to be a marked one; the second test uses -1 to
        // land on an unmarked day.
        CalendarProbe.tapBesideFirstMark(calendarView, 0);
        Calendar day = calendarView.getSelectedCalendar();
        assertTrue(day.isScheme());
        // tv_date shows the selected day as year-month-day, with the month and the day padded to
        // two digits.
        assertEquals(String.format("%d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay()), text(R.id.tv_date));
        // The bound student has exactly one lesson on the tapped day.
        TestServer.await(() -> lessons.getChildCount() == 1);
        assertEquals("林小雨", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("钢琴A班", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void unmarkedDayClearsTheListWithoutAsking() throws Exception {
        CalendarProbe.tapBesideFirstMark(calendarView, 0);
        // A lesson row is loaded first, so the later zero count shows the list was actually
        // cleared.
        TestServer.await(() -> lessons.getChildCount() == 1);
        CalendarProbe.tapBesideFirstMark(calendarView, -1);
        // One idle is enough, with no wait on the server: the cleared list and the fixed tv_num
        // message must appear straight after the tap.
        ShadowLooper.idleMainLooper();
        assertFalse(calendarView.getSelectedCalendar().isScheme());
        assertEquals("劳逸结合,必定事半功倍", text(R.id.tv_num));
        assertEquals(0, lessons.getChildCount());
    }

    @Test
    public void swipeUpShowsTheWeekWithItsMarks() throws Exception {
        View[] month = new View[1];
        // Waits until the month pager has drawn at least one mark circle, so the marks were on
        // screen before the swipe.
        TestServer.await(() -> CalendarProbe.draw(calendarView.findViewById(R.id.vp_month), month).getCirclePaintHistoryCount() > 0);
        // The marks are cleared before the swipe, so circles counted on the week pager afterwards
        // cannot be left over from the month view.
        calendarView.clearSchemeDate();
        // A vertical drag on the calendar layout collapses the month view into the week view.
        CalendarProbe.touch(page.findViewById(R.id.calendarLayout), 100, 300, 100);
        ViewPager week = CalendarProbe.weekPager(calendarView);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(View.GONE, calendarView.findViewById(R.id.vp_month).getVisibility());
        ShadowLooper.idleMainLooper();
        View[] shown = new View[1];
        // The week containing the marks must draw exactly two circles.
        TestServer.await(() -> CalendarProbe.draw(week, shown).getCirclePaintHistoryCount() == 2);
    }

    @Test
    public void titleRightOpensTheFollowedStudents() {
        TextView right = calendarView.findViewById(R.id.tv_title_right);
        // The title's right-hand text reads 学生, and tapping it opens the followed-students screen.
        assertEquals("学生", right.getText().toString());
        TestServer.tap(right);
        assertEquals(MyConcernedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
