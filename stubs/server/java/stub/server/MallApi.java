// Part of the server stand-in for tests (start: see StubServer). Mall: goods, cart, orders, pay (always unpaid), addresses, collections, comments, uploads.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Mall endpoints, state seeded from data/mall.json: {@code goods} (InfoGoodsDetail.GoodsBean fields
 * plus company_id, and cate and activity_id for IndexApi's lists; SKU stock changes with orders),
 * {@code companies}, {@code comments} (by goods id), {@code addresses} (by user id). Cart, collections, addresses, orders and comments are kept per user.
 * Order status: "0" to pay, "1" to ship, "2" to receive, "3" to review, "4" done, "-1" cancelled.
 * Pay is a billing service outside this program: order/pay (and MineApi's recharge/pay) always answer unpaid;
 * nothing here sets an order paid (only test code does, from src/test).
 */
public final class MallApi {
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "已完成"};
    private static final Map<String, JsonObject> GOODS = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> COMMENTS = new HashMap<>();  // goods id -> newest first
    private static final Map<String, List<String>> COLLECT = new HashMap<>();       // user id -> goods ids, newest first
    private static final Map<String, List<Cart>> CARTS = new HashMap<>();
    private static final Map<String, List<Address>> ADDRESSES = new HashMap<>();
    static final List<Order> ORDERS = new ArrayList<>();                            // newest first
    private static final Map<String, String> UPLOADS = new HashMap<>();             // image id -> url
    private static JsonObject config, companies;
    private static int nextId;

    private MallApi() {}

    /** A cart row. */
    static class Cart {
        String cart_id, goods_id, sku_id;
        int quantity;
    }

    /** A shipping address, as the app's InfoAddress. */
    public static class Address {
        public String usad_id, usad_surename, usad_phone, usad_area, usad_address, is_default = "0";
    }

    /** An order; tests may change {@link #status} under StubServer.class. */
    public static class Order {
        public String order_id, order_sn, status = "0", user_id, total_amount;
        List<Map<String, Object>> goods;
    }

    static void register(Map<String, Handler> r) {
        JsonObject seed = StubServer.seed("mall");
        config = seed.getAsJsonObject("config");
        companies = seed.getAsJsonObject("companies");
        GOODS.clear(); COMMENTS.clear(); COLLECT.clear(); CARTS.clear(); ADDRESSES.clear(); ORDERS.clear(); UPLOADS.clear();
        nextId = 1;
        for (JsonElement e : seed.getAsJsonArray("goods")) GOODS.put(str(e.getAsJsonObject(), "dbgd_id"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : e.getValue().getAsJsonArray()) list.add(c.getAsJsonObject());
            COMMENTS.put(e.getKey(), list);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("addresses").entrySet())
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                Address address = StubServer.GSON.fromJson(a, Address.class);
                address.usad_id = id();
                addresses(e.getKey()).add(address);
                defaultTo(e.getKey(), addresses(e.getKey()).get(0));
            }

        r.put("goods/detail", MallApi::detail);
        r.put("goods/comment", req -> page(req, comments(goods(req.must("goods_id"))), 10));
        r.put("collection/goods", MallApi::collect);
        r.put("collection/index", req -> {
            List<Object> out = new ArrayList<>();
            for (String id : collected(req.user())) out.add(brief(GOODS.get(id)));
            return page(req, out, 10);
        });
        r.put("cart/index", MallApi::cartIndex);
        r.put("cart/add", MallApi::cartAdd);
        r.put("cart/delete", req -> { carts(req.user()).remove(cart(req.user(), req.must("cart_id"))); req.msg("删除成功"); return null; });
        r.put("cart/save_cart_edit", MallApi::cartEdit);
        r.put("cart/fav_goods", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject g : GOODS.values()) out.add(brief(g));
            return page(req, out, config.get("fav_page_size").getAsInt());
        });
        r.put("order/build", MallApi::build);
        r.put("order/confirm", MallApi::confirm);
        r.put("order/index", MallApi::orderIndex);
        r.put("order/pay", req -> {
            Order o = orderBy(req.user(), req.must("order_sn"), true);
            if (!"0".equals(o.status)) throw ApiError.fail("订单状态已改变");
            return unpaid(req, o.order_sn);
        });
        r.put("order/cancel", req -> orderStep(req, "0", "-1", "订单已取消", "当前订单不能取消"));
        r.put("order/receive", req -> orderStep(req, "2", "3", "已确认收货", "当前订单不能确认收货"));
        r.put("order/delete", req -> {
            Order o = orderBy(req.user(), req.must("order_id"), false);
            if (!Arrays.asList("3", "4", "-1").contains(o.status)) throw ApiError.fail("当前订单不能删除");
            ORDERS.remove(o);
            req.msg("订单已删除");
            return null;
        });
        r.put("order/comment", MallApi::orderComment);
        r.put("address/index", req -> addresses(req.user().id));
        r.put("address/add", req -> {
            List<Address> list = addresses(req.user().id);
            Address a = fill(new Address(), req);
            a.usad_id = id();
            list.add(a);
            if (list.size() == 1) defaultTo(req.user().id, a);
            req.msg("添加成功");
            return null;
        });
        r.put("address/edit", req -> { fill(address(req), req); req.msg("修改成功"); return null; });
        r.put("address/delete", req -> {
            Address a = address(req);
            List<Address> list = addresses(req.user().id);
            list.remove(a);
            if ("1".equals(a.is_default) && !list.isEmpty()) defaultTo(req.user().id, list.get(0));
            req.msg("删除成功");
            return null;
        });
        r.put("address/set_default", req -> { defaultTo(req.user().id, address(req)); req.msg("设置成功"); return null; });
        r.put("mall/mallcenter", req -> {
            User u = req.user();
            Address a = defaultAddress(u.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("headimgurl", u.headimgurl);
            m.put("nickname", u.nickname);
            m.put("address", a == null ? "暂无收货地址" : a.usad_area + " " + a.usad_address);
            return m;
        });
        r.put("file/upload", req -> {
            req.user();
            byte[] bytes = req.file("file");
            if (bytes == null || bytes.length == 0) throw ApiError.fail("请选择图片");
            String id = id();
            StubServer.putImage("upload" + id, bytes);
            UPLOADS.put(id, StubServer.img("upload" + id));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image_id", id);
            m.put("image_url", UPLOADS.get(id));
            req.msg("上传成功");
            return m;
        });
    }

    // ---- for other areas ----
    /** Every goods, in catalogue order (the home page and goods list show these). */
    static Collection<JsonObject> catalogue() {
        return GOODS.values();
    }

    /** The user's default shipping address, or null. */
    static Address defaultAddress(String userId) {
        for (Address a : addresses(userId)) if ("1".equals(a.is_default)) return a;
        return null;
    }

    // ---- goods ----
    private static Object detail(Req req) {
        JsonObject g = goods(req.must("gid"));
        User u = req.userOrNull();
        g.addProperty("view_count", g.get("view_count").getAsInt() + 1);
        JsonObject out = g.deepCopy();
        String companyId = str(out, "company_id");
        out.remove("company_id");
        out.addProperty("is_follow", u != null && collected(u).contains(str(g, "dbgd_id")) ? 1 : 0);
        out.addProperty("comment_num", String.valueOf(comments(g).size()));
        JsonObject company = companies.getAsJsonObject(companyId).deepCopy();
        company.addProperty("is_follow", 0);
        int cartNum = 0;
        if (u != null) for (Cart c : carts(u)) cartNum += c.quantity;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods", out);
        m.put("company", company);
        m.put("cart_num", cartNum);
        m.put("comment_list", comments(g).subList(0, Math.min(2, comments(g).size())));
        return m;
    }

    private static Object collect(Req req) {
        User u = req.user();
        JsonObject g = goods(req.must("goods_id"));
        String id = str(g, "dbgd_id");
        List<String> list = collected(u);
        boolean add = "1".equals(req.must("type"));
        if (add == list.contains(id)) throw ApiError.fail(add ? "已收藏过该商品" : "没有收藏该商品");
        if (add) list.add(0, id);
        else list.remove(id);
        g.addProperty("collect_count", String.valueOf(Integer.parseInt(str(g, "collect_count")) + (add ? 1 : -1)));
        req.msg(add ? "收藏成功" : "已取消收藏");
        return null;
    }

    static JsonObject goods(String id) {
        JsonObject g = GOODS.get(id);
        if (g == null) throw ApiError.fail("商品不存在");
        return g;
    }

    private static JsonObject sku(JsonObject g, String skuId) {
        for (JsonElement e : g.getAsJsonArray("sku"))
            if (str(e.getAsJsonObject(), "sku_id").equals(skuId)) return e.getAsJsonObject();
        throw ApiError.fail("请选择商品规格");
    }

    /** "颜色:红色 尺码:S": each spec's value found in the SKU's key_val. */
    private static String specStr(JsonObject g, JsonObject sku) {
        StringBuilder b = new StringBuilder();
        for (JsonElement s : g.getAsJsonArray("spec_text"))
            for (JsonElement v : s.getAsJsonObject().getAsJsonArray("values"))
                if (str(sku, "key_val").contains(str(v.getAsJsonObject(), "spec_val_text")))
                    b.append(b.length() == 0 ? "" : " ").append(str(s.getAsJsonObject(), "spec_name")).append(':')
                            .append(str(v.getAsJsonObject(), "spec_val_text"));
        return b.toString();
    }

    private static Map<String, Object> brief(JsonObject g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", str(g, "dbgd_id"));
        m.put("dbgd_type", str(g, "dbgd_type"));
        m.put("dbgd_name", str(g, "dbgd_name"));
        m.put("dbgd_tbimage", str(g, "dbgd_tbimage"));
        m.put("dbgd_price", str(g, "dbgd_price"));
        return m;
    }

    private static List<JsonObject> comments(JsonObject g) {
        return COMMENTS.computeIfAbsent(str(g, "dbgd_id"), k -> new ArrayList<>());
    }

    // ---- cart ----
    private static Object cartIndex(Req req) {
        List<Object> out = new ArrayList<>();
        for (Cart c : carts(req.user())) {
            JsonObject g = GOODS.get(c.goods_id), sku = sku(g, c.sku_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cart_id", c.cart_id);
            m.put("good_id", c.goods_id);
            m.put("sku_id", c.sku_id);
            m.put("goods_name", str(g, "dbgd_name"));
            m.put("goods_image", str(sku, "skupic"));
            m.put("spec_str", specStr(g, sku));
            m.put("price", str(sku, "price"));
            m.put("quantity", c.quantity);
            m.put("status", g.get("goods_grounding").getAsInt() == 1 && stock(sku) > 0 ? "1" : "0");
            out.add(m);
        }
        return req.intParam("page", 1) > 1 ? new ArrayList<>() : out; // the whole cart is page 1
    }

    private static Object cartAdd(Req req) {
        User u = req.user();
        JsonObject g = goods(req.must("goods_id")), sku = sku(g, req.param("sku_id", ""));
        int quantity = quantity(req.must("quantity"));
        Cart row = null;
        for (Cart c : carts(u)) if (c.sku_id.equals(str(sku, "sku_id"))) row = c;
        if ((row == null ? 0 : row.quantity) + quantity > stock(sku)) throw ApiError.fail("库存不足");
        if (row == null) {
            row = new Cart();
            row.cart_id = id();
            row.goods_id = str(g, "dbgd_id");
            row.sku_id = str(sku, "sku_id");
            carts(u).add(0, row);
        }
        row.quantity += quantity;
        req.msg("加入购物车成功");
        return null;
    }

    /** cart_list: JSON array of {sku_id, cart_id, quantity} (null slots and rows no longer in the cart are skipped). */
    private static Object cartEdit(Req req) {
        User u = req.user();
        Map<Cart, Integer> changes = new LinkedHashMap<>();
        for (JsonElement e : new JsonParser().parse(req.must("cart_list")).getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            for (Cart c : carts(u))
                if (c.cart_id.equals(str(e.getAsJsonObject(), "cart_id"))) {
                    int q = quantity(str(e.getAsJsonObject(), "quantity"));
                    if (q > stock(sku(GOODS.get(c.goods_id), c.sku_id))) throw ApiError.fail("库存不足");
                    changes.put(c, q);
                }
        }
        for (Map.Entry<Cart, Integer> e : changes.entrySet()) e.getKey().quantity = e.getValue();
        req.msg("保存成功");
        return null;
    }

    private static Cart cart(User u, String cartId) {
        for (Cart c : carts(u)) if (c.cart_id.equals(cartId)) return c;
        throw ApiError.fail("购物车商品不存在");
    }

    // ---- orders ----
    /** The order's lines: from cart_ids ("a,b", empty parts skipped) or from goods_id + sku_id + quantity. */
    private static List<Map<String, Object>> lines(Req req, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        String cartIds = req.param("cart_ids", "");
        if (!cartIds.isEmpty()) {
            for (String id : cartIds.split(",")) if (!id.trim().isEmpty()) {
                Cart c = cart(u, id.trim());
                out.add(line(GOODS.get(c.goods_id), c.sku_id, c.quantity));
            }
        } else {
            out.add(line(goods(req.must("goods_id")), req.param("sku_id", ""), quantity(req.must("quantity"))));
        }
        if (out.isEmpty()) throw ApiError.fail("请选择商品");
        return out;
    }

    private static Map<String, Object> line(JsonObject g, String skuId, int quantity) {
        JsonObject sku = sku(g, skuId);
        if (g.get("goods_grounding").getAsInt() != 1) throw ApiError.fail("商品已下架");
        if (quantity > stock(sku)) throw ApiError.fail(str(g, "dbgd_name") + " 库存不足");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", str(g, "dbgd_id"));
        m.put("sku_id", skuId);
        m.put("goods_name", str(g, "dbgd_name"));
        m.put("goods_image", str(sku, "skupic"));
        m.put("spec_str", specStr(g, sku));
        m.put("price", str(sku, "price"));
        m.put("quantity", String.valueOf(quantity));
        return m;
    }

    private static String total(List<Map<String, Object>> lines) {
        long cents = 0;
        for (Map<String, Object> l : lines)
            cents += Math.round(Double.parseDouble((String) l.get("price")) * 100) * Integer.parseInt((String) l.get("quantity"));
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private static Object build(Req req) {
        User u = req.user();
        List<Map<String, Object>> lines = lines(req, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", defaultAddress(u.id));
        m.put("goods", lines);
        m.put("freight", "0.00");
        m.put("total_amount", total(lines));
        return m;
    }

    private static Object confirm(Req req) {
        User u = req.user();
        List<Map<String, Object>> lines = lines(req, u);
        String addressId = req.param("usad_id", "");
        if (addresses(u.id).stream().noneMatch(a -> a.usad_id.equals(addressId))) throw ApiError.fail("请选择收货地址");
        for (Map<String, Object> l : lines) stock(l, -1);
        if (!req.param("cart_ids", "").isEmpty())
            for (String id : req.param("cart_ids").split(",")) carts(u).removeIf(c -> c.cart_id.equals(id.trim()));
        Order o = new Order();
        o.order_id = id();
        o.order_sn = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%06d", Integer.parseInt(o.order_id));
        o.user_id = u.id;
        o.goods = lines;
        o.total_amount = total(lines);
        ORDERS.add(0, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.order_id);
        m.put("order_sn", o.order_sn);
        m.put("pay_amount", o.total_amount);
        m.put("order_name", lines.get(0).get("goods_name") + (lines.size() > 1 ? " 等" + lines.size() + "件商品" : ""));
        m.put("payway", config.get("payway").getAsString());
        req.msg("下单成功");
        return m;
    }

    private static Object orderIndex(Req req) {
        User u = req.user();
        String type = req.param("type", "0");
        List<Object> out = new ArrayList<>();
        for (Order o : ORDERS) {
            if (!o.user_id.equals(u.id) || !o.status.equals(type)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", o.order_id);
            m.put("order_sn", o.order_sn);
            m.put("status", o.status);
            m.put("status_text", "-1".equals(o.status) ? "已取消" : STATUS[Integer.parseInt(o.status)]);
            m.put("total_amount", o.total_amount);
            m.put("goods", o.goods);
            m.put("payway", config.get("payway").getAsString());
            out.add(m);
        }
        return page(req, out, 10);
    }

    /** The billing service's answer: never paid here. */
    private static Object unpaid(Req req, String orderSn) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_sn", orderSn);
        m.put("pay_status", "0");
        req.msg("支付未完成");
        return m;
    }

    private static Object orderStep(Req req, String from, String to, String msg, String refused) {
        Order o = orderBy(req.user(), req.must("order_id"), false);
        if (!from.equals(o.status)) throw ApiError.fail(refused);
        o.status = to;
        if ("-1".equals(to)) for (Map<String, Object> l : o.goods) stock(l, 1);
        req.msg(msg);
        return null;
    }

    /** comment_list: the app's PutOrderAppraise as JSON (three shop stars, isanonymous, comments[{goods_id, sku_id, content, star, imgs}]). */
    private static Object orderComment(Req req) {
        User u = req.user();
        Order o = orderBy(u, req.must("order_id"), false);
        if (!"3".equals(o.status)) throw ApiError.fail("当前订单不能评价");
        JsonObject put = new JsonParser().parse(req.must("comment_list")).getAsJsonObject();
        for (String key : new String[]{"describe_star", "logistics_star", "service_star"})
            if (!put.has(key) || put.get(key).getAsInt() < 1 || put.get(key).getAsInt() > 5) throw ApiError.fail("请对店铺进行评分");
        boolean anonymous = put.has("isanonymous") && put.get("isanonymous").getAsBoolean();
        List<Object[]> added = new ArrayList<>();
        for (JsonElement e : put.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> line = null;
            for (Map<String, Object> l : o.goods) if (l.get("goods_id").equals(str(c, "goods_id"))) line = l;
            if (line == null) throw ApiError.fail("订单中没有该商品");
            JsonArray images = new JsonArray();
            for (String id : str(c, "imgs").split(",")) if (!id.isEmpty()) {
                if (!UPLOADS.containsKey(id)) throw ApiError.fail("图片不存在");
                images.add(UPLOADS.get(id));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user_nickname", anonymous ? "匿名用户" : u.nickname);
            comment.addProperty("user_headimgurl", anonymous ? StubServer.img("anonymous") : u.headimgurl);
            comment.addProperty("gdc_contents", str(c, "content").trim().isEmpty() ? "此用户没有填写评价。" : str(c, "content"));
            comment.addProperty("gdc_reply", "");
            comment.addProperty("gdc_spec_str", (String) line.get("spec_str"));
            comment.addProperty("gdc_create_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
            comment.add("gdc_images", images);
            added.add(new Object[]{GOODS.get(str(c, "goods_id")), comment});
        }
        for (Object[] a : added) comments((JsonObject) a[0]).add(0, (JsonObject) a[1]);
        o.status = "4";
        req.msg("评价成功");
        return null;
    }

    private static Order orderBy(User u, String key, boolean bySn) {
        for (Order o : ORDERS)
            if (o.user_id.equals(u.id) && key.equals(bySn ? o.order_sn : o.order_id)) return o;
        throw ApiError.fail("订单不存在");
    }

    // ---- addresses ----
    private static Address address(Req req) {
        String id = req.must("usad_id");
        for (Address a : addresses(req.user().id)) if (a.usad_id.equals(id)) return a;
        throw ApiError.fail("地址不存在");
    }

    private static Address fill(Address a, Req req) {
        String name = req.must("usad_surename"), phone = req.must("usad_phone"), area = req.must("usad_area"), detail = req.must("usad_address");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("手机号格式错误");
        a.usad_surename = name;
        a.usad_phone = phone;
        a.usad_area = area;
        a.usad_address = detail;
        return a;
    }

    private static void defaultTo(String userId, Address chosen) {
        for (Address a : addresses(userId)) a.is_default = a == chosen ? "1" : "0";
    }

    // ---- helpers ----
    private static List<Address> addresses(String userId) { return ADDRESSES.computeIfAbsent(userId, k -> new ArrayList<>()); }
    private static List<Cart> carts(User u) { return CARTS.computeIfAbsent(u.id, k -> new ArrayList<>()); }
    private static List<String> collected(User u) { return COLLECT.computeIfAbsent(u.id, k -> new ArrayList<>()); }
    private static String id() { return String.valueOf(nextId++); }
    private static int stock(JsonObject sku) { return Integer.parseInt(str(sku, "stock")); }

    /** Moves a line's quantity out of (-1) or back into (1) its SKU's stock. */
    private static void stock(Map<String, Object> line, int sign) {
        JsonObject sku = sku(GOODS.get((String) line.get("goods_id")), (String) line.get("sku_id"));
        sku.addProperty("stock", String.valueOf(stock(sku) + sign * Integer.parseInt((String) line.get("quantity"))));
    }

    private static int quantity(String s) {
        try {
            int q = Integer.parseInt(s.trim());
            if (q >= 1) return q;
        } catch (NumberFormatException ignored) {
        }
        throw ApiError.fail("购买数量错误");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Page (param "page", from 1) of size items; TaobaoApi pages with it too. */
    static <T> List<T> page(Req req, List<T> all, int size) {
        int from = (Math.max(req.intParam("page", 1), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
