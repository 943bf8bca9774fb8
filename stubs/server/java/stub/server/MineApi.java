// Part of the server stand-in for tests (start: see StubServer). User centre: variants, details, settings, service, settlement account, grade upgrade, team.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * User-centre endpoints, state seeded from data/mine.json: {@code grades} (lid 1 is the highest
 * grade), {@code index2} (grid user centre), {@code version}, {@code about}, {@code ystk}, {@code service},
 * {@code settle} and {@code channels} (settlement card and the channels bound to a card, per user
 * id), {@code gifts} (per grade id), {@code team} (members [uid, nickname, grade title, parent
 * uid, days since joining]). Withdraw passwords live in {@link User#pay_password}; the SMS code
 * for resetting one comes from {@link UserApi}, delivery addresses from {@link MallApi}.
 */
public final class MineApi {
    private static JsonObject seed;
    private static final Map<String, String[]> SETTLE = new HashMap<>();               // uid -> {bank_name, acc_no}
    private static final Map<String, Map<String, String[]>> BOUND = new HashMap<>();   // uid -> channel id -> card
    private static final List<Map<String, Object>> LOGS = new ArrayList<>();           // rebind history
    private static final List<String[]> TEAM = new ArrayList<>();                      // members
    private static final Map<String, String> ORDERS = new HashMap<>();                  // grade order_sn -> uid
    private static final String[] TIMES = {"", "全部会员", "今日新增", "本周新增", "本月新增"};
    private static final int[] DAYS = {0, Integer.MAX_VALUE, 1, 7, 30};

    private MineApi() {}

    static void register(Map<String, Handler> r) {
        seed = StubServer.seed("mine");
        SETTLE.clear();
        BOUND.clear();
        LOGS.clear();
        TEAM.clear();
        ORDERS.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settle").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            String[] card = {o.get("bank_name").getAsString(), o.get("acc_no").getAsString()};
            SETTLE.put(e.getKey(), card);
            Map<String, String[]> bound = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : o.getAsJsonObject("bound").entrySet())
                bound.put(c.getKey(), StubServer.GSON.fromJson(c.getValue(), String[].class));
            BOUND.put(e.getKey(), bound);
        }
        for (JsonElement e : seed.getAsJsonArray("team")) TEAM.add(StubServer.GSON.fromJson(e, String[].class));
        r.put("specialview/ucenter_youyouquan", req -> index2(req, false));
        r.put("specialview/uctcom", req -> index2(req, true));
        r.put("user/user_edit", MineApi::userEdit);
        r.put("public/aboutus", req -> seed.get("about"));
        r.put("public/ystk", req -> seed.get("ystk"));
        r.put("public/version", req -> seed.get("version"));
        r.put("public/set_pay_pwd", MineApi::setPayPwd);
        r.put("public/edit_pay_pwd", MineApi::editPayPwd);
        r.put("public/forget_pay_pwd_sms", req -> { req.params().put("phone", req.user().phone); return UserApi.sendSms(req); });
        r.put("public/forget_pay_pwd", MineApi::forgetPayPwd);
        r.put("user/customer_service", req -> seed.get("service"));
        r.put("user/user_settle", req -> card(SETTLE.get(req.user().id)));
        r.put("user/user_settle_edit", MineApi::settleEdit);
        r.put("channel/bind_channel_list", MineApi::channels);
        r.put("channel/bind_log", MineApi::bindLog);
        r.put("channelpay/rebind", MineApi::rebind);
        r.put("recharge/index", MineApi::grades);
        r.put("recharge/gift", MineApi::gift);
        r.put("recharge/order", MineApi::order);
        r.put("recharge/pay", MineApi::pay);
        r.put("user/teamcount", MineApi::teamCount);
        r.put("user/team", req -> members(req.user().id, req));
        r.put("user/subteam", MineApi::subteam);
    }

    // ---- user centre, details ----
    private static Object index2(Req req, boolean expiredNeedsLogin) {
        User u = req.userOrNull();
        if (u == null && expiredNeedsLogin && req.param("token") != null)
            throw new ApiError(ApiError.NEED_LOGIN, "登录已失效，请重新登录");
        Map<String, Object> top = new LinkedHashMap<>();
        top.put("nickname", u == null ? "未登录" : u.nickname);
        top.put("headimgurl", u == null ? "" : u.headimgurl);
        top.put("level", u == null ? "" : u.level);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("top", top);
        m.put("lid", u == null ? 0 : lid(u.level));
        m.put("grid", seed.getAsJsonObject("index2").get("grid"));
        m.put("list", seed.getAsJsonObject("index2").get("list"));
        return m;
    }

    private static Object userEdit(Req req) {
        User u = req.user();
        String name = req.must("nickname");
        if (name.length() > 16) throw ApiError.fail("昵称不能超过16个字");
        u.nickname = name;
        req.msg("修改成功");
        return null;
    }

    // ---- withdraw password ----
    private static Object setPayPwd(Req req) {
        User u = req.user();
        if (u.pay_password != null) throw ApiError.fail("已设置过提现密码，请修改");
        u.pay_password = UserApi.password(req.must("pay_pwd"));
        req.msg("提现密码设置成功");
        return null;
    }

    private static Object editPayPwd(Req req) {
        User u = req.user();
        if (u.pay_password == null) throw new ApiError(404001, "请先设置提现密码");
        if (!u.pay_password.equalsIgnoreCase(req.must("old_pay_pwd"))) throw ApiError.fail("原提现密码错误");
        u.pay_password = UserApi.password(req.must("new_pay_pwd"));
        req.msg("提现密码修改成功");
        return null;
    }

    private static Object forgetPayPwd(Req req) {
        User u = req.user();
        String pwd = UserApi.password(req.must("pay_pwd"));
        UserApi.useCode(u.phone, req.must("code"));
        u.pay_password = pwd;
        req.msg("提现密码已重置");
        return null;
    }

    // ---- settlement account ----
    private static User approved(Req req) {
        User u = req.user();
        if (!"1".equals(u.auth_status)) throw new ApiError(ApiError.NEED_APPROVE, "请先完成实名认证");
        return u;
    }

    private static Map<String, Object> card(String[] c) {
        if (c == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bank_name", c[0]);
        m.put("acc_no", c[1].length() < 8 ? c[1] : c[1].substring(0, 4) + " **** **** " + c[1].substring(c[1].length() - 4));
        return m;
    }

    private static Object settleEdit(Req req) {
        User u = approved(req);
        String bank = req.must("bank_name"), acc = req.must("acc_no").replace(" ", "");
        if (!acc.matches("\\d{12,19}")) throw ApiError.fail("银行卡号格式错误");
        SETTLE.put(u.id, new String[]{bank, acc});
        req.msg("结算卡已保存");
        return null;
    }

    private static Map<String, String[]> bound(User u) {
        Map<String, String[]> b = BOUND.get(u.id);
        if (b == null) BOUND.put(u.id, b = new LinkedHashMap<>());
        return b;
    }

    private static String channelName(String id) {
        JsonElement name = seed.getAsJsonObject("channels").get(id);
        if (name == null) throw ApiError.fail("渠道不存在");
        return name.getAsString();
    }

    private static Object channels(Req req) {
        User u = approved(req);
        String[] settle = SETTLE.get(u.id);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String[]> e : bound(u).entrySet()) {
            Map<String, Object> m = card(e.getValue());
            m.put("id", e.getKey());
            m.put("channel_name", channelName(e.getKey()));
            m.put("status", settle != null && settle[1].equals(e.getValue()[1]) ? "已是结算卡" : "待变更");
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bank", card(settle));
        m.put("list", list);
        return m;
    }

    private static Object bindLog(Req req) {
        User u = approved(req);
        String channel = req.must("channel_id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> log : LOGS)
            if (u.id.equals(log.get("uid")) && channel.equals(log.get("channel_id"))) out.add(log);
        return out;
    }

    private static Object rebind(Req req) {
        User u = approved(req);
        String channel = req.must("channel_id");
        String[] settle = SETTLE.get(u.id);
        if (settle == null) throw ApiError.fail("请先设置结算卡");
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String[]> e : bound(u).entrySet())
            if ((channel.equals("all") || channel.equals(e.getKey())) && !settle[1].equals(e.getValue()[1])) ids.add(e.getKey());
        if (ids.isEmpty()) {
            if (!channel.equals("all")) channelName(channel);
            throw ApiError.fail("已是当前结算卡，无需变更");
        }
        for (String id : ids) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("uid", u.id);
            log.put("channel_id", id);
            log.put("channel_name", channelName(id));
            log.put("old_acc_no", card(bound(u).get(id)).get("acc_no"));
            log.putAll(card(settle));
            log.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            LOGS.add(log);
            bound(u).put(id, settle.clone());
        }
        req.msg("变更成功");
        return null;
    }

    // ---- grade upgrade ----
    private static int lid(String level) {
        for (JsonElement e : seed.getAsJsonArray("grades"))
            if (e.getAsJsonObject().get("title").getAsString().equals(level)) return e.getAsJsonObject().get("lid").getAsInt();
        return 0;
    }

    /** The grade with this id that is above the user's, or ApiError. */
    private static JsonObject grade(User u, String id) {
        for (JsonElement e : seed.getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("id").getAsString().equals(id)) continue;
            if (g.get("lid").getAsInt() >= lid(u.level)) throw ApiError.fail("您已是该等级或更高等级");
            return g;
        }
        throw ApiError.fail("等级不存在");
    }

    private static Object grades(Req req) {
        User u = req.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("grades"))
            if (e.getAsJsonObject().get("lid").getAsInt() < lid(u.level)) out.add(e);
        return out;
    }

    private static Object gift(Req req) {
        User u = req.user();
        JsonObject g = grade(u, req.must("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", g.get("title"));
        m.put("price", g.get("price"));
        Object address = MallApi.defaultAddress(u.id);
        m.put("address", address == null ? new JsonObject() : address);
        m.put("gift", gifts(g));
        return m;
    }

    /** The gifts offered with this grade. */
    private static JsonArray gifts(JsonObject g) {
        JsonElement gifts = seed.getAsJsonObject("gifts").get(g.get("id").getAsString());
        return gifts == null ? new JsonArray() : gifts.getAsJsonArray();
    }

    private static Object order(Req req) {
        User u = req.user();
        JsonObject g = grade(u, req.must("id"));
        Object a = MallApi.defaultAddress(u.id);
        if (a == null || !StubServer.GSON.toJsonTree(a).getAsJsonObject().get("usad_id").getAsString().equals(req.must("usad_id")))
            throw ApiError.fail("收货地址不存在");
        boolean gift = false;
        for (JsonElement e : gifts(g))
            gift |= e.getAsJsonObject().get("gf_id").getAsString().equals(req.must("gf_id"));
        if (!gift) throw ApiError.fail("礼包不存在");
        String sn = "R" + System.currentTimeMillis() + ORDERS.size();
        ORDERS.put(sn, u.id);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_sn", sn);
        o.put("pay_amount", g.get("price").getAsString());
        o.put("order_name", "升级" + g.get("title").getAsString());
        o.put("payway", "wxpay,alipay");
        return o;
    }

    /** Payment is a billing service that is not here: the answer is always "not paid". */
    private static Object pay(Req req) {
        User u = req.user();
        String sn = req.must("order_sn");
        if (!u.id.equals(ORDERS.get(sn))) throw ApiError.fail("订单不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_sn", sn);
        m.put("pay_status", "0");
        req.msg("支付未完成");
        return m;
    }

    // ---- team ----
    private static int time(Req req) {
        int t = req.intParam("timetype", 1);
        return t < 1 || t >= TIMES.length ? 1 : t;
    }

    private static List<String[]> team(String uid, int time, String gradeTitle) {
        List<String[]> out = new ArrayList<>();
        for (String[] m : TEAM)
            if (m[3].equals(uid) && Integer.parseInt(m[4]) < DAYS[time] && (gradeTitle == null || gradeTitle.equals(m[2]))) out.add(m);
        return out;
    }

    private static Map<String, Object> count(String role, String name, int total, int time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("role", role);
        m.put("level_name", name);
        m.put("total_count", total);
        m.put("timetype", time);
        return m;
    }

    private static Object teamCount(Req req) {
        User u = req.user();
        int time = time(req);
        List<Object> out = new ArrayList<>();
        for (int t = 1; t < TIMES.length; t++)
            if (t == time || time == 1) out.add(count("-1", TIMES[t], team(u.id, t, null).size(), t));
        for (JsonElement e : seed.getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            out.add(count(g.get("id").getAsString(), g.get("title").getAsString(), team(u.id, time, g.get("title").getAsString()).size(), time));
        }
        return out;
    }

    private static Object members(String uid, Req req) {
        String role = req.param("role", "-1"), title = null;
        for (JsonElement e : seed.getAsJsonArray("grades"))
            if (e.getAsJsonObject().get("id").getAsString().equals(role)) title = e.getAsJsonObject().get("title").getAsString();
        if (!role.equals("-1") && title == null) throw ApiError.fail("等级不存在");
        List<String[]> all = team(uid, time(req), title);
        all.sort(Comparator.comparingInt(m -> Integer.parseInt(m[4])));
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> list = new ArrayList<>();
        for (String[] m : all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", m[0]);
            row.put("nickname", m[1]);
            row.put("level_name", m[2]);
            row.put("headimgurl", StubServer.img("avatar" + m[0]));
            row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000 - Long.parseLong(m[4]) * 86400 - 60));
            row.put("team_count", team(m[0], 1, null).size());
            list.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total_count", all.size());
        out.put("list", list);
        return out;
    }

    private static Object subteam(Req req) {
        User u = req.user();
        String uid = req.must("uid");
        for (String[] m : TEAM) {
            if (!m[0].equals(uid)) continue;
            for (String p = m[3]; p != null; p = parent(p))
                if (p.equals(u.id)) return members(uid, req);
        }
        throw ApiError.fail("该会员不在您的团队中");
    }

    private static String parent(String uid) {
        for (String[] m : TEAM) if (m[0].equals(uid)) return m[3];
        return null;
    }
}
