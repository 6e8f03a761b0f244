package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Server-side set-up and read-back for the course and purchase tests: calls made as another user, course state. */
public final class Shop {

    /** Calls a server path as the account of the phone (made if new), as the app would; returns the reply's data. */
    public static JsonElement as(String phone, String path, String... params) throws Exception {
        Store st = TestServer.pointApp().store;
        synchronized (st) {
            JsonObject user = Store.find(st.users, "mobilePhone", phone);
            Req r = new Req();
            r.path = path;
            r.token = st.issueToken(user == null ? st.newUser(phone) : user);
            for (int i = 0; i < params.length; i += 2) {
                r.p.put(params[i], params[i + 1]);
            }
            return Store.tree(TestServer.pointApp().routes.get(path).call(r));
        }
    }

    /** The stored course, for a test to change its state (restore it after). */
    public static JsonObject course(String id) throws Exception {
        return TestServer.pointApp().store.course(id);
    }
}
