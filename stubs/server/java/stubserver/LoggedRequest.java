package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One request as the stand-in server (StubServer) saw it: what the app sent and how it was answered.
 * Tests read these through StubServer.requests().
 */
public class LoggedRequest {

    /** "read" (served from a data file), "write" (no data file: acknowledged with a new id) or the special path handled. */
    public final String kind;
    public final String method;
    /** Path after /api/, without leading or trailing slash, e.g. "assets/borrow/addBorrows". */
    public final String path;
    /** Query, form and JSON-object body parameters merged (body wins). */
    public final JsonObject params;
    /** Raw request body, "" when there is none. */
    public final String body;
    /** Authorization header as sent, or null. */
    public final String token;
    /** Username and current role of the token's session, or null when there is no valid session. */
    public final String user;
    public final String role;
    /** The result code answered. */
    public final int result;
    /** For msm/register: the verification code made, which a real server would send by SMS; else null. */
    public final String smsCode;
    public final long time;

    LoggedRequest(String kind, String method, String path, JsonObject params, String body, String token,
                  String user, String role, int result, String smsCode) {
        this.kind = kind;
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.token = token;
        this.user = user;
        this.role = role;
        this.result = result;
        this.smsCode = smsCode;
        this.time = System.currentTimeMillis();
    }

    /** A parameter as text (numbers without a trailing ".0"), or null when it was not sent. */
    public String param(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return StubServer.text(e);
    }

    /** True for requests the stand-in acknowledged as writes. */
    public boolean isWrite() {
        return "write".equals(kind);
    }

    /** One JSON line, as written to the log file (long bodies cut short). */
    public String toJsonLine() {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("kind", kind);
        o.addProperty("method", method);
        o.addProperty("path", path);
        o.add("params", StubServer.shorten(params));
        o.addProperty("body", body.length() > 2000 ? body.substring(0, 2000) + "...(" + body.length() + " chars)" : body);
        o.addProperty("user", user);
        o.addProperty("role", role);
        o.addProperty("result", result);
        if (smsCode != null) {
            o.addProperty("smsCode", smsCode);
        }
        return StubServer.GSON.toJson(o);
    }

    @Override
    public String toString() {
        return method + " " + path + " " + StubServer.shorten(params) + " -> " + result + " (" + kind + ")";
    }
}
