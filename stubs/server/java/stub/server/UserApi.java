// Part of the server stand-in for tests (start: see StubServer). Users: login, register, SMS codes, passwords, user centre.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

/**
 * User endpoints, state seeded from data/users.json: {@code config} (login_key, login_bg,
 * sms_ttl_seconds), {@code users} (see {@link User}), {@code user_index} (the user centre menu).
 * SMS codes are not sent anywhere: they are printed to stdout and kept; tests read them with
 * {@link #lastSmsCode}. sms/send_sms takes phone and an optional type: "register" (phone must be
 * free) or "forget" (phone must be registered); any other type is not checked.
 */
public final class UserApi {
    private static final Map<String, User> USERS = new LinkedHashMap<>(); // by phone
    private static final Map<String, String[]> SMS = new HashMap<>();     // phone -> {code, expiry millis}
    private static JsonObject config, userIndex;
    private static final Random RANDOM = new Random();

    private UserApi() {}

    static void register(Map<String, Handler> r) {
        JsonObject seed = StubServer.seed("users");
        config = seed.getAsJsonObject("config");
        userIndex = seed.getAsJsonObject("user_index");
        USERS.clear();
        SMS.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            USERS.put(u.phone, u);
        }
        r.put("public/login_bgimg", req -> Collections.singletonMap("bg", config.get("login_bg").getAsString()));
        r.put("public/login", UserApi::login);
        r.put("public/logout", req -> { req.logout(); req.msg("已退出登录"); return null; });
        r.put("public/register_prep", req -> { free(phone(req)); return null; });
        r.put("sms/send_sms", UserApi::sendSms);
        r.put("public/register", UserApi::registerUser);
        r.put("public/forget_phone", req -> { existing(phone(req)); return null; });
        r.put("public/forget_pwd", UserApi::forgetPwd);
        r.put("public/edit_pwd", UserApi::editPwd);
        r.put("template/user_index", req -> userIndex);
        r.put("user/refresh_user", req -> req.user().approve());
    }

    // ---- for tests ----
    /** The last SMS code sent to phone and not yet used, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (StubServer.class) {
            String[] c = SMS.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** The user with this phone, or null (tests may change its fields under StubServer.class). */
    public static User byPhone(String phone) {
        synchronized (StubServer.class) {
            return USERS.get(phone);
        }
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints ----
    private static Object login(Req req) {
        String os = req.param("os", "android");
        if (!md5(config.get("login_key").getAsString() + os).equalsIgnoreCase(req.param("appkey", "")))
            throw ApiError.fail("appkey错误");
        User u = USERS.get(phone(req));
        if (u == null || !u.password.equalsIgnoreCase(req.must("password"))) throw ApiError.fail("账号或密码错误");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", req.login(u));
        m.put("phone", u.phone);
        m.put("phone_id", u.id);
        m.put("push_code", "push_" + u.id);
        m.put("phone_headimgurl", u.headimgurl);
        m.put("phone_nickname", u.nickname);
        m.put("phone_level", u.level);
        m.put("auth_status", u.auth_status);
        m.put("cert_status", u.cert_status);
        m.put("img_status", u.img_status);
        m.put("face_status", u.face_status);
        req.msg("登录成功");
        return m;
    }

    static Object sendSms(Req req) {
        String phone = phone(req), type = req.param("type", "");
        if (type.equals("register")) free(phone);
        if (type.equals("forget")) existing(phone);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        long ttl = config.get("sms_ttl_seconds").getAsLong();
        SMS.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + ttl * 1000)});
        System.out.println("[stub sms] " + phone + " code " + code);
        req.msg("验证码已发送");
        return null;
    }

    private static Object registerUser(Req req) {
        String phone = phone(req);
        free(phone);
        String password = password(req.must("password"));
        useCode(phone, req.must("code"));
        User u = new User();
        int max = 0;
        for (User o : USERS.values()) max = Math.max(max, Integer.parseInt(o.id));
        u.id = String.valueOf(max + 1);
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(7);
        u.headimgurl = StubServer.img("avatar" + u.id);
        u.level = config.get("default_level").getAsString();
        USERS.put(phone, u);
        req.msg("注册成功");
        return null;
    }

    private static Object forgetPwd(Req req) {
        User u = existing(phone(req));
        String password = password(req.must("password"));
        useCode(u.phone, req.must("code"));
        u.password = password;
        StubServer.SESSIONS.values().removeIf(s -> s == u);
        req.msg("密码已重置");
        return null;
    }

    private static Object editPwd(Req req) {
        User u = req.user();
        if (!u.password.equalsIgnoreCase(req.must("old_pwd"))) throw ApiError.fail("原密码错误");
        u.password = password(req.must("new_pwd"));
        req.msg("密码修改成功");
        return null;
    }

    // ---- checks ----
    private static String phone(Req req) {
        String p = req.must("phone");
        if (!p.matches("1\\d{10}")) throw ApiError.fail("手机号格式错误");
        return p;
    }

    private static void free(String phone) {
        if (USERS.containsKey(phone)) throw ApiError.fail("该手机号已注册");
    }

    private static User existing(String phone) {
        User u = USERS.get(phone);
        if (u == null) throw ApiError.fail("该手机号未注册");
        return u;
    }

    /** A password as sent by the app: md5(md5(plain)), 32 hex digits. */
    static String password(String p) {
        if (!p.matches("[0-9a-fA-F]{32}")) throw ApiError.fail("密码格式错误");
        return p.toLowerCase(Locale.ROOT);
    }

    static void useCode(String phone, String code) {
        String[] c = SMS.get(phone);
        if (c == null || !c[0].equals(code)) throw ApiError.fail("验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(c[1])) throw ApiError.fail("验证码已过期");
        SMS.remove(phone);
    }
}
