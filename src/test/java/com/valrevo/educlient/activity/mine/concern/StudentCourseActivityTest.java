/*
 * Checks a followed student's course calendar. Days the server marks carry a scheme, and tapping
 * one shows its date and its lessons. After swiping the layout up into week view, the marks are
 * drawn in the week pager. setUp binds student 503 and starts the activity, and the tests drive
 * the calendar through CalendarProbe, which taps, touches and draws views and reports painted
 * circles. LEGACY graphics mode is set for the class; in it Robolectric's shadow canvas records
 * drawing history.
 */
package com.valrevo.educlient.activity.mine.concern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarProbe;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import replacement.TestServer;

/** A followed student's course calendar, marked from the server, lists the lessons of a tapped day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StudentCourseActivityTest {

    private StudentCourseActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000094");
        TestServer.post("/student/student/bindingOrgStu", "orgStuId", "503");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCourseActivity.class)
                .putExtra("orgStuId", "503").putExtra("stuName", "周子涵");
        activity = Robolectric.buildActivity(StudentCourseActivity.class, intent).setup().get();
    }

    @Test
    public void tappedMarkedDayListsItsLessons() throws Exception {
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        CalendarProbe.tapBesideFirstMark(calendarView, 0);
        // The selected day is read back after the tap and must carry a scheme, showing the tap
        // landed on a marked day.
        Calendar day = calendarView.getSelectedCalendar();
        assertTrue(day.isScheme());
        // The date label is year-month-day with month and day padded to two digits; for a
        // selection of year 2024, month 3, day 7 it must read 2024-03-07.
        assertEquals(String.format("%d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay()),
                ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView lessons = activity.findViewById(R.id.rl_course_list);
        // The lessons load after the tap, so the test waits until exactly one row is laid out.
        TestServer.await(() -> lessons.getChildCount() == 1);
        assertEquals("编程周末班", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void swipeUpMarksTheWeek() throws Exception {
        CalendarView calendarView = activity.findViewById(R.id.calendarView);
        View[] month = new View[1];
        // Waiting for circles in the month pager confirms the marks arrived before they are
        // cleared.
        TestServer.await(() -> CalendarProbe.draw(calendarView.findViewById(R.id.vp_month), month).getCirclePaintHistoryCount() > 0);
        // With every scheme cleared, any circle drawn after the swipe must come from marks set
        // again after it.
        calendarView.clearSchemeDate();
        // The touch on calendarLayout is the upward swipe; idling the main looper then runs
        // whatever the swipe posted.
        CalendarProbe.touch(activity.findViewById(R.id.calendarLayout), 100, 300, 100);
        ShadowLooper.idleMainLooper();
        View[] shown = new View[1];
        // The week pager must paint exactly two circles, which after the clearing can only come
        // from marks applied once the view became a week.
        TestServer.await(() -> CalendarProbe.draw(CalendarProbe.weekPager(calendarView), shown).getCirclePaintHistoryCount() == 2);
    }
}
