// Stand-in for the app's own HTTP server (not available): a small working server on the JDK's HttpServer
// that serves the routes of shared/inventory/api.md from its own catalogue and in-memory member state.
package org.renvirex.www.cgmp.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneOffset GMT8 = ZoneOffset.ofHours(8);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Placeholder in data and state for "http://<Host header>/", replaced when a response is written. */
    static final String BASE = "{base}";
    private static final String MARK = "cgmp-stubserver";
    private static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static HttpServer server;
    /** How far the server's clock is from real time (0 until a test sets it through debug/clock). */
    private static volatile long clockOffset;

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        if (ROUTES.isEmpty()) {
            Catalog.register(ROUTES);
            Members.register(ROUTES);
            ROUTES.put("debug/ping", r -> env(1, MARK, null));
            // ?at=<epoch millis>: the server's now runs on from that instant; without it, real time again
            ROUTES.put("debug/clock", r -> {
                clockOffset = r.s("at") == null ? 0 : Long.parseLong(r.s("at")) - System.currentTimeMillis();
                return ok(m("now", nowMillis()));
            });
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            log("listening on http://127.0.0.1:" + port + "/");
        } catch (BindException e) {
            // Another copy of this class (another classloader or process) may already serve this port.
            if (!isOurs(port)) {
                throw new IllegalStateException("port " + port + " is taken by something else", e);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
    }

    private static boolean isOurs(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/debug/ping").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), UTF_8).contains(MARK);
            }
        } catch (IOException e) {
            return false;
        }
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    // ---- request / response plumbing ----

    /** A response that is not a JSON envelope (media, pages, errors). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Query parameters plus the JSON body; body keys win. */
    static final class Req {
        final String path, base, ip;
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            URI u = ex.getRequestURI();
            path = u.getPath().replaceFirst("^/+", "");
            form(u.getRawQuery(), q);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            String text = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                form(text, q);
            }
        }

        /** A decrypted payload, read like a request. */
        Req(Req outer, JsonObject payload) {
            path = outer.path;
            base = outer.base;
            ip = outer.ip;
            body = payload;
        }

        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return q.get(k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        /** The first of several accepted spellings. */
        String first(String... keys) {
            for (String k : keys) {
                if (s(k) != null) {
                    return s(k);
                }
            }
            return null;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        private static void form(String raw, Map<String, String> into) {
            if (raw == null) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Object out;
        String base = "http://127.0.0.1/";
        try {
            Req r = new Req(ex);
            base = r.base;
            out = dispatch(r);
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            out = env(0, "server error: " + e, null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=UTF-8", GSON.toJson(out).replace(BASE, base).getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head || raw.body.length == 0 ? -1 : raw.body.length);
        if (!head) {
            ex.getResponseBody().write(raw.body);
        }
        ex.close();
    }

    private static Object dispatch(Req r) {
        String p = r.path;
        Function<Req, Object> h = ROUTES.get(p);
        if (h == null && p.endsWith("/")) {
            h = ROUTES.get(p.substring(0, p.length() - 1));
        }
        if (h != null) {
            return h.apply(r);
        }
        if (p.startsWith("media/")) {
            return media(p.substring(6));
        }
        if (p.startsWith("news/detail") || p.startsWith("webview") || p.startsWith("article") || p.startsWith("help")) {
            return page(r);
        }
        return new Raw(404, "application/json; charset=UTF-8", GSON.toJson(env(0, "no route: " + p, null)).getBytes(UTF_8));
    }

    private static Object media(String p) {
        byte[] b = p.startsWith("captcha/") ? Members.captchaImage(p.substring(8).replace(".png", ""))
                : p.startsWith("avatar/") ? Members.avatar(p.substring(7))
                : resource("media/" + p);
        if (b == null) {
            return new Raw(404, "text/plain", "not found".getBytes(UTF_8));
        }
        String ext = p.substring(p.lastIndexOf('.') + 1);
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg" -> "image/jpeg";
            case "wav" -> "audio/wav";
            case "mp4" -> "video/mp4";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        };
        return new Raw(200, type, b);
    }

    /** A tiny HTML page for article, help and other H5 links. */
    private static Object page(Req r) {
        String title = Catalog.pageTitle(r.path, r.i("id", 0));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + r.path + "</p></body></html>";
        return new Raw(200, "text/html; charset=UTF-8", html.getBytes(UTF_8));
    }

    // ---- helpers shared by the route classes ----

    /** The server's one clock for "now". */
    static long nowMillis() {
        return System.currentTimeMillis() + clockOffset;
    }

    static ZonedDateTime now() {
        return Instant.ofEpochMilli(nowMillis()).atZone(GMT8);
    }

    static Map<String, Object> env(Object code, String msg, Object data) {
        Map<String, Object> m = m("code", code, "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return env(1, "success", data);
    }

    static Map<String, Object> fail(String msg) {
        return env(0, msg, null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static byte[] resource(String name) {
        return FILES.computeIfAbsent(name, n -> {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + n)) {
                return in == null ? null : in.readAllBytes();
            } catch (IOException e) {
                return null;
            }
        });
    }

    static JsonObject data(String name) {
        return JsonParser.parseString(new String(resource("data/" + name), UTF_8)).getAsJsonObject();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the digits as seven-segment glyphs into a grey-scale PNG (no AWT needed). */
    static byte[] digitsPng(String digits) {
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rect = {{4, 0, 12, 4}, {16, 4, 4, 12}, {16, 20, 4, 12}, {4, 32, 12, 4}, {0, 20, 4, 12}, {0, 4, 4, 12}, {4, 16, 12, 4}};
        int w = 12 + 28 * digits.length(), h = 48;
        byte[] px = new byte[w * h];
        java.util.Arrays.fill(px, (byte) 0xF0);
        for (int d = 0; d < digits.length(); d++) {
            int bits = seg[digits.charAt(d) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 0) {
                    continue;
                }
                int[] rc = rect[s];
                for (int y = 6 + rc[1]; y < 6 + rc[1] + rc[3]; y++) {
                    for (int x = 8 + d * 28 + rc[0]; x < 8 + d * 28 + rc[0] + rc[2]; x++) {
                        px[y * w + x] = 0x20;
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    z.write(px, y * w, w);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(d);
        out.write(ByteBuffer.allocate(4).putInt(d.length).array());
        out.write(type.getBytes(UTF_8));
        out.write(d);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
