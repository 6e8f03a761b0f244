package replacement;

import android.content.Context;

import com.google.gson.JsonObject;
import com.valrevo.educlient.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The replacement server, started once for the test run, and the setting that points the app at it. */
public final class TestServer {
    private static ReplacementServer server;

    public static synchronized ReplacementServer pointApp() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        SpUtils.saveString(RuntimeEnvironment.getApplication(), "environment", "127.0.0.1:" + server.getPort());
        return server;
    }

    /**
     * For tests of jobs that start logged in: the server's account of this phone (made if new) and the
     * session the login screen stores (token, interaction number). Returns the account.
     */
    public static JsonObject logIn(String phone) throws Exception {
        Store st = pointApp().store;
        JsonObject user;
        synchronized (st) {
            user = Store.find(st.users, "mobilePhone", phone);
            if (user == null) {
                user = st.newUser(phone);
            }
            Context app = RuntimeEnvironment.getApplication();
            SpUtils.saveString(app, "token", st.issueToken(user));
            SpUtils.saveLong(app, "userInteraction", Store.l(user, "interactionNumber"));
        }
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
}
