/*
 * The backend replacement (stand-in for the app's REST, image and web server): a small HTTP
 * server on 127.0.0.1 that keeps its state in memory and answers the app's form POSTs with the
 * JSON envelope {type, message, contents}. Each module registers the paths of one area.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The app's server setting (app.api.ApiUrls.SERVER_SETTING). */
    public static final String SERVER_SETTING = "clubapp.server";

    /** Answers one path; returns the contents of a type 0 answer, or throws Fail. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static StubServer instance;

    public final Store store = new Store();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final HttpServer http;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        for (Module module : Module.all()) {
            module.register(this);
        }
        http.start();
    }

    /** The one server of this JVM, started on a free port; the app's server setting points at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SERVER_SETTING, instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/img/") && "GET".equals(ex.getRequestMethod())) {
                String key = path.substring(5);
                int at = key.indexOf('@');
                byte[] file = store.files.get(at < 0 ? key : key.substring(0, at));
                send(ex, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
                return;
            }
            if ("PUT".equals(ex.getRequestMethod())) {
                Handler objects = routes.get("PUT");
                Object answer = objects == null ? null : objects.handle(new Req(this, ex, body, path));
                send(ex, answer == null ? 403 : 200, "text/plain", new byte[0]);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null && path.startsWith("/fe/")) {
                handler = routes.get("/fe/");
            }
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes("UTF-8"));
                return;
            }
            Req req = new Req(this, ex, body, path);
            Object contents;
            Map<String, Object> envelope = new LinkedHashMap<String, Object>();
            try {
                contents = handler.handle(req);
                if (contents instanceof Page) {
                    send(ex, 200, "text/html; charset=UTF-8", ((Page) contents).html.getBytes("UTF-8"));
                    return;
                }
                envelope.put("type", 0);
                envelope.put("message", "success");
                envelope.put("contents", contents);
            } catch (Fail fail) {
                envelope.put("type", fail.type);
                envelope.put("message", fail.getMessage());
                envelope.put("contents", null);
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(envelope).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // one request per connection: a client never reuses a connection the server has dropped
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** An HTML answer (web pages the app shows in a WebView). */
    public static final class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }
}
