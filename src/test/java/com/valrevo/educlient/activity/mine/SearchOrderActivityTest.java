/*
 * Checks order search. Two orders are bought without paying; a keyword narrows the list to the
 * matching course, and a blank search lists both. The search helper submits the query through the
 * keyboard search action. It treats a new adapter instance as the sign that results have arrived.
 */
package com.valrevo.educlient.activity.mine;

import static org.junit.Assert.assertEquals;
import static replacement.TestOrders.s;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.TestOrders;
import replacement.TestServer;

/** Search of my orders by course name, and pay from the found row. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {

    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.pointApp();
        TestOrders.clearRefreshFlags();
        user = TestServer.logIn(TestOrders.newPhone());
    }

    /**
     * Returns the list only after a different adapter object has been set on it, which is how the
     * helper tells that the search has answered.
     */
    private static RecyclerView search(SearchOrderActivity activity, String keyword) throws Exception {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        EditText field = activity.findViewById(R.id.et_search_text);
        field.setText(keyword);
        // Fires IME_ACTION_SEARCH on the field, the same path the keyboard's search key takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> rv.getAdapter() != before);
        rv.measure(0, 0);
        // Lays the list out 5000 high so the result rows exist as child views for getChildAt.
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    @Test
    public void keywordFindsOrdersOfThatCourseAndBlankFindsAll() throws Exception {
        String unpaid = TestOrders.buy(user, "202", "603");
        TestOrders.buy(user, "204", "604");
        SearchOrderActivity activity = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();

        RecyclerView found = search(activity, "素描");
        // The adapter holds one item more than the orders, so one is subtracted; here exactly one
        // order matches.
        assertEquals(1, found.getAdapter().getItemCount() - 1);
        assertEquals("创意素描", ((TextView) found.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
        TestServer.tap(found.getChildAt(0).findViewById(R.id.tv_pay));
        // Paying from the row ends in the install-WeChat toast under Robolectric, and the order
        // keeps status initialization, so the failed payment leaves it unpaid.
        TestServer.await(() -> "请先安装微信客户端".equals(TestServer.lastToast()));
        assertEquals("initialization", s(TestOrders.order(unpaid), "orderStatus"));

        // A keyword of a single space lists both orders.
        assertEquals(2, search(activity, " ").getAdapter().getItemCount() - 1);
    }
}
