// Replacement server (stand-in for the app's own API server): orders, WeChat pay info, group buys, refunds.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static replacement.Store.b;
import static replacement.Store.d;
import static replacement.Store.find;
import static replacement.Store.i;
import static replacement.Store.l;
import static replacement.Store.list;
import static replacement.Store.must;
import static replacement.Store.obj;
import static replacement.Store.s;
import static replacement.Store.ts;

/**
 * Serves the student order endpoints from the shared Store. The constructor registers each path in
 * the server's route table. Each handler reads a Req and checks it against the stored orders,
 * courses and group buys. It then either throws Req.Fail with a code and message, or returns data
 * (or null after setting r.msg). order() finds one of the caller's own orders that is not removed
 * and refreshes it before use, and view() shapes an order into the client's order data. Direct,
 * trial and group-buy purchases all go through create(). create() adds the order, sets its first
 * status, and then either asks the Store for pay info or marks the order paid when the total is
 * zero.
 */
class OrderApi {

    private final Store st;
    private final CourseApi courses;

    OrderApi(ReplacementServer server, CourseApi courses) {
        this.st = server.store;
        this.courses = courses;
        server.routes.put("/student/order/directBuy", this::directBuy);
        server.routes.put("/student/order/directBuyTrialOrder", this::trialBuy);
        server.routes.put("/student/groupon/initiate", this::initiate);
        server.routes.put("/student/groupon/join", this::join);
        server.routes.put("/student/order/appCombineTransactions", this::pay);
        server.routes.put("/student/order/paySuccessPage", this::paySuccess);
        server.routes.put("/student/order/orderList", this::orderList);
        server.routes.put("/student/order/details", r -> view(order(r, st.user(r))));
        server.routes.put("/student/order/cancel", this::cancel);
        server.routes.put("/student/order/confirm", this::confirm);
        server.routes.put("/student/order/remove", this::remove);
        server.routes.put("/student/groupon/anonymous", this::anonymous);
        server.routes.put("/student/groupon/grouponRemaining", this::remaining);
        server.routes.put("/student/order/applyRefund", this::applyRefund);
        server.routes.put("/student/order/getOrderAfterSale", r -> afterSale(order(r, st.user(r))));
        server.routes.put("/student/order/cancelOrderAfterSale", this::cancelRefund);
        server.routes.put("/student/order/refundTimeLine", this::refundTimeLine);
    }

