package replacement;

import com.google.gson.JsonObject;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.activity.mine.SearchOrderActivity;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;

/**
 * Orders for order-screen tests, made through the server's own buy routes with the form the buy
 * screen posts, and the merchant's answer to a refund application (the merchant works in another app).
 */
public final class TestOrders {

    private static int phones;

    /** A phone number not used before in this run, for a new account of its own. */
    public static String newPhone() {
        return "19915" + String.format("%06d", ++phones);
    }

    /** POST /student/order/directBuy as CourseBuyActivity sends it; the new, unpaid order's id. */
    public static String buy(JsonObject user, String courseId, String priceId) throws Exception {
        return call(user, "/student/order/directBuy", "courseId", courseId, "coursePriceId", priceId, "count", "1");
    }

    /** POST /student/groupon/initiate as CourseBuyActivity sends it; the new, unpaid order's id. */
    public static String initiate(JsonObject user, String courseId, String priceId) throws Exception {
        return call(user, "/student/groupon/initiate", "courseId", courseId, "coursePriceId", priceId, "count", "1",
                "anonymous", "false");
    }

    /** POST /student/groupon/join as CourseBuyActivity sends it; the new, unpaid order's id. */
    public static String join(JsonObject user, String orderOfGroup, String priceId) throws Exception {
        JsonObject o = order(orderOfGroup);
        return call(user, "/student/groupon/join", "courseId", Store.s(o, "courseId"), "grouponId",
                Store.s(o, "grouponId"), "coursePriceId", priceId, "amount", "1", "anonymous", "false");
    }

    /** POST /student/order/applyRefund as ApplyRefundActivity sends it without images. */
    public static void applyRefund(JsonObject user, String orderId) throws Exception {
        call(user, "/student/order/applyRefund", "orderId", orderId, "courseStatus", "未开课", "applyReason", "不想学了");
    }

    /** The merchant's review of the order's refund application: 3 refused, 4 refunding, 2 refunded. */
    public static void merchantRefund(String orderId, int refundStatus) throws Exception {
        Store st = TestServer.pointApp().store;
        synchronized (st) {
            JsonObject a = Store.find(st.afterSales, "orderId", orderId);
            a.addProperty("refundStatus", refundStatus);
            if (refundStatus != 3) {
                a.getAsJsonArray("refundLine").add(Store.obj("id", st.id(), "refundId", Store.s(a, "id"),
                        "refundStatus", refundStatus == 4 ? "PROCESSING" : "SUCCESS",
                        "createTime", Store.ts(System.currentTimeMillis())));
            }
        }
    }

    /** The order as the server holds it. */
    public static JsonObject order(String orderId) throws Exception {
        Store st = TestServer.pointApp().store;
        synchronized (st) {
            JsonObject o = Store.find(st.orders, "id", orderId);
            st.refresh(o);
            return o;
        }
    }

    /** The order's after-sale record, or null. */
    public static JsonObject afterSale(String orderId) throws Exception {
        Store st = TestServer.pointApp().store;
        synchronized (st) {
            return Store.find(st.afterSales, "orderId", orderId);
        }
    }

    /** Clears the static reload flags that the order screens of an earlier test left set. */
    public static void clearRefreshFlags() {
        OrderDetailActivity.isRefresh = false;
        MgOrderFragment.isRefresh = false;
        SearchOrderActivity.isRefresh = false;
    }

    /** A field of a server object as text. */
    public static String s(JsonObject o, String key) {
        return Store.s(o, key);
    }

    private static String call(JsonObject user, String path, String... form) throws Exception {
        ReplacementServer server = TestServer.pointApp();
        Req r = new Req();
        r.path = path;
        for (int k = 0; k < form.length; k += 2) {
            r.p.put(form[k], form[k + 1]);
        }
        r.p.put("studentName", "张小明");
        r.p.put("studentPhone", Store.s(user, "mobilePhone"));
        r.p.put("gender", "1");
        synchronized (server.store) {
            r.token = server.store.issueToken(user);
            Object answer = server.routes.get(path).call(r);
            return answer instanceof JsonObject ? Store.s((JsonObject) answer, "orderId") : null;
        }
    }
}
