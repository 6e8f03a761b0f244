/*
 * Logs in and opens the all-categories screen for city 110100, then reads its two lists. Level-one
 * rows are categories. Level-two rows each hold a flow layout of level-three tags. Tapping a
 * level-three tag starts the course search for that type. The advert image belongs to the selected
 * category and is hidden for a category that has none.
 */
package com.valrevo.educlient.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** All course categories of the server with the category adverts of the city (Beijing). */
@RunWith(RobolectricTestRunner.class)
public class CourseAllTypeActivityTest {
    private CourseAllTypeActivity types;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13700000009");
        // cityCode chooses the city whose adverts the screen shows.
        types = Robolectric.buildActivity(CourseAllTypeActivity.class, new Intent().putExtra("cityCode", "110100")).setup().get();
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void levelThreeTypeSearchesItsCourses() throws Exception {
        RecyclerView levelTwo = types.findViewById(R.id.rv_level_two);
        // Waits for both level-two rows of the first category.
        TestServer.await(() -> levelTwo.getChildCount() == 2);
        assertEquals("音乐", text(levelTwo.getChildAt(0), R.id.tv_level_two));
        // tfl_level_two holds the level-three tags; its first child is the tag tapped.
        ViewGroup piano = (ViewGroup) ((ViewGroup) levelTwo.getChildAt(0).findViewById(R.id.tfl_level_two)).getChildAt(0);
        TestServer.tap(piano);
        Intent search = shadowOf(types).getNextStartedActivity();
        assertEquals(HomeSearchCourseActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("10010101", search.getStringExtra("courseTypeCode"));
        assertEquals(3, search.getIntExtra("courseTypeLevel", 0));
        // The search receives level 3 and the tag "index" along with the type code.
        assertEquals("index", search.getStringExtra("tag"));
    }

    @Test
    public void eachCategoryShowsItsAdvertInTheCity() throws Exception {
        RecyclerView levelOne = types.findViewById(R.id.rv_level_one);
        TestServer.await(() -> levelOne.getChildCount() == 2);
        TestServer.tap(types.findViewById(R.id.iv_advertising));
        // The first category's advert links to course 201.
        assertEquals("201", shadowOf(types).getNextStartedActivity().getStringExtra("courseId"));
        TestServer.tap(levelOne.getChildAt(1).findViewById(R.id.fl_type_one));
        // The second category has no advert, so the image is hidden, and its single level-two row
        // is awaited.
        assertEquals(View.GONE, types.findViewById(R.id.iv_advertising).getVisibility());
        RecyclerView levelTwo = types.findViewById(R.id.rv_level_two);
        TestServer.await(() -> levelTwo.getChildCount() == 1);
        assertEquals("编程", text(levelTwo.getChildAt(0), R.id.tv_level_two));
    }
}