    private JsonObject order(Req r, JsonObject user) {
        JsonObject o = find(st.orders, "id", r.need("orderId"));
        if (o == null || !s(user, "id").equals(s(o, "userId")) || b(o, "removed")) {
            throw new Req.Fail(400, "订单不存在");
        }
        st.refresh(o);
        return o;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Creates an unpaid order; an order with a price carries WeChat pay info and waits for payment. */
    private JsonObject create(Req r, JsonObject user, JsonObject course, String type, JsonObject price, int count,
                              double unit, JsonObject groupon) {
        String name = r.need("studentName"), phone = r.need("studentPhone");
        if (!r.need("gender").matches("[0-2]")) {
            throw new Req.Fail(400, "性别不正确");
        }
        if (s(course, "subMchId") == null || s(course, "subMchId").isEmpty()) {
            throw new Req.Fail(400, "该机构暂未开通支付");
        }
        long now = System.currentTimeMillis();
        JsonObject o = obj("id", st.id(), "serial", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + st.digits(4),
                "userId", s(user, "id"), "orderType", type, "courseId", s(course, "id"), "orgId", s(course, "orgId"),
                "priceId", s(price, "id"), "priceName", price == null ? "体验课" : s(price, "priceName"),
                "classTimeCount", price == null ? i(course.getAsJsonObject("trial"), "classTimeCount") : i(price, "classTimeCount"),
                "count", count, "unitPrice", unit, "totalPrice", unit * count, "studentName", name, "studentPhone", phone,
                "studentGender", r.pInt("gender", 0), "remark", r.p("remark"), "grouponId", s(groupon, "id"),
                "anonymous", "true".equals(r.p("anonymous")), "createTime", now, "expirePay", now + Store.PAY_TTL,
                "paid", false, "removed", false, "timeline", new JsonArray());
        st.orders.add(o);
        st.status(o, "initialization");
        JsonObject payInfo = null;
        if (unit * count > 0) {
            payInfo = st.payInfo(o);
        } else {
            st.paid(o);
        }
        r.msg = "下单成功";
        return obj("orderId", s(o, "id"), "payInfo", payInfo, "groupon", groupon == null ? null : st.grouponView(groupon));
    }

    private static JsonObject price(JsonObject course, Req r) {
        return must(find(list(course, "prices"), "id", r.need("coursePriceId")), "价格");
    }

    private static int count(Req r, String name) {
        int n = r.pInt(name, 1);
        if (n < 1 || n > 99) {
            throw new Req.Fail(400, "购买数量不正确");
        }
        return n;
    }

    private Object directBuy(Req r) {
        JsonObject user = st.user(r);
        JsonObject c = must(st.course(r.need("courseId")), "课程");
        if ("trial".equals(s(c, "courseType"))) {
            throw new Req.Fail(400, "体验课请按体验课报名");
        }
        JsonObject p = price(c, r);
        return create(r, user, c, "normal", p, count(r, "count"), d(p, "currentPrice"), null);
    }

    private Object trialBuy(Req r) {
        JsonObject user = st.user(r);
        JsonObject c = must(st.course(r.need("courseId")), "课程");
        if (!"trial".equals(s(c, "courseType"))) {
            throw new Req.Fail(400, "该课程不是体验课");
        }
        return create(r, user, c, "trial", null, count(r, "count"), d(c.getAsJsonObject("trial"), "trialPrice"), null);
    }

    private static double grouponPrice(JsonObject p) {
        return p.has("grouponPrice") ? d(p, "grouponPrice") : d(p, "currentPrice");
    }

    private Object initiate(Req r) {
        JsonObject user = st.user(r);
        JsonObject c = must(st.course(r.need("courseId")), "课程");
        if (!"groupon".equals(s(c, "courseType"))) {
            throw new Req.Fail(400, "该课程不支持拼团");
        }
        JsonObject p = price(c, r);
        int count = count(r, "count");
        JsonObject setting = c.getAsJsonObject("groupon");
        JsonObject g = obj("id", st.id(), "serial", "G" + st.digits(10), "courseId", s(c, "id"), "orgId", s(c, "orgId"),
                "sponsorUserId", s(user, "id"), "priceId", s(p, "id"), "memberNumber", i(setting, "memberNumber"),
                "hours", i(setting, "hours"), "failure", 0, "createTime", System.currentTimeMillis());
        st.groupons.add(g);
        return create(r, user, c, "groupon", p, count, grouponPrice(p), g);
    }

    private Object join(Req r) {
        JsonObject user = st.user(r);
        JsonObject g = must(find(st.groupons, "id", r.need("grouponId")), "拼团");
        JsonObject c = must(st.course(r.need("courseId")), "课程");
        if (!s(c, "id").equals(s(g, "courseId"))) {
            throw new Req.Fail(400, "拼团与课程不符");
        }
        if (!st.grouponOpen(g)) {
            throw new Req.Fail(400, "该拼团当前不可参加");
        }
        for (JsonObject o : st.grouponOrders(g, false)) {
            st.refresh(o);
            if (s(user, "id").equals(s(o, "userId")) && !"cancelled".equals(s(o, "orderStatus"))) {
                throw new Req.Fail(400, "您已参加该拼团");
            }
        }
        JsonObject p = price(c, r);
        return create(r, user, c, "groupon", p, count(r, "amount"), grouponPrice(p), g);
    }

    private Object pay(Req r) {
        JsonObject o = order(r, st.user(r));
        if (!"initialization".equals(s(o, "orderStatus"))) {
            throw new Req.Fail(400, "该订单无需支付");
        }
        return st.payInfo(o);
    }

    private Object paySuccess(Req r) {
        JsonObject user = st.user(r);
        JsonObject o = order(r, user);
        JsonObject g = find(st.groupons, "id", s(o, "grouponId"));
        String cityCode = s(st.org(s(o, "orgId")), "cityCode");
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject c : st.courses) {
            if (others.size() < r.pInt("count", 10) && !s(c, "id").equals(r.p("courseId"))
                    && cityCode.equals(s(st.org(s(c, "orgId")), "cityCode"))) {
                others.add(courses.detail(c, user));
            }
        }
        return obj("orderId", s(o, "id"), "groupon", g == null ? null : st.grouponView(g), "courses", others);
    }

