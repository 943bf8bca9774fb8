// Part of the server stand-in for tests (start: see StubServer). Home page, goods list and search, messages.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Index area, state seeded from data/index.json: {@code home} (swipes, nav, blocks whose content
 * lists goods ids or links, price_display), {@code goods_banner}, {@code messages} (read state kept
 * per user id). Goods (dbgd_* fields, sold_num, cate, activity_id) are the mall's: {@link MallApi#catalogue()}.
 * Pages hold 10 items.
 */
public final class IndexApi {
    static final int PAGE = 10;
    private static JsonObject home;
    private static final List<JsonObject> MESSAGES = new ArrayList<>();
    private static final Map<String, Set<String>> READ = new HashMap<>(); // user id -> read message ids
    private static JsonArray goodsBanner;

    private IndexApi() {}

    static void register(Map<String, Handler> r) {
        JsonObject seed = StubServer.seed("index");
        home = seed.getAsJsonObject("home");
        goodsBanner = seed.getAsJsonArray("goods_banner");
        MESSAGES.clear();
        for (JsonElement e : seed.getAsJsonArray("messages")) MESSAGES.add(e.getAsJsonObject());
        READ.clear();
        r.put("mall/index", req -> index());
        r.put("mall/index_goods", IndexApi::indexGoods);
        r.put("goods/more_new", IndexApi::moreNew);
        r.put("msgmanage/msg_list", IndexApi::msgList);
        r.put("msgmanage/unread", req -> unread(req.user()));
    }

    // ---- home ----
    private static Object index() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("price_display", home.get("price_display").getAsString());
        List<Map<String, Object>> swipes = new ArrayList<>(), nav = new ArrayList<>(), blocks = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("swipes")) swipes.add(withImage(e.getAsJsonObject(), "tbimage"));
        for (JsonElement e : home.getAsJsonArray("nav")) nav.add(withImage(e.getAsJsonObject(), "icon"));
        for (JsonElement e : home.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            Map<String, Object> block = new LinkedHashMap<>();
            for (String k : b.keySet()) if (!k.equals("content")) block.put(k, b.get(k));
            List<Map<String, Object>> content = new ArrayList<>();
            for (JsonElement c : b.getAsJsonArray("content")) {
                if (c.isJsonObject()) {
                    content.add(withImage(c.getAsJsonObject(), "tbimage"));
                    continue;
                }
                JsonObject g = MallApi.goods(c.getAsString());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("link_type", 1);
                item.put("link_url", g.get("dbgd_id").getAsString());
                item.put("tbimage", g.get("dbgd_tbimage").getAsString());
                item.put("goods_name", g.get("dbgd_name").getAsString());
                item.put("goods_price", g.get("dbgd_price").getAsString());
                item.put("goods_old_price", g.get("dbgd_old_price").getAsString());
                content.add(item);
            }
            block.put("content", content);
            blocks.add(block);
        }
        m.put("swipes", swipes);
        m.put("nav", nav);
        m.put("blocks", blocks);
        return m;
    }

    /** Recommended goods: the whole catalogue, best sellers first. */
    private static Object indexGoods(Req req) {
        List<JsonObject> list = new ArrayList<>(MallApi.catalogue());
        list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sold_num").getAsInt()).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : page(list, req.intParam("page", 1))) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("goods_id", g.get("dbgd_id").getAsString());
            f.put("dbgd_type", g.get("dbgd_type").getAsInt());
            f.put("goods_tbimage", g.get("dbgd_tbimage").getAsString());
            f.put("goods_name", g.get("dbgd_name").getAsString());
            f.put("goods_price", g.get("dbgd_price").getAsString());
            out.add(f);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("price_display", home.get("price_display").getAsString());
        m.put("goods_list", out);
        return m;
    }

    /**
     * Goods list: keyword (in the name), cate and activity_id filter; field 1 catalogue order,
     * 2 sales, 3 price; sort 1 ascending, 2 descending.
     */
    private static Object moreNew(Req req) {
        String keyword = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        String cate = req.param("cate", ""), activity = req.param("activity_id", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : MallApi.catalogue()) {
            if (!g.get("dbgd_name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!cate.isEmpty() && !cate.equals(g.get("cate").getAsString())) continue;
            if (!activity.isEmpty() && !(g.has("activity_id") && activity.equals(g.get("activity_id").getAsString()))) continue;
            list.add(g);
        }
        String key = req.intParam("field", 1) == 2 ? "sold_num" : req.intParam("field", 1) == 3 ? "dbgd_price" : "dbgd_id";
        Comparator<JsonObject> by = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
        list.sort(req.intParam("sort", 1) == 2 ? by.reversed() : by);
        List<Map<String, Object>> glist = new ArrayList<>();
        for (JsonObject g : page(list, req.intParam("page", 1))) {
            Map<String, Object> s = new LinkedHashMap<>();
            for (String k : new String[]{"dbgd_id", "dbgd_type", "dbgd_name", "dbgd_tbimage", "dbgd_price", "sold_num"}) s.put(k, g.get(k));
            glist.add(s);
        }
        List<String> banner = new ArrayList<>();
        for (JsonElement e : goodsBanner) banner.add(StubServer.img(e.getAsString()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("glist", glist);
        m.put("banner", banner);
        return m;
    }

    // ---- messages ----
    /** The user's messages, newest first; the page returned is marked read. */
    private static Object msgList(Req req) {
        User u = req.user();
        Set<String> read = READ.computeIfAbsent(u.id, k -> new HashSet<>());
        List<JsonObject> list = new ArrayList<>(MESSAGES);
        Collections.reverse(list);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject msg : page(list, req.intParam("page", 1))) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : msg.keySet()) m.put(k, msg.get(k).getAsString());
            m.put("is_read", read.contains(msg.get("id").getAsString()) ? "1" : "0");
            out.add(m);
        }
        for (Map<String, Object> m : out) read.add((String) m.get("id"));
        return out;
    }

    private static int unread(User u) {
        Set<String> read = READ.getOrDefault(u.id, Collections.emptySet());
        int n = 0;
        for (JsonObject msg : MESSAGES) if (!read.contains(msg.get("id").getAsString())) n++;
        return n;
    }

    // ---- helpers ----
    private static Map<String, Object> withImage(JsonObject o, String imageKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : o.keySet()) m.put(k, k.equals(imageKey) ? StubServer.img(o.get(k).getAsString()) : o.get(k));
        return m;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(page - 1, 0) * PAGE;
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(from + PAGE, list.size()));
    }
}
