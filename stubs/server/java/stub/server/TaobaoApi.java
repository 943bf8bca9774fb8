// Part of the server stand-in for tests (start: see StubServer). Taobao mall and coupon goods, events, search, collections, share.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static stub.server.MallApi.page;
import static stub.server.MallApi.str;

/**
 * Taobao area, state seeded from data/taobao.json: {@code mall} (the mall tab: category, whose catid
 * is the catalogue's cate, nav, banner, activity; its goods are the mall catalogue's) and
 * {@code mike} (the coupon tab: category, banner, nav, top, lists of goods ids, coupon goods with
 * catid). Image fields hold names, served as StubServer.img URLs.
 * Lists are paged by {@code page_size}; catid 0 or none means every category. Collections are kept
 * per user.
 */
public final class TaobaoApi {
    private static final Map<String, Set<String>> COLLECTED = new HashMap<>(); // user id -> goods ids
    private static final Map<String, JsonObject> COUPONS = new LinkedHashMap<>(); // by goods_id
    private static JsonObject mall, mike;
    private static int pageSize;

    private TaobaoApi() {}

    static void register(Map<String, Handler> r) {
        JsonObject seed = StubServer.seed("taobao");
        pageSize = seed.get("page_size").getAsInt();
        mall = seed.getAsJsonObject("mall");
        mike = seed.getAsJsonObject("mike");
        images(mall);
        images(mike);
        COUPONS.clear();
        for (JsonElement e : mike.getAsJsonArray("goods")) COUPONS.put(str(e.getAsJsonObject(), "goods_id"), e.getAsJsonObject());
        COLLECTED.clear();
        r.put("mall/newindex", req -> pick(mall, "category", "nav", "banner", "activity"));
        r.put("mall/goods", req -> {
            // pairs: the row's field (InfoMallGoods), the catalogue's field
            String[] fields = {"goods_id", "dbgd_id", "goods_name", "dbgd_name", "goods_des", "ft_name",
                    "goods_price", "dbgd_price", "goods_sold", "sold_num", "goods_tbimage", "dbgd_tbimage"};
            List<Object> out = new ArrayList<>();
            for (JsonObject g : page(req, byCategory(MallApi.catalogue(), "cate", req), pageSize)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (int i = 0; i < fields.length; i += 2) m.put(fields[i], str(g, fields[i + 1]));
                out.add(m);
            }
            return out;
        });
        r.put("mike/index", req -> pick(mike, "category", "banner", "nav"));
        r.put("mike/goods", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("top", mike.get("top"));
            m.put("goods", rows(page(req, byCategory(COUPONS.values(), "catid", req), pageSize)));
            return m;
        });
        r.put("mike/lists", TaobaoApi::lists);
        r.put("mike/search", req -> {
            String keyword = req.must("keyword").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : COUPONS.values()) if (str(g, "goods_title").toLowerCase(Locale.ROOT).contains(keyword)) found.add(g);
            return rows(page(req, found, pageSize));
        });
        r.put("mikegoods/detail", req -> {
            JsonObject g = coupon(req);
            Map<String, Object> m = pick(g, "goods_title", "coupon_price", "goods_price", "goods_sales", "coupon_amount",
                    "coupon_start_time", "coupon_end_time", "description", "buy_url");
            m.put("img_cover_url", str(g, "img_url"));
            User u = req.userOrNull();
            m.put("collect", u != null && collected(u).contains(str(g, "goods_id")) ? "1" : "0");
            return m;
        });
        r.put("mikecollection/goods", req -> {
            User u = req.user();
            String id = str(coupon(req), "goods_id"), type = req.must("type");
            if (type.equals("1")) { collected(u).add(id); req.msg("收藏成功"); }
            else if (type.equals("2")) { collected(u).remove(id); req.msg("取消收藏"); }
            else throw ApiError.fail("type错误");
            return null;
        });
        r.put("mikegoods/share", req -> {
            JsonObject g = coupon(req);
            Map<String, Object> m = pick(g, "goods_title", "goods_price", "coupon_price", "coupon_amount", "buy_url", "goods_command");
            m.put("platform_type", "taobao");
            m.put("img_list_url", g.get("images"));
            return m;
        });
    }

    // ---- for tests ----
    /** The goods ids the user with this id has collected. */
    public static Set<String> collectedBy(String userId) {
        synchronized (StubServer.class) {
            return new HashSet<>(COLLECTED.getOrDefault(userId, Collections.<String>emptySet()));
        }
    }

    // ---- endpoints ----
    private static Object lists(Req req) {
        String id = req.must("listid");
        for (JsonElement e : mike.getAsJsonArray("lists")) {
            JsonObject list = e.getAsJsonObject();
            if (!str(list, "id").equals(id)) continue;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : list.getAsJsonArray("goods_ids")) if (COUPONS.containsKey(g.getAsString())) goods.add(COUPONS.get(g.getAsString()));
            Map<String, Object> m = pick(list, "title", "banners");
            m.put("goods", rows(page(req, goods, pageSize)));
            return m;
        }
        throw ApiError.fail("活动不存在");
    }

    private static JsonObject coupon(Req req) {
        JsonObject g = COUPONS.get(req.must("goods_id"));
        if (g == null) throw ApiError.fail("商品不存在");
        return g;
    }

    private static Set<String> collected(User u) {
        return COLLECTED.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    /** The list rows of coupon goods (InfoDiscountGoods.GoodsBean). */
    private static List<Object> rows(List<JsonObject> goods) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(pick(g, "goods_id", "goods_title", "img_url", "goods_price", "goods_sales", "coupon_price", "coupon_amount", "service_fee"));
        return out;
    }

    /** The goods whose category field (key) is the asked catid. */
    private static List<JsonObject> byCategory(Iterable<JsonObject> goods, String key, Req req) {
        String catid = req.param("catid", "0");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (catid.equals("0") || catid.equals(str(g, key))) out.add(g);
        }
        return out;
    }

    private static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) if (o.has(k)) m.put(k, o.get(k));
        return m;
    }

    /** Image names become URLs: img and images in place, a coupon's img as img_url. */
    private static void images(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) images(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(k);
            if (k.equals("img") && v.isJsonPrimitive()) o.addProperty(k, StubServer.img(v.getAsString()));
            else if (k.equals("images")) {
                JsonArray urls = new JsonArray();
                for (JsonElement x : v.getAsJsonArray()) urls.add(StubServer.img(x.getAsString()));
                o.add(k, urls);
            } else images(v);
        }
        if (o.has("goods_title") && o.has("img")) o.add("img_url", o.remove("img"));
    }
}
