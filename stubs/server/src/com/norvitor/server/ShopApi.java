// Stand-in backend: home, categories, goods lists and search, goods detail, SKU, promotions, collect/follow, cart.
package com.norvitor.server;

import static com.norvitor.server.BackendServer.err;
import static com.norvitor.server.BackendServer.ok;
import static com.norvitor.server.BackendServer.route;
import static com.norvitor.server.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods ids are strings, category ids ints. A SKU is the comma-joined option keys, one per spec group,
 * stored in spec-group order; each combination has its own price and stock. Promotions (groupbuy,
 * secondkill, limitbuy, haitao, newperson) are rows that name a goods and a price; brandbuy is a
 * discount over a set of goods.
 */
final class ShopApi {

    static final List<String> KINDS = Arrays.asList("groupbuy", "secondkill", "limitbuy", "haitao", "newperson");

    private ShopApi() {
    }

    static void routes() {
        route("/api/index/index", q -> {
            for (String k : Arrays.asList("banner", "company", "company_team", "advertisement", "column")) {
                if (!config().has(k)) {
                    throw err("首页数据未配置: " + k);
                }
            }
            List<JsonObject> top = sorted(rows("goods"), "xl");
            List<JsonObject> cates = new ArrayList<>();
            for (JsonObject c : rows("categories")) {
                cates.add(o("id", c.get("id"), "name", s(c, "name"), "image", s(c, "image")));
            }
            return ok("获取成功", o("banner", config().get("banner"), "company", config().get("company"),
                    "company_team", config().get("company_team"), "advertisement", config().get("advertisement"),
                    "goods", items(top.subList(0, Math.min(6, top.size()))), "goodcate", cates, "column", config().get("column")));
        });
        route("/api/index/goodscate", q -> ok("获取成功", all("categories")));
        route("/api/goods/getlist", q -> {
            List<JsonObject> list = where("goods", g -> inCate(g, q.p("id")));
            return ok("获取成功", items(sorted(list, q.p("type"))));
        });
        route("/api/goods/index", q -> {
            List<JsonObject> list = where("goods", g -> inCate(g, q.p("id")));
            String t = q.p("type");
            if (t.equals("1")) {
                list.sort(Comparator.comparingInt((JsonObject g) -> i(g, "id")).reversed());
            } else if (t.equals("3")) {
                list = new ArrayList<>(where("goods", g -> stock(g) > 0 && stock(g) <= 30));
                list.sort(Comparator.comparingInt(ShopApi::stock));
            } else {
                list = sorted(list, t.equals("2") ? "xl" : t);
            }
            return ok("获取成功", items(list));
        });
        route("/api/Index/search", q -> {
            String key = q.any("val", "name", "keyword").toLowerCase();
            if (key.isEmpty()) {
                throw err("请输入搜索内容");
            }
            return ok("获取成功", list(items(where("goods", g -> s(g, "name").toLowerCase().contains(key)))));
        });
        route("/api/goods/getsku", q -> {
            JsonObject sk = sku(goods(q.p("id")), q.p("sku"));
            return ok("获取成功", o("codevalue", s(sk, "codevalue"), "skuprice", d(sk, "price"), "skustock", i(sk, "stock")));
        });
        route("/api/goods/dateils", detail("normal"));
        route("/api/Assemble/dateils", detail("groupbuy"));
        route("/api/Spike/spikedeateils", detail("secondkill"));
        route("/api/Flashsale/flashsaledeateils", detail("limitbuy"));
        route("/api/Haitao/haitaodateils", detail("haitao"));
        route("/api/Brandbuy/brandbuydateils", detail("brandbuy"));
        route("/api/Newpeople/newpeopledateils", detail("newperson"));
        promotionLists();
        route("/api/Goods/share", q -> {
            JsonObject g = goods(q.p("id"));
            return ok("获取成功", o("title", s(g, "name"), "content", "仅售￥" + money(d(g, "price")) + "，快来看看吧",
                    "image", s(g, "image"), "url", "/share/goods/" + s(g, "id")));
        });
        collections();
        cart();
    }

