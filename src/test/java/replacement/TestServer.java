package replacement;

import android.content.Context;

import com.google.gson.JsonObject;
import com.valrevo.educlient.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** A form POST to the server with the stored token, as the app makes it (test setup: follow, enrol); the reply. */
    public static JsonObject post(String path, String... params) throws java.io.IOException {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int k = 0; k < params.length; k += 2) {
            form.add(params[k], params[k + 1]);
        }
        String token = SpUtils.getString2(RuntimeEnvironment.getApplication(), "token", "");
        okhttp3.Request req = new okhttp3.Request.Builder().url(com.valrevo.educlient.api.Api.getBaseApi() + path)
                .header("token", token).post(form.build()).build();
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(req).execute()) {
            return com.google.gson.JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    /** The text of the latest toast (the app's toasts carry it in their view's tv_message), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null
                : ((android.widget.TextView) t.getView().findViewById(com.valrevo.educlient.R.id.tv_message)).getText().toString();
    }
}
