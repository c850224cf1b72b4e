/* Part of the backend replacement (stubs/server): one request, its parameters and session. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its parameters from the query, the form body and the headers (userId, ptToken
 * and protocolVer come in any of them; unknown parameters are ignored), and its session.
 */
public class Req {
    public final StubServer server;
    public final Store store;
    public final String path;
    public final byte[] body;
    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, String> form = new HashMap<String, String>();
    private final HttpExchange exchange;

    Req(StubServer server, HttpExchange ex, byte[] body, String path) throws IOException {
        this.server = server;
        this.store = server.store;
        this.path = path;
        this.body = body;
        this.exchange = ex;
        for (String name : new String[] { "userId", "ptToken", "protocolVer" }) {
            String value = ex.getRequestHeaders().getFirst(name);
            if (value != null) {
                params.put(name, value);
            }
        }
        StubServer.parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            StubServer.parseForm(new String(body, "UTF-8"), form);
        }
        // the session's userId comes in the query; a request's own userId (the user asked about) in the body
        for (Map.Entry<String, String> field : form.entrySet()) {
            params.putIfAbsent(field.getKey(), field.getValue());
        }
    }

    /** A field of the form body, or "" when absent. */
    public String formText(String name) {
        String value = form.get(name);
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null || "null".equals(value) ? null : value;
    }

    /** The parameter, or "" when absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    public long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        return (long) Double.parseDouble(value);
    }

    public double doubleParam(String name, double fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
    }

    /** The session's user, anonymous or logged in; 1001 when userId and ptToken do not match. */
    public Store.User session() {
        Store.User user = store.sessionUser(param("userId"), param("ptToken"));
        if (user == null) {
            throw new Fail(Fail.NOT_LOGGED_IN, "请重新登录");
        }
        return user;
    }

    /** The logged-in user (a bound phone or a third-party account); 1001 otherwise. */
    public Store.User user() {
        Store.User user = session();
        if (!user.loggedIn) {
            throw new Fail(Fail.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }
}
