// Replacement server (stand-in for the app's own API server): login, account, areas, settings, version, device, upload, object store key.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import static replacement.Store.find;
import static replacement.Store.l;
import static replacement.Store.list;
import static replacement.Store.obj;
import static replacement.Store.s;

class AccountApi {

    /** 5x7 dot glyphs of the digits, row by row, for the image code (no fonts needed when headless). */
    private static final String[] GLYPHS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private final ReplacementServer server;
    private final Store st;

    AccountApi(ReplacementServer server) {
        this.server = server;
        this.st = server.store;
        server.routes.put("/student/student/login", this::login);
        server.routes.put("/student/student/phoneQuickLogin", this::quickLogin);
        server.routes.put("/student/student/thirdPartyLogin", this::thirdPartyLogin);
        server.routes.put("/student/student/thirdPartyBinding", this::thirdPartyBinding);
        server.routes.put("/user/user/getImageCode", this::imageCode);
        server.routes.put("/user/user/sendMsgCode", this::sendMsgCode);
        server.routes.put("/user/user/registerByPhone", this::register);
        server.routes.put("/student/student/getMsgCode", this::getMsgCode);
        server.routes.put("/student/student/verifyMsgCode", this::verifyMsgCode);
        server.routes.put("/student/student/retrieve", this::retrieve);
        server.routes.put("/student/security/updatePwd", this::updatePwd);
        server.routes.put("/student/student/updatePassword", this::updatePassword);
        server.routes.put("/student/student/changePhone", this::changePhone);
        server.routes.put("/student/student/info", r -> view(st.user(r)));
        server.routes.put("/student/student/updateInfo", this::updateInfo);
        server.routes.put("/student/student/quit", this::quit);
        server.routes.put("/common/area/province", r -> areas(st.provinces));
        server.routes.put("/common/area/getSubArea", r -> areas(list(find(st.provinces, "code", r.p("code")), "cities")));
        server.routes.put("/common/area/allCities", this::allCities);
        server.routes.put("/student/student/feedback", this::feedback);
        server.routes.put("/content/problem/problems", this::problems);
        server.routes.put("/content/problem/get", r -> Store.must(find(st.problems, "id", r.need("id")), "问题"));
        server.routes.put("/content/protocol/protocolVersion", this::protocol);
        server.routes.put("/content/protocol/protocolDetails", this::protocol);
        server.routes.put("/common/version/checkVersion", this::checkVersion);
        server.routes.put("/content/userDevice/save", this::saveDevice);
        server.routes.put("/student/student/getOssSTSToken", this::ossToken);
        server.routes.put("/oss/file/uploadFile", this::uploadFile);
    }

    static JsonObject view(JsonObject u) {
        return obj("id", s(u, "id"), "nickName", s(u, "nickName"), "interactionNumber", l(u, "interactionNumber"),
                "mobilePhone", s(u, "mobilePhone"), "gender", Store.i(u, "gender"), "signature", s(u, "signature"),
                "cityCode", s(u, "cityCode"), "cityName", s(u, "cityName"), "parentName", s(u, "parentName"),
                "portraitAddress", s(u, "portraitAddress"), "realName", s(u, "realName"),
                "userStatus", Store.i(u, "userStatus"));
    }

    private JsonObject loggedIn(Req r, JsonObject u) {
        saveDevice(r, u);
        r.msg = "登录成功";
        return obj("token", st.issueToken(u), "student", view(u));
    }

    private JsonObject byPhone(String phone) {
        return find(st.users, "mobilePhone", phone);
    }

