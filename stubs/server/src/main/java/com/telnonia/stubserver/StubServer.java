// Part of the stand-in API server for the app's servers (stubs/server, not app code).
package com.telnonia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API servers (apicommon, apib2b, passport, apiwuliu, Baidu geocoder): answers the
 * app's actions from in-memory state seeded from seed.json. See README in this folder.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Base of URLs the server hands out (uploads, downloads); the host is in the hosts file. */
    static final String FILE_BASE = "https://apicommon.b2bmall.example";

    /** A request: host, path, and GET query + POST form/multipart/JSON parameters read alike. */
    static class Req {
        String host, path, method;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user named by the token parameter, or null. */
        JsonObject user() {
            String t = s("token");
            if (t.isEmpty()) return null;
            String uid = tokens.get(t);
            return uid == null ? null : find("users", "id", uid);
        }
    }

    /** A handler returns the full reply body. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Map<String, Handler> ACTIONS = new HashMap<>();
    static JsonObject state;
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, byte[]> stored = new HashMap<>();
    static final Map<String, String> storedTypes = new HashMap<>();
    static int seq = 5000;
    private static boolean started;

    static void on(String action, Handler h) {
        ACTIONS.put(action.toLowerCase(), h);
    }

    public static void main(String[] args) throws Exception {
        startOnce();
        System.out.println("stub server running; Ctrl-C to stop");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM (tests call this before their first request). */
    public static synchronized void startOnce() {
        if (started) return;
        try {
            loadSeed();
            Account.register();
            Trade.register();
            Info.register();
            String bind = System.getProperty("stub.bind", "127.0.0.1");
            int httpPort = Integer.getInteger("stub.http.port", 80);
            int httpsPort = Integer.getInteger("stub.https.port", 443);
            HttpServer http = HttpServer.create(new InetSocketAddress(bind, httpPort), 50);
            http.createContext("/", StubServer::exchange);
            http.setExecutor(Executors.newFixedThreadPool(4, StubServer::daemon));
            http.start();
            String ks = System.getProperty("stub.keystore", "target/stub-server/stub-keystore.p12");
            if (httpsPort > 0 && new File(ks).isFile()) {
                char[] pw = System.getProperty("stub.keystore.password", "stubpass").toCharArray();
                KeyStore store = KeyStore.getInstance(new File(ks), pw);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, pw);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(ctx));
                https.createContext("/", StubServer::exchange);
                https.setExecutor(Executors.newFixedThreadPool(4, StubServer::daemon));
                https.start();
            } else {
                System.err.println("stub server: no keystore at " + ks + ", https not started");
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }

    static void loadSeed() throws Exception {
        String path = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (Reader in = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonObject u : all("users")) {
            u.addProperty("pwd_md5", md5(u.get("password").getAsString()));
            if (u.has("token")) tokens.put(u.get("token").getAsString(), u.get("id").getAsString());
        }
        // Inquiry deadlines are kept relative to the start, so seeded inquiries stay open.
        for (JsonObject e : all("enquiries"))
            if (e.has("end_in_days")) e.addProperty("end_ts", nowSec() + e.get("end_in_days").getAsLong() * 86400);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void exchange(HttpExchange ex) {
        try {
            Req r = parse(ex);
            String path = r.path;
            if (path.startsWith("/uploads/") || path.startsWith("/download/") || path.startsWith("/images/")) {
                byte[] b;
                synchronized (StubServer.class) {
                    b = stored.get(path);
                }
                if (b == null && path.startsWith("/images/")) send(ex, 200, "image/png", Account.png(String.format("%04d", Math.abs(path.hashCode()) % 10000)));
                else if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, storedTypes.getOrDefault(path, "application/octet-stream"), b);
                return;
            }
            if (path.endsWith(".html")) { // the app's web pages: a plain stand-in page naming the page and its query
                String page = "<html><head><title>" + path.substring(1) + "</title></head><body><h1>" + path.substring(1)
                        + "</h1><p>" + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()) + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String action = r.p.containsKey("action") ? r.s("action")
                    : r.p.containsKey("service") ? r.s("service")
                    : r.p.containsKey("r") ? "r=" + r.s("r")
                    : path.startsWith("/geocoder") ? "Baidu.Geocoder" : "";
            Handler h = ACTIONS.get(action.toLowerCase());
            if (h == null) {
                send(ex, 404, "application/json", reply(404, fail(404, "unknown action " + action)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (StubServer.class) {
                out = h.handle(r);
            }
            if (out instanceof byte[]) send(ex, 200, "image/png", (byte[]) out);
            else send(ex, 200, "application/json;charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.toLowerCase();
        r.path = ex.getRequestURI().getRawPath();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.startsWith("multipart/")) multipart(r, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (type != null && type.contains("json")) {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                    r.p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
            } else form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            r.p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.put(name, content);
                r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- replies

    /** {"ret":ret,"data":data,"msg":msg} — key order matters to callers that edit the raw text. */
    static String reply(int ret, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.add("data", data);
        String msg = data != null && data.isJsonObject() && data.getAsJsonObject().has("msg")
                ? data.getAsJsonObject().get("msg").getAsString() : "success";
        o.addProperty("msg", msg);
        return GSON.toJson(o);
    }

    /** Inner object {"code":code,"msg":msg,key:value}. */
    static JsonObject inner(int code, String msg, String key, Object value) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("msg", msg);
        if (key != null) d.add(key, tree(value));
        return d;
    }

    static JsonObject fail(int code, String msg) {
        return inner(code, msg, null, null);
    }

    /** Success with the payload under data.data. */
    static String ok(Object data) {
        return reply(200, inner(0, "成功", "data", data));
    }

    static String ok(String msg, Object data) {
        return reply(200, inner(0, msg, "data", data));
    }

    /** Success with the payload under data.info (news, meetings, map modules). */
    static String okInfo(Object info) {
        return reply(200, inner(0, "成功", "info", info));
    }

    static String err(int code, String msg) {
        return reply(200, fail(code, msg));
    }

    static String needLogin() {
        return reply(800, fail(800, "请先登录"));
    }

    // ---------------------------------------------------------------- state helpers

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    static List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(name)) if (f.test(o)) l.add(o);
        return l;
    }

    static int removeWhere(String name, Predicate<JsonObject> f) {
        int n = 0;
        for (java.util.Iterator<JsonElement> it = arr(name).iterator(); it.hasNext(); )
            if (f.test(it.next().getAsJsonObject())) {
                it.remove();
                n++;
            }
        return n;
    }

    static JsonObject find(String name, String field, String value) {
        for (JsonObject o : all(name)) if (value != null && value.equals(str(o, field))) return o;
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? null : tree(kv[i + 1]));
        return o;
    }

    /** A copy of o holding only the given fields. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k));
        return c;
    }

    static JsonArray map(List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(f.apply(o));
        return a;
    }

    /** One page (1-based) of size n. */
    static <T> List<T> page(List<T> l, int page, int n) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * n);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    static String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonPrimitive js(String s) {
        return new JsonPrimitive(s);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps bytes served back under path (uploads, the update file). */
    static String store(String path, byte[] bytes, String type) {
        stored.put(path, bytes);
        storedTypes.put(path, type);
        return FILE_BASE + path;
    }
}
