// Stand-in for the app's shop backend (mall API, web pages) and its forecast host. It is a small
// in-memory test server written from the app's callers; it is not the real service.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP front of the stand-in: binds 127.0.0.1 only, routes "METHOD /path" to handlers and writes
 * the replies in the app's BaseResponse shape {"code","msg","data"}.
 */
public class ShopServer {

    /** One endpoint. Returns the reply data (code "0"), a {@link Raw} reply, or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply with a code other than "0"; msg is what the app shows, data what it may read. */
    public static class ApiError extends RuntimeException {
        public final String code;
        public final Object data;

        public ApiError(String code, String msg) {
            this(code, msg, null);
        }

        public ApiError(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** A reply written as it is (HTML page, image, JSON of another shape). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Raw json(Object o) {
            return new Raw(200, "application/json; charset=utf-8",
                    JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One uploaded multipart file. */
    public static class Part {
        public final String name, fileName, contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** One request: method, path, merged query/form parameters, headers, files. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Headers headers;
        public final List<Part> files = new ArrayList<>();
        public final Store s;
        final String root;

        Req(String method, String path, Headers headers, Store s, String root) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.s = s;
            this.root = root;
        }

        public String str(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        public String str(String k, String def) {
            String v = str(k);
            return v == null ? def : v;
        }

        /** A required parameter; missing or blank answers code 1 with msg. */
        public String need(String k, String msg) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError("1", msg);
            return v.trim();
        }

        public int i(String k, int def) {
            try {
                return str(k) == null ? def : (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String k, double def) {
            try {
                return str(k) == null ? def : Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A parameter holding a JSON array (or a comma separated list). */
        public JSONArray arr(String k) {
            String v = str(k);
            if (v == null) return new JSONArray();
            v = v.trim();
            if (v.startsWith("[")) return JSON.parseArray(v);
            JSONArray a = new JSONArray();
            for (String x : v.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
            return a;
        }

        public String header(String k) {
            return headers.getFirst(k);
        }

        /** The logged-in user; 401 without a token, 506 for an unknown one, 507 for an expired one. */
        public JSONObject user() {
            return s.authUser(header("Authorization"));
        }

        /** The logged-in user, or null when the request carries no usable token. */
        public JSONObject userOpt() {
            try {
                String t = header("Authorization");
                return t == null || t.isEmpty() ? null : s.authUser(t);
            } catch (ApiError e) {
                return null;
            }
        }

        /** The logged-in seller (identity idType4..7); buyers get code 1. */
        public JSONObject seller() {
            JSONObject u = user();
            if (!Store.isSeller(u)) throw new ApiError("1", "仅销售人员可以操作");
            return u;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Store store;
    private final String root;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Object[]> prefixRoutes = new ArrayList<>();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort();
        store = Store.load(root);
        UserApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        SellerApi.register(this);
        MoneyApi.register(this);
        ContentApi.register(this);
        ForecastApi.register(this);
        http.createContext("/", this::dispatch);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    /** Root of this server, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return root + "/";
    }

    /** The in-memory store, for tests to read and prepare state. */
    public Store store() {
        return store;
    }

    /** Puts the store back to the seed data, so each test starts from the same state. */
    public void reset() throws IOException {
        store = Store.load(root);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer s = start(port);
        System.out.println("stub shop server: " + s.url());
        System.out.println("shop API: " + s.url() + "mall/api/   forecast host: " + s.url() + "srtShopApi/");
        Thread.currentThread().join();
    }

    // ---- routing ----

    /** A shop API endpoint under /mall/api/. */
    void api(String method, String path, Handler h) {
        on(method, "/mall/api/" + path, h);
    }

    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** A route for every path that starts with prefix (method "*" = any). */
    void prefix(String method, String prefix, Handler h) {
        prefixRoutes.add(new Object[]{method, prefix, h});
    }

    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h == null) h = routes.get("* " + path);
        if (h != null) return h;
        for (Object[] pr : prefixRoutes) {
            if ((pr[0].equals("*") || pr[0].equals(method)) && path.startsWith((String) pr[1])) return (Handler) pr[2];
        }
        return null;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Raw out;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(method, path, ex.getRequestHeaders(), store, root);
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            readBody(ex, r);
            Handler h = find(method, path);
            if (h == null) {
                out = new Raw(404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object result;
                String code = "0", msg = "操作成功";
                synchronized (store) {
                    try {
                        result = h.handle(r);
                    } catch (ApiError e) {
                        code = e.code;
                        msg = e.getMessage();
                        result = e.data;
                    }
                }
                if (result instanceof Raw) {
                    out = (Raw) result;
                } else {
                    JSONObject reply = new JSONObject(true);
                    reply.put("code", code);
                    reply.put("msg", msg);
                    reply.put("data", result);
                    out = Raw.json(reply);
                }
            }
            System.out.println("[stub-server] " + method + " " + path + " -> " + out.status + " " + summary(out));
        } catch (Throwable t) {
            t.printStackTrace();
            out = new Raw(500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private static String summary(Raw out) {
        if (!out.type.startsWith("application/json")) return out.type;
        String s = new String(out.body, StandardCharsets.UTF_8);
        return s.length() > 160 ? s.substring(0, 160) + "..." : s;
    }

    // ---- request parsing ----

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0 || type == null) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (lower.startsWith("multipart/form-data")) {
            int b = lower.indexOf("boundary=");
            String boundary = type.substring(b + 9).replace("\"", "").trim();
            parseMultipart(body, boundary, r);
        } else if (lower.contains("json")) {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                    r.p.put(e.getKey(), e.getValue() == null ? null : e.getValue() instanceof String
                            ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Splits a multipart body into text fields (into r.p) and files (into r.files). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
            String name = null, fileName = null, ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                } else if (l.startsWith("content-type")) {
                    ctype = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (fileName != null) r.files.add(new Part(name, fileName, ctype, content));
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- reply helpers shared by the handler classes ----

    /** A page of list for the request's current/size (defaults 1 and 10), in the BaseListResponse shape. */
    static JSONObject page(List<?> all, Req r) {
        int current = Math.max(1, r.i("current", 1));
        int size = Math.max(1, r.i("size", 10));
        JSONObject o = new JSONObject(true);
        o.put("records", slice(all, r));
        o.put("total", all.size());
        o.put("size", size);
        o.put("current", current);
        o.put("pages", (all.size() + size - 1) / size);
        return o;
    }

    /** The rows of list on the request's page (current/size), as a plain list. */
    static JSONArray slice(List<?> all, Req r) {
        int current = Math.max(1, r.i("current", 1));
        int size = Math.max(1, r.i("size", 10));
        JSONArray a = new JSONArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) a.add(all.get(i));
        return a;
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String htmlPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }
}
