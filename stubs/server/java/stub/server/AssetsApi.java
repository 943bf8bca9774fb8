// Part of the server stand-in for tests (start: see StubServer). The user's houses, cars and industries.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Asset endpoints (assets/assetList, assets/addAssetInfo, Assets/deleteAssetInfo), state seeded from
 * data/assets.json: {@code assets}, each with a type (1 house, 2 car, 3 industry) and an owner
 * (phone_id). A house is added with the image_ids that file/upload (MallApi) gave its two
 * certificates, and lists them as those images' urls.
 */
public final class AssetsApi {
    private static final String[][] REQUIRED = {
            {"license", "fixedly_license", "village_name", "village_address", "buy_date"},
            {"plate_number", "model_number", "buy_date"},
            {"name", "position", "iscontrol", "desc"}};
    private static final List<JsonObject> ASSETS = new ArrayList<>();
    private static int nextId;

    private AssetsApi() {}

    static void register(Map<String, Handler> r) {
        ASSETS.clear();
        nextId = 0;
        for (JsonElement e : StubServer.seed("assets").getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"license", "fixedly_license"})
                if (a.has(k)) a.addProperty(k, StubServer.img(a.get(k).getAsString()));
            ASSETS.add(a);
            nextId = Math.max(nextId, a.get("id").getAsInt());
        }
        r.put("assets/assetlist", AssetsApi::list);
        r.put("assets/addassetinfo", AssetsApi::add);
        r.put("assets/deleteassetinfo", AssetsApi::delete);
    }

    private static Object list(Req req) {
        String uid = req.user().id;
        int type = type(req);
        List<JsonObject> out = new ArrayList<>();
        for (int i = ASSETS.size() - 1; i >= 0; i--) { // newest first
            JsonObject a = ASSETS.get(i);
            if (a.get("type").getAsInt() != type || !uid.equals(a.get("phone_id").getAsString())) continue;
            JsonObject o = a.deepCopy();
            o.remove("type");
            out.add(o);
        }
        return out;
    }

    private static Object add(Req req) {
        User u = req.user();
        int type = type(req);
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("id", String.valueOf(++nextId));
        a.addProperty("phone_id", u.id);
        for (String k : REQUIRED[type - 1]) a.addProperty(k, req.must(k));
        if (type == 1) for (String k : new String[]{"license", "fixedly_license"})
            a.addProperty(k, StubServer.img("upload" + a.get(k).getAsString()));
        if (type == 3 && !a.get("iscontrol").getAsString().matches("[01]")) throw ApiError.fail("请选择是否控股");
        if (a.has("buy_date") && !a.get("buy_date").getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) throw ApiError.fail("购买日期格式错误");
        a.addProperty("status", "1");
        a.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        ASSETS.add(a);
        req.msg("添加成功");
        return null;
    }

    private static Object delete(Req req) {
        String uid = req.user().id;
        int type = type(req);
        String id = req.must("id");
        boolean removed = ASSETS.removeIf(a -> a.get("type").getAsInt() == type
                && a.get("id").getAsString().equals(id) && uid.equals(a.get("phone_id").getAsString()));
        if (!removed) throw ApiError.fail("记录不存在");
        req.msg("删除成功");
        return null;
    }

    private static int type(Req req) {
        int type = req.intParam("type", 0);
        if (type < 1 || type > 3) throw ApiError.fail("资产类型错误");
        return type;
    }
}