    /** OrderBean.OrderData / OrderDetail.OrderDetailData of an order. */
    private JsonObject view(JsonObject o) {
        st.refresh(o);
        JsonObject c = st.course(s(o, "courseId"));
        JsonObject org = st.org(s(o, "orgId"));
        JsonObject user = find(st.users, "id", s(o, "userId"));
        JsonObject g = find(st.groupons, "id", s(o, "grouponId"));
        JsonObject item = obj("itemId", s(c, "id"), "itemName", s(c, "courseName"), "itemLogo", s(c, "courseLogo"),
                "subheading", s(c, "subheading"), "priceId", s(o, "priceId"), "priceName", s(o, "priceName"),
                "price", money(d(o, "unitPrice")), "classTimeCount", i(o, "classTimeCount"), "itemNumber", i(o, "count"),
                "supportRefund", b(c, "supportRefund"), "totalPrice", money(d(o, "totalPrice")));
        JsonObject inner = obj("id", s(o, "id"), "orderSerialNumber", s(o, "serial"), "orderStatus", s(o, "orderStatus"),
                "orderType", s(o, "orderType"), "orgId", s(org, "id"), "orgName", s(org, "orgName"),
                "campName", s(org, "campusName"), "orgTelephone", s(org, "orgTelephone"),
                "totalPrice", money(d(o, "totalPrice")), "expirePayTime", ts(l(o, "expirePay")), "groupId", s(g, "id"),
                "subMchid", s(c, "subMchId"), "remark", s(o, "remark"), "studentName", s(o, "studentName"),
                "studentPhone", s(o, "studentPhone"), "studentGender", i(o, "studentGender"),
                "orderItemsList", Collections.singletonList(item), "orderTimeLineList", o.get("timeline"),
                "createTime", ts(l(o, "createTime")), "userId", s(user, "id"), "userNickName", s(user, "nickName"),
                "userPhone", s(user, "mobilePhone"), "orderItems", 1, "totalItems", i(o, "count"));
        JsonObject w = obj("id", g == null ? s(o, "id") : s(g, "id"), "systemTime", ts(System.currentTimeMillis()),
                "order", inner, "afterSaleServiceVo", find(st.afterSales, "orderId", s(o, "id")), "courseId", s(c, "id"),
                "orgId", s(org, "id"), "courseVersion", "1");
        if (g != null) {
            JsonObject gv = st.grouponView(g);
            boolean full = i(gv, "remainingNumber") == 0;
            w.add("failureTime", gv.get("failureTime"));
            w.addProperty("grouponStatus", full ? 1 : "grouponFail".equals(s(o, "orderStatus")) ? 2 : 0);
            w.addProperty("grouponExpirationDate", i(g, "hours"));
            w.add("remainingNumber", gv.get("remainingNumber"));
            w.add("memberNumber", gv.get("memberNumber"));
            w.add("joinedMemberNumber", gv.get("joinedMemberNumber"));
            w.add("grouponMembers", gv.get("grouponMembers"));
            w.addProperty("remainingValidTime", String.valueOf(l(gv, "remainingValidTime")));
            w.addProperty("sponsorUserId", s(g, "sponsorUserId"));
            w.addProperty("serialNumber", s(g, "serial"));
            w.addProperty("roundUp", false);
        }
        return w;
    }

