// Part of the server stand-in for tests. Start it from the project root:
//   java -cp <classes>:<gson> stub.server.StubServer      (tests: StubServer.start() in-process)
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server stand-in: http on 127.0.0.1:80 and https on 127.0.0.1:443 (-Dstub.ip=... for another
 * loopback address; key store target/server.p12,
 * or -Dstub.keystore=..., password changeit), one handler for every host name.
 * <ul>
 * <li>Routes: the path after "/api/", lower-cased ("/Api/Mall/index" -> "mall/index"), mapped to a
 * {@link Handler}. Its result is the envelope's data ({@code null}: no data key); {@link Req#msg}
 * sets msg; throwing {@link ApiError} gives {@code {"code":..,"msg":..}}. Unknown route: code 404.</li>
 * <li>Areas: one class each (listed in {@link #registerAll}) with
 * {@code static void register(Map<String, Handler> routes)} that (re)loads its state from
 * {@code seed("<area>")} (= stubs/server/data/<area>.json, or -Dstub.data=dir) and puts its routes.
 * To add an area, add one line to {@link #registerAll}. Handlers run one at a time under the
 * StubServer lock, so area state needs no locking of its own; static test helpers that touch it
 * should synchronize on StubServer.class.</li>
 * <li>Sessions: see {@link Req} (cookie SID, or token param/header). {@link #reset()} reseeds all.</li>
 * <li>Images: /img/&lt;name&gt;.png is a small solid-colour PNG, colour from the name; {@link #img}.</li>
 * <li>Pages: any other path without /api/, or under /api/template/tpl/ (route links with no class in
 * the app), is a web page (HTML): /goods/content/&lt;id&gt;.html and /share/goods/&lt;id&gt; from the
 * goods' catalogue data, others from data/pages.json; unknown: a 404 page.</li>
 * </ul>
 */
public final class StubServer {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, User> SESSIONS = new HashMap<>();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    private static JsonObject pages;
    private static boolean started;

    private StubServer() {}

    private static void registerAll() {
        pages = seed("pages");
        UserApi.register(ROUTES);
        IndexApi.register(ROUTES);
        TaobaoApi.register(ROUTES);
        MallApi.register(ROUTES);
        DecorationApi.register(ROUTES);
        AssetsApi.register(ROUTES);
        MineApi.register(ROUTES);
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("stub.log") == null) System.setProperty("stub.log", "true");
        start();
        System.out.println("[stub] listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https)");
        new java.util.concurrent.CountDownLatch(1).await();
    }

    /** Starts both servers once; later calls do nothing. */
    public static synchronized void start() {
        if (started) return;
        try {
            registerAll();
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            String ip = System.getProperty("stub.ip", "127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", StubServer::serve);
                s.setExecutor(pool);
                s.start();
            }
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** Drops all sessions and reloads every area's state from its seed file. */
    public static synchronized void reset() {
        SESSIONS.clear();
        ROUTES.clear();
        registerAll();
    }

    /** An area's seed: stubs/server/data/&lt;name&gt;.json (relative to the working directory). */
    public static JsonObject seed(String name) {
        File f = new File(System.getProperty("stub.data", "stubs/server/data"), name + ".json");
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("seed " + f.getAbsolutePath(), e);
        }
    }

    /** URL of a placeholder image served by the stand-in. */
    public static String img(String name) {
        return "http://app.example/img/" + name + ".png";
    }

    private static SSLContext sslContext() throws Exception {
        char[] pw = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.keystore", "target/server.p12")))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Sets up the JDK's TLS tables now, while its own providers come first (Robolectric later
        // puts Conscrypt first, and the JDK's tables cannot be built from Conscrypt's).
        ctx.createSSLEngine();
        return ctx;
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            if (!lower.contains("/api/") || lower.contains("/api/template/tpl/")) {
                String html;
                synchronized (StubServer.class) {
                    html = page(path);
                }
                if (Boolean.getBoolean("stub.log")) System.out.println("[stub] page " + path + (html == null ? " -> 404" : ""));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? html("页面不存在", "<p>" + esc(path) + "</p>") : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex);
            Map<String, Object> env;
            synchronized (StubServer.class) {
                env = dispatch(req);
            }
            if (Boolean.getBoolean("stub.log"))
                System.out.println("[stub] " + req.host() + path + " " + req.params().keySet() + " -> " + env.get("code") + " " + env.get("msg"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> dispatch(Req req) {
        String lower = req.path.toLowerCase(Locale.ROOT);
        int i = lower.indexOf("/api/");
        String key = i < 0 ? null : lower.substring(i + 5).replaceAll("/+$", "");
        Handler h = key == null ? null : ROUTES.get(key);
        if (h == null) return envelope(ApiError.NOT_FOUND, "no such endpoint: " + req.path, null);
        try {
            Object data = h.handle(req); // before reading req.msg, which the handler may set
            return envelope(0, req.msg, data);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "stub server error: " + e, null);
        }
    }

    /** A page the data links to: a goods' description or share page, or one of data/pages.json; null: none. */
    private static String page(String path) {
        if (path.matches("/goods/content/\\d+\\.html|/share/goods/\\d+")) {
            JsonObject g;
            try {
                g = MallApi.goods(path.replaceAll("\\D+", ""));
            } catch (ApiError e) {
                return null;
            }
            StringBuilder b = new StringBuilder("<p>¥" + esc(g.get("dbgd_price").getAsString()) + "</p>");
            for (JsonElement e : g.getAsJsonArray("dbgd_images")) b.append("<img src=\"").append(esc(e.getAsString())).append("\" width=\"100%\">");
            return html(g.get("dbgd_name").getAsString(), b.toString());
        }
        JsonObject p = pages.getAsJsonObject(path);
        return p == null ? null : html(p.get("title").getAsString(), "<p>" + esc(p.get("body").getAsString()) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** Serves these bytes (an uploaded image) at {@link #img}(name) from now on. */
    static synchronized void putImage(String name, byte[] bytes) {
        IMAGES.put(name, bytes);
    }

    private static synchronized byte[] image(String name) throws IOException {
        byte[] png = IMAGES.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            IMAGES.put(name, png = out.toByteArray());
        }
        return png;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
