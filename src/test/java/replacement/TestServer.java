package replacement;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.valrevo.educlient.R;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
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

    /** The text of the latest toast (MessageUtils shows it in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** A new, unread job invitation from the organisation to the account of this phone. */
    public static void invite(String phone, String orgId, String post) throws Exception {
        Store st = pointApp().store;
        synchronized (st) {
            st.invitations.add(Store.obj("id", st.id(), "phone", phone, "orgId", orgId, "post", post, "label", "兼职",
                    "selectSource", "phone", "content", "诚邀您加入我们。", "daysAgo", 0, "expiresDays", 7));
        }
    }

    /** Posts to the server with the logged-in token, as a screen of the app would, and waits for the reply. */
    public static String call(String path, Map<String, String> params) throws InterruptedException {
        String[] reply = {null};
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + path, params,
                SpUtils.getString2(RuntimeEnvironment.getApplication(), "token", null), new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        reply[0] = response;
                    }
                });
        await(() -> reply[0] != null);
        return reply[0];
    }
}
