// Part of the server stand-in for tests (start: see StubServer). One request: params, files, session.
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the handlers see it: query string and form / multipart body merged into one map
 * (body wins), uploaded files kept as bytes, and the session.
 * Session: the token made by {@link #login} is found in a {@code token} param, or a {@code token}
 * header, or the {@code SID} cookie (host-only), in that order; the app calls many host names, so a
 * client sends the token to the hosts the cookie does not reach. A session found without its cookie
 * gets the cookie set for that host too.
 */
public class Req {
    public static final String COOKIE = "SID";
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"");

    final HttpExchange ex;
    final String path;
    String msg = "success";
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> cookies = new LinkedHashMap<>();

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) parseMultipart(body, type);
        else parseForm(new String(body, StandardCharsets.UTF_8));
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
            for (String c : h.split(";")) {
                int i = c.indexOf('=');
                if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
            }
    }

    // ---- params and files ----
    public String param(String name) { return params.get(name); }
    public String param(String name, String def) { String v = params.get(name); return v == null || v.isEmpty() ? def : v; }
    public Map<String, String> params() { return params; }
    public byte[] file(String name) { return files.get(name); }

    /** A non-empty param, or ApiError FAIL "缺少参数 name". */
    public String must(String name) {
        String v = param(name, null);
        if (v == null) throw ApiError.fail("缺少参数 " + name);
        return v.trim();
    }

    public int intParam(String name, int def) {
        try { return Integer.parseInt(param(name, "").trim()); } catch (NumberFormatException e) { return def; }
    }

    // ---- request facts ----
    public String host() {
        String h = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        return h.replaceFirst(":\\d+$", "");
    }
    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    /** Sets the envelope's msg text of a successful answer (default "success"). */
    public void msg(String text) { msg = text; }

    // ---- session ----
    /** The session's user, or null. */
    public User userOrNull() {
        String cookie = cookies.get(COOKIE);
        for (String t : new String[]{param("token"), header("token"), cookie}) {
            User u = t == null ? null : StubServer.SESSIONS.get(t);
            if (u != null) {
                if (!t.equals(cookie)) setCookie(t);
                return u;
            }
        }
        return null;
    }

    /** The session's user, or ApiError 101001 (login needed). */
    public User user() {
        User u = userOrNull();
        if (u == null) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        return u;
    }

    /** Starts a session for u: returns its token and sets the SID cookie on this host. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        StubServer.SESSIONS.put(token, u);
        setCookie(token);
        return token;
    }

    /** Ends this request's session (whichever way it was found) and clears the cookie. */
    public void logout() {
        for (String t : new String[]{cookies.get(COOKIE), param("token"), header("token")})
            if (t != null) StubServer.SESSIONS.remove(t);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
    }

    private void setCookie(String token) {
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
    }

    // ---- parsing ----
    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (n.find()) {
                if (f.find()) files.put(n.group(1), content);
                else params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
