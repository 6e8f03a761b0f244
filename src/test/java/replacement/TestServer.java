package replacement;

import android.app.Application;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevo.educlient.R;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

/** The replacement server, started once for the test run, and the setting that points the app at it. */
public final class TestServer {
    private static ReplacementServer server;
    private static Application app;

    public static synchronized ReplacementServer pointApp() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
            // the host's part for the object store, as a phone trusts its store and checks host names
            // (its name is this machine's by jdk.net.hosts.file in the pom's argLine)
            System.setProperty("javax.net.ssl.trustStore",
                    new File(ReplacementServer.class.getResource(ObjectStore.KEY_STORE).toURI()).getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", ObjectStore.PASSWORD);
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
        if (app != RuntimeEnvironment.getApplication()) {
            // a new test is a new process: the screens of earlier tests no longer hear the app's events
            app = RuntimeEnvironment.getApplication();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:" + server.getPort());
        return server;
    }

    /**
     * For tests of jobs that start logged in: the server's account of this phone (made if new) and the
     * session the login screen stores (token, interaction number; the chat socket of the last session is
     * closed, as login does). Returns the account.
     */
    public static JsonObject logIn(String phone) throws Exception {
        Store st = pointApp().store;
        JsonObject user;
        synchronized (st) {
            user = Store.find(st.users, "mobilePhone", phone);
            if (user == null) {
                user = st.newUser(phone);
            }
            SpUtils.saveString(app, "token", st.issueToken(user));
            SpUtils.saveLong(app, "userInteraction", Store.l(user, "interactionNumber"));
        }
        NettyClient.getInstance().disconnect();
        return user;
    }

    /** Runs the main looper until the condition holds (replies come on other threads), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Taps the view as a finger does: it must be shown and, scrolled into view where it stands in a scroll
     * view, lie within the window with a size; else the test fails.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + name(view));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect seen = new Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new AssertionError("no size or outside the window: " + name(view) + " " + seen);
        }
        view.performClick();
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The server's account of this phone (made if new) with this password, as the app sends it (MD5). */
    public static JsonObject account(String phone, String password) throws Exception {
        Store st = pointApp().store;
        synchronized (st) {
            JsonObject user = Store.find(st.users, "mobilePhone", phone);
            if (user == null) {
                user = st.newUser(phone);
            }
            user.addProperty("password", Md5Util.md5(password));
            return user;
        }
    }

    /** Gives the device an Android ID, as a phone has (Robolectric's has none); image codes are tied to it. */
    public static String deviceId() {
        String id = "5f3a9c0d2b7e4a61";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        return id;
    }

    /** The text of the last toast (MessageUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** A form POST to the server as the app's logged-in user (a test's setup); returns the reply. */
    public static JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        String token = SpUtils.getString2(RuntimeEnvironment.getApplication(), "token", "");
        Request request = new Request.Builder().url(Api.getBaseApi() + path).header("token", token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Puts a file on the server, as an upload does, and returns the URL it is served under. */
    public static String serveFile(String name, byte[] content) throws Exception {
        ReplacementServer s = pointApp();
        Files.write(s.files.resolve(name), content);
        return "http://127.0.0.1:" + s.getPort() + "/files/" + name;
    }

    /** Makes the server offer this app version, its package (if any) served from the server. */
    public static void publishVersion(int versionCode, byte[] apk) throws Exception {
        String address = apk == null ? "" : serveFile("edu_client_" + versionCode + ".apk", apk);
        Store st = pointApp().store;
        synchronized (st) {
            st.seed.getAsJsonObject("version").addProperty("versionCode", versionCode);
            st.seed.getAsJsonObject("version").addProperty("storeVersionAddress", address);
        }
    }

    /** Puts copies of a seeded course on the server (ids "id-1", "id-2"...); count 0 takes them away again. */
    public static void copyCourse(String id, int count) throws Exception {
        Store st = pointApp().store;
        synchronized (st) {
            st.courses.removeIf(c -> Store.s(c, "id").startsWith(id + "-"));
            for (int k = 1; k <= count; k++) {
                JsonObject c = st.course(id).deepCopy();
                c.addProperty("id", id + "-" + k);
                st.courses.add(c);
            }
        }
    }

    /** A teacher of the organisation writes to the user, as the merchant app would: kept and pushed. Returns its msgid. */
    public static long orgSays(JsonObject user, String orgId, String text) throws Exception {
        Store st = pointApp().store;
        synchronized (st) {
            long userno = Store.l(user, "interactionNumber");
            JsonObject org = st.org(orgId);
            JsonObject m = Store.obj("appflag", "org", "orgid", orgId, "msgid", ++st.seq,
                    "conversationid", st.conversations.computeIfAbsent(userno + "|" + orgId, k -> ++st.seq),
                    "fromuser", Store.l(Store.find(st.teachers, "orgId", orgId), "interactionNumber"), "touser", userno,
                    "msgtype", 1, "msg", text, "nickname", Store.s(org, "orgName"), "portraitaddress",
                    Store.s(org, "logoFile"), "sendtime", System.currentTimeMillis());
            st.chatMessages.add(m);
            st.send(userno, ChatHandler.frame(3001, 300101, null, m));
            return Store.l(m, "msgid");
        }
    }

    /** The last msgid the user's read receipt marked in the chat with the organisation, 0 if none. */
    public static long chatReadUpTo(JsonObject user, String orgId) {
        Store st = server.store;
        synchronized (st) {
            Long conversation = st.conversations.get(Store.l(user, "interactionNumber") + "|" + orgId);
            return st.readMarks.getOrDefault("chat|" + conversation, 0L);
        }
    }

    /** A new, unread job invitation from the organisation to the account of this phone. */
    public static void invite(String phone, String orgId, String post) throws Exception {
        Store st = pointApp().store;
        synchronized (st) {
            st.invitations.add(Store.obj("id", st.id(), "phone", phone, "orgId", orgId, "post", post, "label", "兼职",
                    "selectSource", "phone", "content", "诚邀您加入我们。", "daysAgo", 0, "expiresDays", 7));
        }
    }
}