    private Object orderList(Req r) {
        JsonObject user = st.user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : st.orders) {
            if (!s(user, "id").equals(s(o, "userId")) || b(o, "removed")) {
                continue;
            }
            st.refresh(o);
            String name = r.p("courseName");
            if ((r.p("orderStatus") == null || r.p("orderStatus").equals(s(o, "orderStatus")))
                    && (name == null || s(st.course(s(o, "courseId")), "courseName").contains(name))) {
                rows.add(0, view(o));
            }
        }
        return Store.page(rows, r, 100);
    }

    private Object cancel(Req r) {
        JsonObject o = order(r, st.user(r));
        if (!"initialization".equals(s(o, "orderStatus")) && !"recruiting".equals(s(o, "orderStatus"))) {
            throw new Req.Fail(400, "当前订单不可取消");
        }
        st.status(o, "cancelled");
        r.msg = "取消报名成功";
        return null;
    }

    private Object confirm(Req r) {
        JsonObject o = order(r, st.user(r));
        if (!"recruited".equals(s(o, "orderStatus"))) {
            throw new Req.Fail(400, "当前订单不可确认");
        }
        st.status(o, "confirmed");
        r.msg = "交易完成";
        return null;
    }

    private Object remove(Req r) {
        JsonObject o = order(r, st.user(r));
        if (!s(o, "orderStatus").matches("cancelled|confirmed|grouponFail")) {
            throw new Req.Fail(400, "当前订单不可删除");
        }
        o.addProperty("removed", true);
        r.msg = "删除成功";
        return null;
    }

    private Object anonymous(Req r) {
        JsonObject o = order(r, st.user(r));
        if (!"groupon".equals(s(o, "orderType"))) {
            throw new Req.Fail(400, "该订单不是拼团订单");
        }
        o.addProperty("anonymous", true);
        r.msg = "已设置匿名";
        return null;
    }

    private Object remaining(Req r) {
        st.user(r);
        JsonObject g = st.grouponView(must(find(st.groupons, "id", r.need("grouponId")), "拼团"));
        return obj("members", g.get("grouponMembers"), "remainingValidTime", l(g, "remainingValidTime"),
                "remainingNumber", i(g, "remainingNumber"));
    }

    private Object applyRefund(Req r) {
        JsonObject user = st.user(r);
        JsonObject o = order(r, user);
        JsonObject c = st.course(s(o, "courseId"));
        String reason = r.need("applyReason"), courseStatus = r.need("courseStatus");
        if (!s(o, "orderStatus").matches("recruited|confirmed") || d(o, "totalPrice") <= 0 || !b(c, "supportRefund")) {
            throw new Req.Fail(400, "该订单不支持退款");
        }
        JsonObject old = find(st.afterSales, "orderId", s(o, "id"));
        if (old != null && (i(old, "refundStatus") == 2 || i(old, "refundStatus") == 4)) {
            throw new Req.Fail(400, "退款已在处理");
        }
        st.afterSales.remove(old);
        st.afterSales.add(obj("id", st.id(), "orderId", s(o, "id"), "userId", s(user, "id"), "refundStatus", 1,
                "refundMoney", d(o, "totalPrice"), "applyReason", reason, "courseStatus", courseStatus,
                "refundReasonType", r.p("refundReasonType"), "evidences", r.p("evidences"),
                "applyPhone", s(user, "mobilePhone"), "applyTime", ts(System.currentTimeMillis()), "serviceType", 1,
                "refundCourseAmount", i(o, "count"), "refundLine", new JsonArray()));
        st.notice(user, "订单" + s(o, "serial") + "的退款申请已提交，等待机构审核");
        r.msg = "退款申请已提交";
        return null;
    }

    private JsonObject afterSale(JsonObject o) {
        JsonObject a = find(st.afterSales, "orderId", s(o, "id"));
        if (a == null) {
            throw new Req.Fail(400, "暂无售后记录");
        }
        return a;
    }

    private Object cancelRefund(Req r) {
        JsonObject a = afterSale(order(r, st.user(r)));
        if (i(a, "refundStatus") != 1) {
            throw new Req.Fail(400, "当前退款不可撤销");
        }
        a.addProperty("refundStatus", 0);
        r.msg = "已撤销退款申请";
        return null;
    }

    private Object refundTimeLine(Req r) {
        JsonObject user = st.user(r);
        JsonObject a = find(st.afterSales, "id", r.need("afterServiceId"));
        if (a == null || !s(user, "id").equals(s(a, "userId"))) {
            throw new Req.Fail(400, "暂无售后记录");
        }
        long fen = Math.round(d(a, "refundMoney") * 100);
        return obj("refundInfo", obj("refund_id", s(a, "id"), "user_received_account", "支付用户零钱",
                "amount", obj("refund", fen, "payer_refund", fen)), "lineEntityList", a.get("refundLine"));
    }
}
