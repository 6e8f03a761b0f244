/*
 * Tests the common problems screen: after logging in, it waits for the problem list to load from
 * the server and lays out the list by hand. It then taps the first problem, checks that the detail
 * intent carries id "1", and opens the detail screen from that intent. The detail screen loads the
 * problem's title and shows its HTML body in a WebView.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestServer;

/** The common problems list from the server, and one problem's explanation. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn("13900000068");
    }

    @Test
    public void listThenDetail() throws Exception {
        CommonProblemActivity list = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_problem_list);
        TestServer.await(() -> rv.getAdapter() != null);
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand
        // before its rows exist as children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        TextView first = rv.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("如何修改登录密码？", first.getText().toString());
        TestServer.tap(rv.getChildAt(0).findViewById(R.id.rl_problem_item));
        // This reuses the helper from CommonStudentActivityTest, which pops the next started
        // intent and checks its target class.
        Intent intent = CommonStudentActivityTest.next(list, CommonProblemDetailActivity.class);
        assertEquals("1", intent.getStringExtra("id"));

        CommonProblemDetailActivity detail = Robolectric.buildActivity(CommonProblemDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_common_title);
        TestServer.await(() -> title.getText().length() > 0);
        assertEquals("如何修改登录密码？", title.getText().toString());
        WebView web = detail.findViewById(R.id.wv_common_problem_detail);
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's last call
        // holds the HTML that is shown.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("账号与安全-修改密码"));
    }
}
