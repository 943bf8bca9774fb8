// Small replacement for OkGo 3.x (com.lzy.net:okgo), which no registry serves.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences, one JSON entry per host that set them, so they survive
 * restarts (session cookies included). Expired cookies are dropped when they are next touched.
 * A request gets every stored cookie whose domain, path and secure flag match its url.
 */
public class SPCookieStore implements CookieStore {

    private static final String PREFS_NAME = "okgo_cookie";

    private final SharedPreferences prefs;
    /** host -> (name@domain@path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) continue;
            Map<String, Cookie> hostCookies = decode((String) entry.getValue());
            if (!hostCookies.isEmpty()) cookies.put(entry.getKey(), hostCookies);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        String host = url.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        for (Cookie cookie : newCookies) {
            hostCookies.put(token(cookie), cookie); // an expired one is removed just below
        }
        removeExpired(hostCookies);
        persist(host, hostCookies);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // OkGo's SPCookieStore returns only the cookies stored under the request's own host. This
        // stub scans every host's cookies and keeps those that Cookie.matches accepts, so a cookie
        // one host set for its parent domain also reaches sibling hosts.
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            if (removeExpired(entry.getValue())) persist(entry.getKey(), entry.getValue());
            for (Cookie cookie : entry.getValue().values()) {
                if (cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }

    private static String token(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
    }

    /** Returns true when something was removed. */
    private static boolean removeExpired(Map<String, Cookie> hostCookies) {
        boolean removed = false;
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = hostCookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.persistent() && cookie.expiresAt() <= now) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private void persist(String host, Map<String, Cookie> hostCookies) {
        if (hostCookies.isEmpty()) {
            prefs.edit().remove(host).apply();
        } else {
            prefs.edit().putString(host, encode(hostCookies)).apply();
        }
    }

    private static String encode(Map<String, Cookie> hostCookies) {
        JSONArray array = new JSONArray();
        try {
            for (Cookie c : hostCookies.values()) {
                JSONObject o = new JSONObject();
                o.put("name", c.name());
                o.put("value", c.value());
                o.put("domain", c.domain());
                o.put("path", c.path());
                o.put("persistent", c.persistent());
                o.put("expiresAt", c.expiresAt());
                o.put("secure", c.secure());
                o.put("httpOnly", c.httpOnly());
                o.put("hostOnly", c.hostOnly());
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    private static Map<String, Cookie> decode(String json) {
        Map<String, Cookie> result = new LinkedHashMap<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Cookie.Builder b = new Cookie.Builder()
                        .name(o.getString("name"))
                        .value(o.getString("value"))
                        .path(o.getString("path"));
                if (o.getBoolean("hostOnly")) {
                    b.hostOnlyDomain(o.getString("domain"));
                } else {
                    b.domain(o.getString("domain"));
                }
                if (o.getBoolean("persistent")) b.expiresAt(o.getLong("expiresAt"));
                if (o.getBoolean("secure")) b.secure();
                if (o.getBoolean("httpOnly")) b.httpOnly();
                Cookie cookie = b.build();
                result.put(token(cookie), cookie);
            }
        } catch (JSONException | IllegalArgumentException e) {
            // A damaged entry is dropped; the next response for that host rewrites it.
        }
        return result;
    }
}