    private static String phone(Req r, String name) {
        String phone = r.need(name).trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Req.Fail(400, "手机号格式不正确");
        }
        return phone;
    }

    private Object login(Req r) {
        String account = r.need("account").trim();
        JsonObject u = "interaction".equals(r.p("loginType")) ? find(st.users, "interactionNumber", account) : byPhone(account);
        if (u == null) {
            throw new Req.Fail(400, "账号不存在");
        }
        if (s(u, "password") == null) {
            throw new Req.Fail(400, "该账号未设置密码，请使用验证码登录");
        }
        if (!s(u, "password").equalsIgnoreCase(r.need("password"))) {
            throw new Req.Fail(400, "账号或密码错误");
        }
        if (s(u, "mobilePhone") == null || s(u, "mobilePhone").isEmpty()) {
            throw new Req.Fail(213, "该账号未绑定手机号，请使用验证码登录");
        }
        return loggedIn(r, u);
    }

    private Object quickLogin(Req r) {
        String phone = phone(r, "mobilePhone");
        st.checkSms(phone, "quick_login", r.need("msgCode"));
        JsonObject u = byPhone(phone);
        return loggedIn(r, u == null ? st.newUser(phone) : u);
    }

    private static boolean boundTo(JsonObject u, String identity, String openId) {
        for (JsonObject t : list(u, "thirdParty")) {
            if (identity.equals(s(t, "identity")) && openId.equals(s(t, "openId"))) {
                return true;
            }
        }
        return false;
    }

    private Object thirdPartyLogin(Req r) {
        r.need("accessToken");
        String identity = r.need("identity"), openId = r.need("openId");
        for (JsonObject u : st.users) {
            if (boundTo(u, identity, openId)) {
                return loggedIn(r, u);
            }
        }
        throw new Req.Fail(214, "该账号未绑定手机号，请先绑定");
    }

    private Object thirdPartyBinding(Req r) {
        String phone = phone(r, "mobilePhone");
        r.need("accessToken");
        String identity = r.need("identity"), openId = r.need("openId");
        st.checkSms(phone, "third_party", r.need("msgCode"));
        for (JsonObject u : st.users) {
            JsonArray kept = new JsonArray();
            for (JsonObject t : list(u, "thirdParty")) {
                if (!(identity.equals(s(t, "identity")) && openId.equals(s(t, "openId")))) {
                    kept.add(t);
                }
            }
            u.add("thirdParty", kept);
        }
        JsonObject u = byPhone(phone);
        if (u == null) {
            u = st.newUser(phone);
        }
        u.getAsJsonArray("thirdParty").add(obj("identity", identity, "openId", openId));
        return loggedIn(r, u);
    }

    private Object imageCode(Req r) throws IOException {
        String equipmentCode = r.need("equipmentCode"), optionType = r.need("optionType");
        String code = st.newImageCode(equipmentCode, optionType);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 244, 248));
        g.fillRect(0, 0, 120, 44);
        for (int k = 0; k < 6; k++) {
            g.setColor(new Color(150 + st.random.nextInt(80), 150 + st.random.nextInt(80), 150 + st.random.nextInt(80)));
            g.drawLine(st.random.nextInt(120), st.random.nextInt(44), st.random.nextInt(120), st.random.nextInt(44));
        }
        for (int k = 0; k < code.length(); k++) {
            String glyph = GLYPHS[code.charAt(k) - '0'];
            int x0 = 8 + k * 27 + st.random.nextInt(4), y0 = 4 + st.random.nextInt(6);
            g.setColor(new Color(st.random.nextInt(100), st.random.nextInt(100), 60 + st.random.nextInt(120)));
            for (int dot = 0; dot < 35; dot++) {
                if (glyph.charAt(dot) == '1') {
                    g.fillRect(x0 + dot % 5 * 4, y0 + dot / 5 * 4, 4, 4);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return obj("imageCode", Base64.getEncoder().encodeToString(png.toByteArray()), "optionType", optionType,
                "equipmentCode", equipmentCode);
    }

    private Object sendMsgCode(Req r) {
        String phone = phone(r, "mobilePhone");
        String optionType = r.need("optionType");
        st.checkImageCode(r.need("equipmentCode"), optionType, r.need("imageCode"));
        JsonObject u = byPhone(phone);
        if ("register".equals(optionType) && u != null) {
            throw new Req.Fail(400, "该手机号已注册，请直接登录");
        }
        if (("retrieve".equals(optionType) || "change_password".equals(optionType)) && u == null) {
            throw new Req.Fail(400, "该手机号未注册");
        }
        st.newSms(phone, optionType);
        r.msg = "验证码已发送";
        return null;
    }

    private Object register(Req r) {
        String phone = phone(r, "mobilePhone");
        String password = r.need("password");
        st.checkSms(phone, "register", r.need("msgCode"));
        if (byPhone(phone) != null) {
            throw new Req.Fail(400, "该手机号已注册，请直接登录");
        }
        JsonObject u = st.newUser(phone);
        u.addProperty("password", password);
        u.addProperty("userStatus", 1);
        r.msg = "注册成功，请登录";
        return null;
    }

    private Object getMsgCode(Req r) {
        JsonObject u = st.user(r);
        String phone = phone(r, "account");
        String optionType = r.need("optionType");
        if ("change_phone".equals(optionType)) {
            JsonObject owner = byPhone(phone);
            if (owner != null) {
                throw new Req.Fail(400, owner == u ? "新手机号不能与原手机号相同" : "该手机号已被其他账号使用");
            }
        } else if (!phone.equals(s(u, "mobilePhone"))) {
            throw new Req.Fail(400, "手机号与当前账号不符");
        }
        st.newSms(phone, optionType);
        r.msg = "验证码已发送";
        return null;
    }

    private Object verifyMsgCode(Req r) {
        String problem = st.smsProblem(r.need("phone"), r.need("optionType"), r.need("msgCode"),
                !"false".equals(r.p("clean")));
        return obj("verifyResult", problem == null, "verifyMsg", problem == null ? "验证通过" : problem);
    }

    private Object retrieve(Req r) {
        String phone = r.need("account");
        String password = r.need("password");
        st.checkSms(phone, "retrieve", r.need("msgCode"));
        JsonObject u = Store.must(byPhone(phone), "账号");
        u.addProperty("password", password);
        u.addProperty("userStatus", 1);
        r.msg = "密码设置成功，请重新登录";
        return null;
    }

    private Object updatePwd(Req r) {
        JsonObject u = st.user(r);
        String phone = r.need("mobilePhone");
        String password = r.need("password");
        if (!phone.equals(s(u, "mobilePhone"))) {
            throw new Req.Fail(400, "手机号与当前账号不符");
        }
        st.checkSms(phone, "change_password", r.need("msgCode"));
        u.addProperty("password", password);
        u.addProperty("userStatus", 1);
        r.msg = "密码修改成功";
        return null;
    }

    private Object updatePassword(Req r) {
        JsonObject u = st.user(r);
        String password = r.need("newPassword");
        if (s(u, "password") != null && !s(u, "password").equalsIgnoreCase(r.p("oldPassword"))) {
            throw new Req.Fail(400, "原密码错误");
        }
        u.addProperty("password", password);
        u.addProperty("userStatus", 1);
        r.msg = "密码修改成功";
        return null;
    }

    private Object changePhone(Req r) {
        JsonObject u = st.user(r);
        String phone = phone(r, "phone");
        st.checkSms(phone, "change_phone", r.need("msgCode"));
        if (byPhone(phone) != null) {
            throw new Req.Fail(400, "该手机号已被其他账号使用");
        }
        u.addProperty("mobilePhone", phone);
        r.msg = "手机号修改成功";
        return null;
    }

    private Object updateInfo(Req r) {
        JsonObject u = st.user(r);
        if (r.p("gender") != null) {
            if (!r.p("gender").matches("[01]")) {
                throw new Req.Fail(400, "性别不正确");
            }
            u.addProperty("gender", Integer.parseInt(r.p("gender")));
        }
        if (r.p("nickName") != null) {
            if (r.p("nickName").trim().isEmpty() || r.p("nickName").length() > 20) {
                throw new Req.Fail(400, "昵称长度应为1-20个字");
            }
            u.addProperty("nickName", r.p("nickName").trim());
        }
        if (r.p("cityCode") != null) {
            JsonObject c = Store.must(st.city(r.p("cityCode")), "城市");
            u.addProperty("cityCode", s(c, "code"));
            u.addProperty("cityName", s(c, "name"));
            u.addProperty("parentName", s(c, "parentName"));
        }
        if (r.p("portraitAddress") != null) {
            u.addProperty("portraitAddress", r.p("portraitAddress"));
        }
        r.msg = "修改成功";
        return view(u);
    }

    private Object quit(Req r) {
        if (r.token != null && st.tokens.containsKey(r.token)) {
            st.endedTokens.add(r.token);
        }
        r.msg = "已退出登录";
        return null;
    }

    private static List<JsonObject> areas(List<JsonObject> rows) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : rows) {
            l.add(obj("code", s(a, "code"), "name", s(a, "name")));
        }
        return l;
    }

    private Object allCities(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.cities) {
            l.add(obj("code", s(c, "code"), "name", s(c, "name"), "pinyin", s(c, "pinyin"),
                    "headerWord", s(c, "headerWord")));
        }
        return l;
    }

    private Object feedback(Req r) {
        JsonObject u = st.user(r);
        String content = r.need("content").trim();
        if (content.length() > 500) {
            throw new Req.Fail(400, "反馈内容不能超过500字");
        }
        st.feedback.add(obj("id", st.id(), "userId", s(u, "id"), "content", content,
                "createTime", Store.ts(System.currentTimeMillis())));
        r.msg = "感谢您的反馈";
        return null;
    }

    private Object problems(Req r) {
        st.userOrNull(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.problems) {
            if (r.p("appIdentify") == null || r.p("appIdentify").equals(s(p, "appIdentify"))) {
                l.add(obj("id", s(p, "id"), "title", s(p, "title")));
            }
        }
        return l;
    }

    private Object protocol(Req r) {
        JsonObject a = Store.must(find(st.agreements, "scene", r.need("sceneCode")), "协议");
        if (r.path.endsWith("protocolVersion")) {
            return obj("id", s(a, "id"), "scene", s(a, "scene"), "sceneName", s(a, "sceneName"), "title", s(a, "title"),
                    "version", s(a, "version"));
        }
        return a;
    }

    private Object checkVersion(Req r) {
        JsonObject v = st.seed.getAsJsonObject("version");
        if (r.p("versionNum") != null) {
            r.msg = compare(r.p("versionNum"), s(v, "versionName")) >= 0 ? "当前已是最新版本"
                    : "发现新版本" + s(v, "versionName");
        }
        return obj("versionCode", Store.i(v, "versionCode"), "lastVersionCode", Store.i(v, "versionCode"),
                "versionName", s(v, "versionName"), "storeMark", s(v, "storeMark"),
                "storeVersionAddress", s(v, "storeVersionAddress"), "versionListThird", v.get("versionListThird"));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length && x[k].matches("\\d+") ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length && y[k].matches("\\d+") ? Integer.parseInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object saveDevice(Req r) {
        saveDevice(r, null);
        return null;
    }

    private void saveDevice(Req r, JsonObject u) {
        String key = r.p("deviceToken") != null ? r.p("deviceToken") : r.p("modelNumber");
        JsonObject d = find(st.devices, "key", key);
        if (d == null) {
            d = obj("key", key);
            st.devices.add(d);
        }
        for (String f : new String[]{"applicationType", "operatingSystem", "modelNumber", "phoneBrand", "systemVersion",
                "appVersion", "deviceToken"}) {
            if (r.p(f) != null) {
                d.addProperty(f, r.p(f));
            }
        }
        if (u != null) {
            d.addProperty("userId", s(u, "id"));
        }
        d.addProperty("updateTime", Store.ts(System.currentTimeMillis()));
    }

    /** A temporary key to the object store (ObjectStore) on this server's port, made per request. */
    private Object ossToken(Req r) {
        st.user(r);
        return obj("endpoint", ObjectStore.NAME + ":" + server.getPort(), "bucketName", ObjectStore.BUCKET,
                "accessKeyId", "STS." + UUID.randomUUID(), "accessKeySecret", UUID.randomUUID().toString(),
                "securityToken", UUID.randomUUID().toString(), "systemTime", System.currentTimeMillis(),
                "durationSeconds", 3600);
    }

    private Object uploadFile(Req r) throws IOException {
        if (r.file == null || r.file.length == 0) {
            throw new Req.Fail(400, "请选择要上传的文件");
        }
        r.msg = "上传成功";
        return obj("address", server.saveFile(r));
    }
}