    private static void promotionLists() {
        route("/api/Assemble/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : rows("groupbuy")) {
                JsonObject g = goods(s(p, "goodsid"));
                int joined = 0;
                for (JsonObject gr : where("groups", "promoid", s(p, "id"))) {
                    joined += arr(gr, "members").size();
                }
                list.add(o("id", s(g, "id"), "goodsname", s(g, "name"), "rnumber", joined, "goodsprice", d(g, "price"),
                        "peoplenumber", i(p, "peoplenumber"), "assprice", d(p, "price"), "goodsimage", s(g, "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Spike/index", q -> {
            List<JsonObject> slots = new ArrayList<>();
            for (JsonObject p : rows("secondkill")) {
                JsonObject slot = null;
                for (JsonObject x : slots) {
                    slot = s(x, "showtime").equals(s(p, "showtime")) ? x : slot;
                }
                if (slot == null) {
                    slot = o("showtime", s(p, "showtime"), "ggimage", s(p, "image"), "splist", new JsonArray(), "toplist", new JsonArray());
                    slots.add(slot);
                }
                JsonObject g = goods(s(p, "goodsid"));
                arr(slot, "splist").add(o("id", s(g, "id"), "goodsname", s(g, "name"), "goodsprice", d(g, "price"),
                        "spprice", d(p, "price"), "goodsimage", s(g, "image")));
                if (arr(slot, "toplist").size() < 3) {
                    arr(slot, "toplist").add(o("id", s(g, "id"), "spprice", d(p, "price"), "goodsimage", s(g, "image")));
                }
            }
            slots.sort(Comparator.comparing(x -> s(x, "showtime")));
            return ok("获取成功", list(slots));
        });
        route("/api/Flashsale/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> re = new ArrayList<>();
            for (JsonObject p : where("limitbuy", p -> secs(s(p, "endtime")) > nowSecs())) {
                JsonObject g = goods(s(p, "goodsid"));
                list.add(o("id", s(g, "id"), "goodsname", s(g, "name"), "sold", OrderApi.sold("limitbuy", s(p, "id")),
                        "payprice", d(g, "price"), "price", d(p, "price"), "goodsimage", s(g, "image")));
                re.add(o("id", s(g, "id"), "price", d(p, "price"), "goodsimage", s(g, "image")));
            }
            return ok("获取成功", o("list", list, "relist", re.subList(0, Math.min(3, re.size()))));
        });
        route("/api/Haitao/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : rows("haitao")) {
                JsonObject g = goods(s(p, "goodsid"));
                list.add(o("id", s(g, "id"), "goodsname", s(g, "name"), "goodsprice", d(g, "price"),
                        "htprice", d(p, "price"), "goodsimage", s(g, "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Newpeople/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : rows("newperson")) {
                JsonObject g = goods(s(p, "goodsid"));
                list.add(o("id", s(g, "id"), "goodsname", s(g, "name"), "goodsprice", d(g, "price"),
                        "newprice", d(p, "price"), "goodsimage", s(g, "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Brandbuy/index", q -> {
            List<JsonObject> brands = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject b : rows("brandbuy")) {
                List<JsonObject> gl = new ArrayList<>();
                for (JsonElement id : arr(b, "goods")) {
                    JsonObject g = goods(id.getAsString());
                    all.add(g);
                    gl.add(o("goodsid", s(g, "id"), "goodsprice", m(d(g, "price") * d(b, "discount")), "goodsimage", s(g, "image")));
                }
                brands.add(o("id", s(b, "id"), "image", s(b, "image"), "goodslist", gl));
            }
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject g : sorted(all, "xl").subList(0, Math.min(3, all.size()))) {
                top.add(o("id", s(g, "id"), "price", m(d(g, "price") * d(brandOf(g), "discount")), "image", s(g, "image")));
            }
            long left = Math.max(0, secs(s(config(), "brandend")) - nowSecs());
            return ok("获取成功", o("list", brands, "yutime", (int) Math.min(left, Integer.MAX_VALUE), "toplist", top,
                    "advertisement", config().get("brandad")));
        });
    }

    /** Collected goods, followed goods and collected notes of the signed-in user. */
    private static void collections() {
        route("/api/Goodapi/collection", q -> toggle(q, "collects", "收藏成功", "已取消收藏"));
        route("/api/Goodapi/follow", q -> toggle(q, "goodsfollows", "关注成功", "已取消关注"));
        route("/api/User/collection", q -> {
            JsonObject u = q.auth();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject c : where("collects", "userid", s(u, "id"))) {
                JsonObject g = goods(s(c, "goodsid"));
                goods.add(o("id", s(c, "id"), "goodsid", s(g, "id"), "name", s(g, "name"),
                        "originalprice", d(g, "originalprice"), "price", d(g, "price"), "image", s(g, "image")));
            }
            List<JsonObject> notes = new ArrayList<>();
            for (JsonObject c : where("notecollects", "userid", s(u, "id"))) {
                JsonObject n = find("notes", "id", s(c, "noteid"));
                if (n != null) {
                    notes.add(o("id", s(c, "id"), "noteid", s(n, "id"), "name", s(n, "name"),
                            "image", CommunityApi.cover(n), "nickname", s(find("users", "id", s(n, "userid")), "nickname")));
                }
            }
            return ok("获取成功", o("goodslist", goods, "sqlist", notes));
        });
        route("/api/User/deletecollection", q -> delete(q, "collects"));
        route("/api/User/deletexindecollection", q -> delete(q, "notecollects"));
        route("/api/User/follow", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : where("goodsfollows", "userid", s(u, "id"))) {
                JsonObject g = goods(s(c, "goodsid"));
                list.add(o("id", s(c, "id"), "goodsid", s(g, "id"), "name", s(g, "name"),
                        "originalprice", d(g, "originalprice"), "price", d(g, "price"), "image", s(g, "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/User/deletefollow", q -> delete(q, "goodsfollows"));
    }

    private static void cart() {
        route("/api/Goodapi/addcart", q -> {
            JsonObject u = q.auth();
            JsonObject g = goods(q.p("id"));
            String kind = cartKind(q.p("type"));
            String typeid = kind.equals("normal") ? "0" : q.p("typeid");
            if (!kind.equals("normal")) {
                JsonObject p = promo(kind, typeid);
                if (!s(p, "goodsid").equals(s(g, "id"))) {
                    throw err("活动商品不存在");
                }
            }
            JsonObject sk = sku(g, q.p("sku"));
            int n = OrderApi.count(q.p("number"));
            JsonObject row = null;
            for (JsonObject r : where("carts", "userid", s(u, "id"))) {
                if (s(r, "goodsid").equals(s(g, "id")) && s(r, "sku").equals(s(sk, "key"))
                        && cartKind(s(r, "type")).equals(kind) && s(r, "typeid").equals(typeid)) {
                    row = r;
                }
            }
            int total = n + (row == null ? 0 : i(row, "number"));
            if (total > 1 && (kind.equals("secondkill") || kind.equals("limitbuy"))) {
                throw err("此商品限购一件哦~");
            }
            if (total > i(sk, "stock")) {
                throw err("库存不足");
            }
            if (row == null) {
                insert("carts", o("id", nextId(), "userid", s(u, "id"), "goodsid", s(g, "id"), "sku", s(sk, "key"),
                        "type", q.p("type").isEmpty() ? "0" : q.p("type"), "typeid", typeid, "number", total));
            } else {
                row.addProperty("number", total);
            }
            return ok("加入购物车成功", null);
        });
        route("/api/Cart/index", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : where("carts", "userid", s(u, "id"))) {
                JsonObject g = goods(s(r, "goodsid"));
                JsonObject sk = sku(g, s(r, "sku"));
                list.add(0, o("id", s(r, "id"), "goodsid", s(g, "id"), "name", s(g, "name"), "image", s(g, "image"),
                        "price", price(cartKind(s(r, "type")), s(r, "typeid"), g, sk), "number", i(r, "number"),
                        "skulist", s(sk, "codevalue")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/cart/cartskustock", q -> {
            JsonObject r = mine("carts", q.p("id"), q.auth(), "购物车商品不存在");
            int n = i(r, "number");
            if (q.p("type").equals("1")) {
                if (n <= 1) {
                    throw err("商品数量不能少于1件");
                }
                n--;
            } else if (q.p("type").equals("2")) {
                if (n + 1 > i(sku(goods(s(r, "goodsid")), s(r, "sku")), "stock")) {
                    throw err("库存不足");
                }
                n++;
            } else {
                throw err("参数错误");
            }
            r.addProperty("number", n);
            return ok("修改成功", null);
        });
        route("/api/cart/deletecart", q -> delete(q, "carts"));
    }

    // ---- shared goods helpers ----

    static JsonObject goods(String id) {
        return need("goods", id, "商品不存在");
    }

    /** Total stock: the sum over the SKU combinations. */
    static int stock(JsonObject g) {
        int n = 0;
        for (String k : obj(g, "skus").keySet()) {
            n += i(obj(obj(g, "skus"), k), "stock");
        }
        return n;
    }

    /** The chosen combination: {key, codevalue, price, stock}; fails unless one option per spec group is given. */
    static JsonObject sku(JsonObject g, String sku) {
        JsonArray groups = arr(g, "skulist");
        List<String> keys = sku.isEmpty() ? new ArrayList<>() : Arrays.asList(sku.replace(" ", "").split("[,;]"));
        List<String> chosen = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int n = 0; n < groups.size(); n++) {
            for (JsonObject opt : objects(arr(groups.get(n).getAsJsonObject(), "chlist"))) {
                if (keys.contains(s(opt, "key"))) {
                    chosen.add(s(opt, "key"));
                    names.add(s(opt, "name"));
                }
            }
            if (chosen.size() != n + 1) {
                throw err("请选择商品规格");
            }
        }
        if (keys.size() != chosen.size()) {
            throw err("请选择商品规格");
        }
        String key = String.join(",", chosen);
        JsonObject e = obj(obj(g, "skus"), key);
        if (e == null) {
            throw err("该规格暂不可售");
        }
        return o("key", key, "codevalue", String.join(",", names), "price", d(e, "price"), "stock", i(e, "stock"));
    }

    /** Adds delta to the stock of one combination. */
    static void addStock(JsonObject g, String key, int delta) {
        JsonObject e = obj(obj(g, "skus"), key);
        e.addProperty("stock", i(e, "stock") + delta);
    }

    /** The unit price of a goods+SKU under a promotion kind. */
    static double price(String kind, String promoid, JsonObject g, JsonObject sk) {
        if (kind.equals("normal")) {
            return d(sk, "price");
        } else if (kind.equals("brandbuy")) {
            return m(d(sk, "price") * d(brandOf(g), "discount"));
        }
        return d(promo(kind, promoid), "price");
    }

    /** A promotion row by its id; limit-buy rows end at their endtime. */
    static JsonObject promo(String kind, String id) {
        JsonObject p = id.isEmpty() ? null : find(kind, "id", id);
        if (p == null) {
            throw err("活动不存在");
        }
        if (kind.equals("limitbuy") && secs(s(p, "endtime")) <= nowSecs()) {
            throw err("活动已结束");
        }
        return p;
    }

    static JsonObject brandOf(JsonObject g) {
        for (JsonObject b : rows("brandbuy")) {
            for (JsonElement id : arr(b, "goods")) {
                if (id.getAsString().equals(s(g, "id"))) {
                    return b;
                }
            }
        }
        throw err("该商品不在品牌特卖中");
    }

    static String cartKind(String type) {
        switch (type) {
            case "":
            case "0":
                return "normal";
            case "3":
                return "limitbuy";
            case "4":
                return "newperson";
            case "5":
                return "haitao";
            case "6":
                return "secondkill";
            default:
                throw err("参数错误");
        }
    }

    private static BackendServer.Handler detail(String kind) {
        return q -> {
            JsonObject u = q.user();
            String id = q.p("id");
            JsonObject p = null;
            JsonObject g;
            if (KINDS.contains(kind)) {
                for (JsonObject x : rows(kind)) {
                    p = p == null && (s(x, "id").equals(id) || s(x, "goodsid").equals(id)) ? x : p;
                }
                p = promo(kind, p == null ? "" : s(p, "id"));
                g = goods(s(p, "goodsid"));
            } else {
                g = goods(id);
            }
            g.addProperty("views", i(g, "views") + 1);
            List<JsonObject> images = new ArrayList<>();
            for (JsonElement e : arr(g, "imagelist")) {
                images.add(o("image", e.getAsString()));
            }
            boolean coll = u != null && !where("collects", c -> s(c, "userid").equals(s(u, "id"))
                    && s(c, "goodsid").equals(s(g, "id"))).isEmpty();
            JsonObject list = o("id", s(g, "id"), "name", s(g, "name"), "price", d(g, "price"),
                    "originalprice", d(g, "originalprice"), "image", s(g, "image"), "stock", stock(g), "sales", i(g, "sales"),
                    "coll", coll ? 1 : 0, "video", g.get("video"), "imagelist", images, "details", s(g, "details"),
                    "skulist", arr(g, "skulist"));
            switch (kind) {
                case "groupbuy":
                    list.addProperty("assprice", d(p, "price"));
                    list.addProperty("peoplenumber", i(p, "peoplenumber"));
                    list.addProperty("assembleid", s(p, "id"));
                    break;
                case "secondkill":
                    list.addProperty("spprice", d(p, "price"));
                    list.addProperty("spikeid", s(p, "id"));
                    break;
                case "limitbuy":
                    list.addProperty("payprice", d(p, "price"));
                    list.addProperty("endtime", (int) Math.min(Integer.MAX_VALUE, secs(s(p, "endtime")) - nowSecs()));
                    list.addProperty("flashsaleid", s(p, "id"));
                    break;
                case "haitao":
                    list.addProperty("price", d(p, "price"));
                    list.addProperty("haitaoid", s(p, "id"));
                    break;
                case "newperson":
                    list.addProperty("price", d(p, "price"));
                    list.addProperty("newpeopleid", s(p, "id"));
                    break;
                case "brandbuy":
                    list.addProperty("price", m(d(g, "price") * d(brandOf(g), "discount")));
                    break;
                default:
            }
            List<JsonObject> evaluate = new ArrayList<>();
            for (JsonObject e : where("evaluations", "goodsid", s(g, "id"))) {
                JsonObject w = find("users", "id", s(e, "userid"));
                evaluate.add(0, o("nickname", s(w, "nickname"), "center", s(e, "center"), "head", s(w, "head"),
                        "img", s(e, "img"), "create_time", s(e, "create_time")));
            }
            JsonObject ex = obj(config(), "express");
            return ok("获取成功", o("list", list, "deliver", config().get("deliver"),
                    "expressname", s(ex, "name") + " 运费￥" + money(d(ex, "cost")) + "，满" + money(d(config(), "freeship")) + "包邮",
                    "evaluatecount", evaluate.size(), "evaluate", evaluate));
        };
    }

    private static boolean inCate(JsonObject g, String id) {
        if (id.isEmpty() || id.equals("0")) {
            return true;
        }
        if (s(g, "cate").equals(id)) {
            return true;
        }
        for (JsonObject top : rows("categories")) {
            if (s(top, "id").equals(id)) {
                for (JsonObject ch : objects(arr(top, "chlist"))) {
                    for (JsonObject cc : objects(arr(ch, "cchlist"))) {
                        if (s(cc, "id").equals(s(g, "cate"))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** xl = sales, jgs/jgx = price up/down, rqs/rqx = popularity up/down; anything else keeps the seed order. */
    static List<JsonObject> sorted(List<JsonObject> list, String type) {
        List<JsonObject> out = new ArrayList<>(list);
        Comparator<JsonObject> by;
        switch (type) {
            case "xl":
                by = Comparator.comparingInt((JsonObject g) -> i(g, "sales")).reversed();
                break;
            case "jgs":
                by = Comparator.comparingDouble(g -> d(g, "price"));
                break;
            case "jgx":
                by = Comparator.comparingDouble((JsonObject g) -> d(g, "price")).reversed();
                break;
            case "rqs":
                by = Comparator.comparingInt(g -> i(g, "views"));
                break;
            case "rqx":
                by = Comparator.comparingInt((JsonObject g) -> i(g, "views")).reversed();
                break;
            default:
                return out;
        }
        out.sort(by);
        return out;
    }

    /** The list shape that every goods grid reads: {id, name, price, purchase, image}. */
    static List<JsonObject> items(List<JsonObject> goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) {
            list.add(o("id", s(g, "id"), "name", s(g, "name"), "price", d(g, "price"), "purchase", i(g, "sales"),
                    "image", s(g, "image")));
        }
        return list;
    }

    /** Adds or removes the user's row for goods id: code "1" when added, "2" when removed. */
    private static JsonObject toggle(Req q, String table, String on, String off) {
        JsonObject u = q.auth();
        JsonObject g = goods(q.p("id"));
        int n = remove(table, r -> s(r, "userid").equals(s(u, "id")) && s(r, "goodsid").equals(s(g, "id")));
        if (n > 0) {
            return o("code", "2", "msg", off);
        }
        insert(table, o("id", nextId(), "userid", s(u, "id"), "goodsid", s(g, "id")));
        return ok(on, null);
    }

    /** Removes the user's rows whose ids are in the comma-joined "id". */
    static JsonObject delete(Req q, String table) {
        JsonObject u = q.auth();
        Set<String> ids = new HashSet<>(Arrays.asList(q.p("id").split(",")));
        int n = remove(table, r -> s(r, "userid").equals(s(u, "id")) && ids.contains(s(r, "id")));
        if (n == 0) {
            throw err("请选择要删除的内容");
        }
        return ok("删除成功", null);
    }
}
