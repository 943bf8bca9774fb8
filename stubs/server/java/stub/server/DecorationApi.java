// Part of the server stand-in for tests (start: see StubServer). Decoration orders and their plans ("我的家装").
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Decoration endpoints (guanjia/...), state seeded from data/decoration.json: {@code orders}, each
 * owned by a user (phone_id) with an optional plan of {@code spaces}. A plan waiting for
 * confirmation (status "1") takes one ordered space (planOrder); confirming that space (planConfirm)
 * moves the order to "2" (已确认).
 */
public final class DecorationApi {
    private static final String[] FIELDS = {"from_id", "user_name", "user_phone", "user_address", "create_time",
            "goods_type", "title", "status", "remark", "charge_user_id", "charge_user_phone"};
    private static final Map<String, JsonObject> ORDERS = new LinkedHashMap<>(); // by from_id

    private DecorationApi() {}

    static void register(Map<String, Handler> r) {
        ORDERS.clear();
        for (JsonElement e : StubServer.seed("decoration").getAsJsonArray("orders"))
            ORDERS.put(e.getAsJsonObject().get("from_id").getAsString(), e.getAsJsonObject().deepCopy());
        r.put("guanjia/getbrandbook", DecorationApi::brandBook);
        r.put("guanjia/getplaninfo", req -> plan(order(req), null));
        r.put("guanjia/getplandtails", DecorationApi::planDetails);
        r.put("guanjia/planorder", DecorationApi::planOrder);
        r.put("guanjia/planconfirm", DecorationApi::planConfirm);
    }

    private static Object brandBook(Req req) {
        String uid = req.user().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : ORDERS.values()) {
            if (!uid.equals(o.get("phone_id").getAsString())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String f : FIELDS) m.put(f, o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : null);
            out.add(m);
        }
        out.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("create_time")), Long.parseLong((String) a.get("create_time"))));
        return out;
    }

    /** The plan of the order: every space, or only the one with this id. */
    private static Object plan(JsonObject o, Integer onlySpace) {
        List<Map<String, Object>> spaces = new ArrayList<>();
        for (JsonElement e : spaces(o)) {
            JsonObject s = e.getAsJsonObject();
            if (onlySpace != null && s.get("space_id").getAsInt() != onlySpace) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("space_name", s.get("space_name").getAsString());
            m.put("space_label", s.get("space_label").getAsString());
            m.put("space_id", s.get("space_id").getAsInt());
            m.put("space_plan_first_img", imgs(s, "plan").get(0));
            m.put("space_hydropower_first_img", imgs(s, "hydropower").get(0));
            m.put("space_space_first_img", imgs(s, "space").get(0));
            spaces.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("from_id", o.get("from_id").getAsString());
        m.put("from_type", "1");
        m.put("space_imgs_array", spaces);
        return m;
    }

    private static Object planDetails(Req req) {
        JsonObject s = space(order(req), req.must("plan_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("space_plan_img_arr", imgs(s, "plan"));
        m.put("space_hydropower_img_arr", imgs(s, "hydropower"));
        m.put("space_space_img_arr", imgs(s, "space"));
        return m;
    }

    private static Object planOrder(Req req) {
        JsonObject o = waiting(order(req));
        o.addProperty("ordered_space", space(o, req.must("space_id")).get("space_id").getAsInt());
        req.msg("已提交方案");
        return null;
    }

    private static Object planConfirm(Req req) {
        JsonObject o = waiting(order(req));
        int id = space(o, req.must("space_id")).get("space_id").getAsInt();
        if (!o.has("ordered_space") || o.get("ordered_space").getAsInt() != id) throw ApiError.fail("请先提交该方案");
        o.addProperty("status", "2");
        req.msg("方案已确认");
        return plan(o, id);
    }

    // ---- checks ----
    /** The logged-in user's order named by from_id (from_type 1: a decoration order). */
    private static JsonObject order(Req req) {
        String uid = req.user().id;
        JsonObject o = ORDERS.get(req.must("from_id"));
        if (o == null || !uid.equals(o.get("phone_id").getAsString()) || !"1".equals(req.must("from_type")))
            throw ApiError.fail("订单不存在");
        return o;
    }

    private static JsonObject waiting(JsonObject o) {
        if (!"1".equals(o.get("status").getAsString())) throw ApiError.fail("该订单不在待确认状态");
        return o;
    }

    private static JsonArray spaces(JsonObject o) {
        if (!o.has("spaces")) throw ApiError.fail("方案设计中");
        return o.getAsJsonArray("spaces");
    }

    private static JsonObject space(JsonObject o, String id) {
        for (JsonElement e : spaces(o))
            if (e.getAsJsonObject().get("space_id").getAsString().equals(id)) return e.getAsJsonObject();
        throw ApiError.fail("空间不存在");
    }

    private static List<String> imgs(JsonObject s, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(key)) out.add(StubServer.img(e.getAsString()));
        return out;
    }
}
