// Replacement server (stand-in for the app's own API server): one decoded HTTP call.
package replacement;

import java.util.HashMap;
import java.util.Map;

public class Req {

    /** Non-200 answer of a call: code and msg of the envelope. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    String path;
    String host;
    String token;
    final Map<String, String> p = new HashMap<>();
    String fileName;
    byte[] file;
    String msg = "操作成功";

    String p(String name) {
        String v = p.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    String need(String name) {
        String v = p(name);
        if (v == null) {
            throw new Fail(400, "缺少参数" + name);
        }
        return v;
    }

    int pInt(String name, int def) {
        try {
            return p(name) == null ? def : Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double pDouble(String name) {
        try {
            return p(name) == null ? Double.NaN : Double.parseDouble(p(name).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
