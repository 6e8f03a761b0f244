// Replacement server (stand-in for the app's own API server): the in-memory state, seeded from /replacement/seed.json.
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.channel.Channel;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    static final Gson GSON = new Gson();
    static final long TOKEN_TTL = 30L * 24 * 3600 * 1000;
    static final long SMS_TTL = 10L * 60 * 1000;
    static final long PAY_TTL = 30L * 60 * 1000;
    final SecureRandom random = new SecureRandom();

    final JsonObject seed;
    final List<JsonObject> provinces, cities = new ArrayList<>(), orgs, teachers = new ArrayList<>(), courses, classes,
            orgStudents, qrCodes, invitations, problems, agreements;
    final List<JsonObject> users = new ArrayList<>(), devices = new ArrayList<>(), collections = new ArrayList<>(),
            myStudents = new ArrayList<>(), trials = new ArrayList<>(), orders = new ArrayList<>(),
            groupons = new ArrayList<>(), afterSales = new ArrayList<>(), bindings = new ArrayList<>(),
            applications = new ArrayList<>(), feedback = new ArrayList<>(), teamMessages = new ArrayList<>(),
            chatMessages = new ArrayList<>(), ledger = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Long> tokenTimes = new HashMap<>();
    final Set<String> endedTokens = new HashSet<>();
    final Map<String, String> captchas = new HashMap<>(), lastImage = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, Object[]> sms = new HashMap<>();
    final Map<String, Long> conversations = new HashMap<>(), readMarks = new HashMap<>();
    final Map<Long, List<Channel>> online = new HashMap<>();
    final Map<String, List<LocalDate>> lessons = new HashMap<>();
    /** The day a moved lesson (classId-index) was first set for. */
    final Map<String, LocalDate> movedFrom = new HashMap<>();
    final LocalDate day0 = LocalDate.now();
    final byte[] payKey = new byte[32];
    long seq = 100000;

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/replacement/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        random.nextBytes(payKey);
        provinces = list(seed, "provinces");
        for (JsonObject p : provinces) {
            for (JsonObject c : list(p, "cities")) {
                c.addProperty("parentCode", s(p, "code"));
                c.addProperty("parentName", s(p, "name"));
                cities.add(c);
            }
        }
        orgs = list(seed, "orgs");
        for (JsonObject o : orgs) {
            for (JsonObject t : list(o, "teachers")) {
                t.addProperty("orgId", s(o, "id"));
                teachers.add(t);
            }
        }
        courses = list(seed, "courses");
        classes = list(seed, "classes");
        orgStudents = list(seed, "orgStudents");
        qrCodes = list(seed, "qrCodes");
        invitations = list(seed, "invitations");
        problems = list(seed, "problems");
        agreements = list(seed, "agreements");
        for (JsonObject c : classes) {
            List<LocalDate> days = new ArrayList<>();
            List<Integer> weekdays = new ArrayList<>();
            for (JsonElement w : c.getAsJsonArray("weekdays")) {
                weekdays.add(w.getAsInt());
            }
            for (LocalDate d = day0.minusDays(i(c, "startDaysAgo")); days.size() < i(c, "lessons"); d = d.plusDays(1)) {
                if (weekdays.contains(d.getDayOfWeek().getValue())) {
                    days.add(d);
                }
            }
            if (c.has("movedLesson")) {
                int k = i(c, "movedLesson");
                movedFrom.put(s(c, "id") + "-" + k, days.get(k));
                days.set(k, days.get(k).plusDays(i(c, "movedDays")));
            }
            lessons.put(s(c, "id"), days);
        }
        buildLedger();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(tree(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement a = o == null ? null : o.get(k);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject must(JsonObject o, String what) {
        if (o == null) {
            throw new Req.Fail(400, what + "不存在");
        }
        return o;
    }

    /** One page of rows as the list screens read it: data, currentPage, totalPage, totalCount, pageSize. */
    static JsonObject page(List<? extends JsonElement> rows, Req r, int defSize) {
        int size = Math.max(1, r.pInt("pageSize", defSize));
        int page = Math.max(1, r.pInt("page", r.pInt("pageNum", 1)));
        int from = Math.min(rows.size(), (page - 1) * size);
        int total = (rows.size() + size - 1) / size;
        return obj("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), "currentPage", page,
                "totalPage", total, "totalCount", rows.size(), "pageSize", size, "offset", from);
    }

    static String ts(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long ms(LocalDate day, String hhmm) {
        return day.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static LocalDate date(long ms) {
        return new Date(ms).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    String id() {
        return String.valueOf(++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    static void log(String line) {
        System.out.println("[replacement] " + line);
    }

    // ---------------------------------------------------------------- users, tokens, codes

    JsonObject user(Req r) {
        if (r.token == null) {
            throw new Req.Fail(501, "请先登录");
        }
        if (endedTokens.contains(r.token)) {
            throw new Req.Fail(502, "登录已失效，请重新登录");
        }
        String userId = tokens.get(r.token);
        if (userId == null) {
            throw new Req.Fail(501, "登录已失效，请重新登录");
        }
        if (System.currentTimeMillis() - tokenTimes.get(r.token) > TOKEN_TTL) {
            endedTokens.add(r.token);
            throw new Req.Fail(502, "登录已过期，请重新登录");
        }
        return find(users, "id", userId);
    }

    /** The caller when a token came with the call; null when none did (browsing logged out). */
    JsonObject userOrNull(Req r) {
        return r.token == null ? null : user(r);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        tokenTimes.put(token, System.currentTimeMillis());
        return token;
    }

    JsonObject userByToken(String token) {
        if (token == null || endedTokens.contains(token) || !tokens.containsKey(token)
                || System.currentTimeMillis() - tokenTimes.get(token) > TOKEN_TTL) {
            return null;
        }
        return find(users, "id", tokens.get(token));
    }

    JsonObject newUser(String phone) {
        long number;
        do {
            number = 10000000 + random.nextInt(90000000);
        } while (find(users, "interactionNumber", String.valueOf(number)) != null);
        JsonObject u = obj("id", id(), "interactionNumber", number, "mobilePhone", phone,
                "nickName", "用户" + phone.substring(phone.length() - 4), "gender", 2, "signature", "", "cityCode", "",
                "cityName", "", "parentName", "", "portraitAddress", "", "realName", "", "userStatus", 2,
                "thirdParty", new JsonArray(), "createTime", ts(System.currentTimeMillis()));
        users.add(u);
        log("new user " + phone + " interactionNumber " + number);
        return u;
    }

    String newImageCode(String equipmentCode, String optionType) {
        String code = digits(4);
        captchas.put(equipmentCode + "|" + optionType, code);
        lastImage.put(equipmentCode, code);
        log("image code for " + equipmentCode + " (" + optionType + "): " + code);
        return code;
    }

    void checkImageCode(String equipmentCode, String optionType, String typed) {
        String code = captchas.remove(equipmentCode + "|" + optionType);
        if (code == null || !code.equalsIgnoreCase(typed)) {
            throw new Req.Fail(400, "图形验证码错误");
        }
    }

    void newSms(String phone, String optionType) {
        String code = digits(6);
        sms.put(phone + "|" + optionType, new Object[]{code, System.currentTimeMillis()});
        lastSms.put(phone, code);
        log("sms code for " + phone + " (" + optionType + "): " + code);
    }

    /** Null when the code is right, else the reason. */
    String smsProblem(String phone, String optionType, String code, boolean consume) {
        Object[] sent = sms.get(phone + "|" + optionType);
        if (sent == null || !sent[0].equals(code)) {
            return "短信验证码错误";
        }
        if (System.currentTimeMillis() - (Long) sent[1] > SMS_TTL) {
            return "短信验证码已过期，请重新获取";
        }
        if (consume) {
            sms.remove(phone + "|" + optionType);
        }
        return null;
    }

    void checkSms(String phone, String optionType, String code) {
        String problem = smsProblem(phone, optionType, code, true);
        if (problem != null) {
            throw new Req.Fail(400, problem);
        }
    }

    // ---------------------------------------------------------------- reference lookups

    JsonObject org(String id) {
        return find(orgs, "id", id);
    }

    JsonObject course(String id) {
        return find(courses, "id", id);
    }

    JsonObject city(String code) {
        return find(cities, "code", code);
    }

    JsonObject area(JsonObject org) {
        JsonObject c = city(s(org, "cityCode"));
        return obj("province", s(c, "parentName"), "cityName", s(c, "name"), "name", s(org, "district"),
                "parentName", s(c, "name"));
    }

    boolean collected(JsonObject user, String dataType, String dataId) {
        for (JsonObject c : collections) {
            if (user != null && s(user, "id").equals(s(c, "userId")) && dataType.equals(s(c, "dataType"))
                    && dataId.equals(s(c, "dataId"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- org students, lessons, ledger

    List<JsonObject> boundStudents(JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bindings) {
            if (s(user, "id").equals(s(b, "userId"))) {
                l.add(find(orgStudents, "id", s(b, "orgStuId")));
            }
        }
        return l;
    }

    JsonObject boundStudent(JsonObject user, String orgStuId) {
        for (JsonObject st : boundStudents(user)) {
            if (s(st, "id").equals(orgStuId)) {
                return st;
            }
        }
        throw new Req.Fail(400, "未关注该学生");
    }

    /** consume type of a lesson for a member: 0 not yet, 1 signed, 2 on leave. */
    int consumeType(JsonObject member, int lessonIndex, LocalDate day) {
        if (!day.isBefore(day0)) {
            return 0;
        }
        for (JsonElement e : member.getAsJsonArray("leaves")) {
            if (e.getAsInt() == lessonIndex) {
                return 2;
            }
        }
        return 1;
    }

    int classTimesRemain(JsonObject member) {
        int used = 0;
        List<LocalDate> days = lessons.get(s(member, "classId"));
        for (int k = 0; k < days.size(); k++) {
            if (consumeType(member, k, days.get(k)) == 1) {
                used++;
            }
        }
        return i(member, "classTimes") - used;
    }

    int classStatus(JsonObject cls) {
        List<LocalDate> days = lessons.get(s(cls, "id"));
        return days.get(days.size() - 1).isBefore(day0) ? 3 : 1;
    }

    /** Class-hour ledger of the seeded org students up to today: joining (8), sign-ins (1) and leaves (-1). */
    private void buildLedger() {
        for (JsonObject st : orgStudents) {
            for (JsonObject m : list(st, "classes")) {
                JsonObject cls = find(classes, "id", s(m, "classId"));
                JsonObject teacher = find(teachers, "id", s(cls, "teacherId"));
                List<LocalDate> days = lessons.get(s(cls, "id"));
                long enter = ms(days.get(0).minusDays(1), "09:00");
                m.addProperty("enterClassTime", ts(enter).substring(0, 10));
                ledger.add(ledgerRow(st, cls, teacher, "8", String.valueOf(i(m, "classTimes")), enter, null));
                for (int k = 0; k < days.size(); k++) {
                    int type = consumeType(m, k, days.get(k));
                    if (type == 1) {
                        ledger.add(ledgerRow(st, cls, teacher, "1", "-1", ms(days.get(k), s(cls, "endTime")), days.get(k)));
                    } else if (type == 2) {
                        ledger.add(ledgerRow(st, cls, teacher, "-1", "0", ms(days.get(k).minusDays(1), "20:00"), days.get(k)));
                    }
                }
            }
        }
        ledger.sort(Comparator.comparingLong(o -> l(o, "time")));
        for (JsonObject row : ledger) {
            row.addProperty("id", id());
        }
    }

    private JsonObject ledgerRow(JsonObject st, JsonObject cls, JsonObject teacher, String type, String times, long time,
                                 LocalDate day) {
        JsonObject course = course(s(cls, "courseId"));
        return obj("stuId", s(st, "id"), "classId", s(cls, "id"), "className", s(cls, "className"),
                "courseName", s(course, "courseName"), "classTimeType", type, "classTimes", times, "time", time,
                "createTime", ts(time), "classDate", day == null ? null : day.toString(),
                "beginTime", day == null ? null : ms(day, s(cls, "beginTime")), "operator", s(teacher, "realName"),
                "remark", "-1".equals(type) ? "事假" : "");
    }

    // ---------------------------------------------------------------- orders and payment

    /**
     * Marks an order paid, as the payment provider's notice would. ONLY tests call this: nothing in the
     * server or the app pays an order.
     */
    public synchronized void markPaid(String orderId) {
        JsonObject order = must(find(orders, "id", orderId), "订单");
        refresh(order);
        if (!"initialization".equals(s(order, "orderStatus"))) {
            throw new IllegalStateException("order " + orderId + " is " + s(order, "orderStatus"));
        }
        paid(order);
    }

    void paid(JsonObject order) {
        long now = System.currentTimeMillis();
        order.addProperty("paid", true);
        JsonObject user = find(users, "id", s(order, "userId"));
        if (!"groupon".equals(s(order, "orderType"))) {
            status(order, "recruited");
            if ("trial".equals(s(order, "orderType"))) {
                JsonObject course = course(s(order, "courseId"));
                trials.add(obj("id", id(), "courseId", s(course, "id"), "userId", s(user, "id"),
                        "contactName", s(order, "studentName"), "contactPhone", s(order, "studentPhone"),
                        "gender", s(order, "studentGender"), "enrollStatus", 1, "time", now));
            }
            notice(user, "订单" + s(order, "serial") + (d(order, "totalPrice") > 0 ? "支付成功" : "报名成功") + "，请等待机构确认");
            return;
        }
        JsonObject g = find(groupons, "id", s(order, "grouponId"));
        if (s(g, "sponsorUserId").equals(s(order, "userId")) && l(g, "failure") == 0) {
            g.addProperty("failure", now + i(g, "hours") * 3600L * 1000);
        }
        status(order, "recruiting");
        notice(user, "订单" + s(order, "serial") + "支付成功，拼团进行中");
        List<JsonObject> paidOrders = grouponOrders(g, true);
        if (paidOrders.size() >= i(g, "memberNumber")) {
            for (JsonObject o : paidOrders) {
                status(o, "recruited");
                notice(find(users, "id", s(o, "userId")), "拼团成功：订单" + s(o, "serial"));
            }
        }
    }

    List<JsonObject> grouponOrders(JsonObject g, boolean paidOnly) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            if (s(g, "id").equals(s(o, "grouponId")) && !"cancelled".equals(s(o, "orderStatus"))
                    && (!paidOnly || b(o, "paid"))) {
                l.add(o);
            }
        }
        return l;
    }

    boolean grouponOpen(JsonObject g) {
        return l(g, "failure") > System.currentTimeMillis() && grouponOrders(g, true).size() < i(g, "memberNumber");
    }

    /** The paid members of a group buy as the member piles read them. */
    List<JsonObject> grouponMembers(JsonObject g) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : grouponOrders(g, true)) {
            JsonObject u = find(users, "id", s(o, "userId"));
            boolean anonymous = b(o, "anonymous");
            l.add(obj("id", s(o, "id"), "grouponId", s(g, "id"), "orderId", s(o, "id"), "userId", s(u, "id"),
                    "memberType", s(u, "id").equals(s(g, "sponsorUserId")) ? 1 : 2,
                    "nickName", anonymous ? "匿名用户" : s(u, "nickName"), "portraitAddress", anonymous ? "" : s(u, "portraitAddress"),
                    "memberPhone", s(o, "studentPhone"), "createTime", ts(l(o, "createTime")), "memberStatus", 1,
                    "orderStatus", s(o, "orderStatus"), "virtual", false, "virtualMember", false));
        }
        return l;
    }

    JsonObject grouponView(JsonObject g) {
        List<JsonObject> members = grouponMembers(g);
        long failure = l(g, "failure");
        return obj("id", s(g, "id"), "serialNumber", s(g, "serial"), "courseId", s(g, "courseId"), "orgId", s(g, "orgId"),
                "sponsorUserId", s(g, "sponsorUserId"), "memberNumber", i(g, "memberNumber"),
                "joinedMemberNumber", members.size(), "remainingNumber", Math.max(0, i(g, "memberNumber") - members.size()),
                "failureTime", failure == 0 ? null : ts(failure),
                "remainingValidTime", failure == 0 ? 0 : Math.max(0, failure - System.currentTimeMillis()),
                "grouponMembers", members, "roundUp", false, "courseVersion", 1);
    }

    void status(JsonObject order, String status) {
        order.addProperty("orderStatus", status);
        order.getAsJsonArray("timeline").add(obj("id", id(), "createTime", ts(System.currentTimeMillis()),
                "orderStatus", status, "orgId", s(order, "orgId")));
    }

    /** Time-driven changes: unpaid orders lapse, groupons that did not fill fail. */
    void refresh(JsonObject order) {
        long now = System.currentTimeMillis();
        String st = s(order, "orderStatus");
        if ("initialization".equals(st) && now > l(order, "expirePay")) {
            status(order, "cancelled");
        } else if ("recruiting".equals(st)) {
            JsonObject g = find(groupons, "id", s(order, "grouponId"));
            if (l(g, "failure") > 0 && now > l(g, "failure")) {
                status(order, "grouponFail");
            }
        }
    }

    JsonObject payInfo(JsonObject order) {
        JsonObject pay = seed.getAsJsonObject("payment");
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.addProperty("prepayId", prepayId);
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(payKey, "HmacSHA256"));
            signature = Base64.getEncoder().encodeToString(mac.doFinal((s(pay, "appid") + "\n" + timestamp + "\n" + nonce
                    + "\n" + "prepay_id=" + prepayId + "\n").getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return obj("appid", s(pay, "appid"), "partnerid", s(pay, "partnerid"), "prepayid", prepayId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "signature", signature);
    }

    // ---------------------------------------------------------------- team notices and socket pushes

    /** A team message to the user, pushed at once when the user's chat socket is open. */
    void notice(JsonObject user, String text) {
        if (user == null) {
            return;
        }
        JsonObject m = obj("msgid", ++seq, "pushflag", 0, "msg", text, "sendTime", System.currentTimeMillis(),
                "toUser", l(user, "interactionNumber"), "appflag", "server", "userId", s(user, "id"));
        teamMessages.add(m);
        send(l(user, "interactionNumber"), ChatHandler.frame(3006, ChatHandler.ONE_TEAM, null, m));
    }

    void send(long userno, JsonObject frame) {
        List<Channel> channels = online.get(userno);
        if (channels != null) {
            for (Channel ch : channels) {
                ch.writeAndFlush(frame.toString() + "\n");
            }
        }
    }
}
