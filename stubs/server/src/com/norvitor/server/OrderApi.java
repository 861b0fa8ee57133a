// Stand-in backend: checkout (pre-orders), addresses, stores, payment, orders, logistics, reviews, after-sale, group buys.
package com.norvitor.server;

import static com.norvitor.server.BackendServer.err;
import static com.norvitor.server.BackendServer.ok;
import static com.norvitor.server.BackendServer.route;
import static com.norvitor.server.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Cart checkout and buy-now make a pre-order (its id is the "order" in the reply) that holds exactly
 * the chosen items; a confirm view shows it, and submitting it makes an order in state 1.
 * Order states: 1 to pay, 2 to ship, 3 to receive, 4 cancelled, 5 to review, 6 done. Unpaid orders
 * are cancelled after config.payexpire seconds; open groups fail after config.groupexpire seconds.
 */
final class OrderApi {

    private static final String[] STATES = {"", "待付款", "待发货", "待收货", "已取消", "待评价", "已完成"};

    private OrderApi() {
    }

    static void routes() {
        route("/api/Goodapi/confirm", buyNow("normal"));
        route("/api/Assemble/assembleconfirm", buyNow("groupbuy"));
        route("/api/Spike/spikeconfirm", buyNow("secondkill"));
        route("/api/Flashsale/flashsaleconfirm", buyNow("limitbuy"));
        route("/api/Haitao/haitaoconfirm", buyNow("haitao"));
        route("/api/Brandbuy/brandbuyconfirm", buyNow("brandbuy"));
        route("/api/Newpeople/newpeopleconfirm", buyNow("newperson"));
        route("/api/cart/confirmcart", q -> {
            JsonObject u = q.auth();
            List<JsonObject> items = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (String id : q.need("id", "请先选择您要购买的商品").split(",")) {
                JsonObject r = mine("carts", id.trim(), u, "购物车商品不存在");
                JsonObject item = o("goodsid", s(r, "goodsid"), "sku", s(r, "sku"), "kind", ShopApi.cartKind(s(r, "type")),
                        "promoid", s(r, "typeid"), "number", i(r, "number"));
                check(item);
                items.add(item);
                ids.add(s(r, "id"));
            }
            JsonObject reply = ok("提交成功", null);
            reply.addProperty("order", pre(u, "cart", items, ids));
            return reply;
        });
        for (String p : new String[]{"/api/cart/confirmcartview", "/api/Goodapi/confirmview", "/api/Assemble/assembleconfirmview",
                "/api/Spike/spikeconfirmview", "/api/Flashsale/flashsaleconfirmview", "/api/Haitao/haitaoconfirmview",
                "/api/Brandbuy/brandbuyconfirmview", "/api/Newpeople/newpeopleconfirmview"}) {
            route(p, OrderApi::confirmView);
        }
        for (String p : new String[]{"/api/Order/cartindex", "/api/order/index", "/api/Assemble/assembleorder",
                "/api/Spike/spikeorder", "/api/Flashsale/flashsaleorder", "/api/Haitao/haitaoorder",
                "/api/Brandbuy/brandbuyorder", "/api/Newpeople/newpeopleorder"}) {
            route(p, OrderApi::submit);
        }
        addresses();
        route("/api/Goodapi/storelist", q -> ok("获取成功", all("stores")));
        payment();
        orders();
        afterSale();
        groupBuy();
    }

    // ---- checkout ----

    private static BackendServer.Handler buyNow(String kind) {
        return q -> {
            JsonObject u = q.auth();
            String id = q.p("id");
            String goodsid = s(ShopApi.KINDS.contains(kind) ? ShopApi.promo(kind, id) : ShopApi.goods(id),
                    ShopApi.KINDS.contains(kind) ? "goodsid" : "id");
            JsonObject item = o("goodsid", goodsid, "sku", q.p("sku"), "kind", kind,
                    "promoid", ShopApi.KINDS.contains(kind) ? id : "", "number", count(q.p("number")));
            item.addProperty("sku", check(item));
            if (kind.equals("newperson") && !where("orders", r -> s(r, "userid").equals(s(u, "id")) && i(r, "state") != 4).isEmpty()) {
                throw err("新人专享仅限首次下单的用户");
            }
            JsonObject reply = ok("提交成功", null);
            reply.addProperty("order", pre(u, kind, List.of(item), List.of()));
            return reply;
        };
    }

    /** Checks goods, SKU, limit and stock of an item; answers the SKU key. */
    private static String check(JsonObject item) {
        JsonObject g = ShopApi.goods(s(item, "goodsid"));
        JsonObject sk = ShopApi.sku(g, s(item, "sku"));
        String kind = s(item, "kind");
        if (!kind.equals("normal")) {
            ShopApi.price(kind, s(item, "promoid"), g, sk);
        }
        int n = i(item, "number");
        if (n > 1 && Arrays.asList("groupbuy", "secondkill", "limitbuy").contains(kind)) {
            throw err("此商品限购一件哦~");
        }
        if (n > i(sk, "stock")) {
            throw err(s(g, "name") + " 库存不足");
        }
        return s(sk, "key");
    }

    private static String pre(JsonObject u, String source, List<JsonObject> items, List<String> cartids) {
        String id = nextId();
        insert("preorders", o("id", id, "userid", s(u, "id"), "source", source, "items", items, "cartids", cartids,
                "create_time", now()));
        return id;
    }

    private static JsonObject confirmView(Req q) {
        JsonObject u = q.auth();
        JsonObject pre = mine("preorders", q.p("id"), u, "订单不存在或已提交");
        List<JsonObject> goods = new ArrayList<>();
        double total = 0;
        int count = 0;
        for (JsonObject item : objects(arr(pre, "items"))) {
            JsonObject g = ShopApi.goods(s(item, "goodsid"));
            JsonObject sk = ShopApi.sku(g, s(item, "sku"));
            double price = ShopApi.price(s(item, "kind"), s(item, "promoid"), g, sk);
            goods.add(o("goodsid", s(g, "id"), "name", s(g, "name"), "image", s(g, "image"), "sku", s(sk, "codevalue"),
                    "skuprice", price, "number", i(item, "number")));
            total += price * i(item, "number");
            count += i(item, "number");
        }
        double cost = freight(total);
        JsonObject ex = o("name", s(obj(config(), "express"), "name"), "cost", cost);
        JsonObject a = defaultAddress(u);
        return ok("获取成功", o("list", o("goodslist", goods, "price", m(total + cost), "count", count,
                "countprice", m(total), "expressarr", ex), "expressarr", ex, "address", a == null ? null : address(a)));
    }

    private static double freight(double total) {
        return total >= d(config(), "freeship") ? 0 : d(obj(config(), "express"), "cost");
    }

    /** Turns a pre-order into an order in state 1 and answers its id as top-level "id". */
    private static JsonObject submit(Req q) {
        JsonObject u = q.auth();
        JsonObject pre = mine("preorders", q.p("id"), u, "订单不存在或已提交");
        boolean self = q.p("is_express").equals("1");
        JsonObject to;
        String storeId = "0";
        if (self) {
            JsonObject st = find("stores", "id", q.need("store_id", "请选择自提门店"));
            if (st == null) {
                throw err("自提门店不存在");
            }
            storeId = s(st, "id");
            to = o("people", s(u, "nickname"), "phone", s(u, "phone"), "province", "", "city", "", "area", "",
                    "detailed", "到店自提：" + s(st, "name") + " " + s(st, "address"));
        } else {
            to = address(mine("addresses", q.need("addressid", "请选择收货地址"), u, "收货地址不存在"));
            to.remove("id");
            to.remove("isdefault");
            to.remove("image");
        }
        List<JsonObject> items = objects(arr(pre, "items"));
        int number = q.p("number").matches("\\d{1,4}") ? Integer.parseInt(q.p("number")) : 0;
        if (number > 0 && items.size() == 1) {
            items.get(0).addProperty("number", number);
        }
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject item : items) {
            String key = check(item);
            JsonObject g = ShopApi.goods(s(item, "goodsid"));
            JsonObject sk = ShopApi.sku(g, key);
            double price = ShopApi.price(s(item, "kind"), s(item, "promoid"), g, sk);
            rows.add(o("id", nextId(), "goodsid", s(g, "id"), "name", s(g, "name"), "image", s(g, "image"), "sku", key,
                    "skuvalue", s(sk, "codevalue"), "price", price, "number", i(item, "number"), "issh", 0));
            total += price * i(item, "number");
        }
        for (JsonObject r : rows) {
            ShopApi.addStock(ShopApi.goods(s(r, "goodsid")), s(r, "sku"), -i(r, "number"));
        }
        double cost = self ? 0 : freight(total);
        String id = nextId();
        String kind = s(items.get(0), "kind");
        insert("orders", o("id", id, "ordernumber", "NV" + now().replaceAll("\\D", "").substring(0, 8) + id,
                "userid", s(u, "id"), "state", 1, "evaluatestate", 0, "kind", kind, "promoid", s(items.get(0), "promoid"),
                "groupid", "", "rows", rows, "address", to, "is_express", self ? 1 : 0, "store_id", storeId,
                "goodstotal", m(total), "freight", cost, "actualamount", m(total + cost), "payway", "",
                "remark", q.any("remark", "remaind", "content"), "create_time", now(), "paytime", "", "expresstime", "",
                "signfortime", "", "com", "", "nu", ""));
        List<String> cartIds = new ArrayList<>();
        arr(pre, "cartids").forEach(e -> cartIds.add(e.getAsString()));
        remove("carts", r -> cartIds.contains(s(r, "id")));
        remove("preorders", r -> r == pre);
        JsonObject reply = ok("下单成功", null);
        reply.addProperty("id", id);
        return reply;
    }

    // ---- addresses ----

    private static void addresses() {
        route("/api/Address/addresslist", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : where("addresses", "userid", s(u, "id"))) {
                if (i(a, "isdefault") == 1) {
                    list.add(0, address(a));
                } else {
                    list.add(address(a));
                }
            }
            return ok("获取成功", list(list));
        });
        route("/api/Address/addddress", q -> {
            JsonObject u = q.auth();
            JsonObject a = insert("addresses", o("id", nextId(), "userid", s(u, "id"), "isdefault", 0));
            try {
                fill(a, q, true);
            } catch (BackendServer.Fail f) {
                remove("addresses", r -> r == a);
                throw f;
            }
            if (q.p("isdefault").equals("1") || where("addresses", "userid", s(u, "id")).size() == 1) {
                makeDefault(u, a);
            }
            return ok("添加成功", null);
        });
        route("/api/Address/edirddress", q -> {
            JsonObject u = q.auth();
            JsonObject a = mine("addresses", q.p("id"), u, "收货地址不存在");
            fill(a, q, false);
            if (q.p("isdefault").equals("1")) {
                makeDefault(u, a);
            } else if (q.p("isdefault").equals("0")) {
                a.addProperty("isdefault", 0);
            }
            return ok("修改成功", null);
        });
        route("/api/Address/deleteaddress", q -> {
            JsonObject u = q.auth();
            JsonObject a = mine("addresses", q.p("id"), u, "收货地址不存在");
            remove("addresses", r -> r == a);
            List<JsonObject> left = where("addresses", "userid", s(u, "id"));
            if (i(a, "isdefault") == 1 && !left.isEmpty()) {
                makeDefault(u, left.get(0));
            }
            return ok("删除成功", null);
        });
    }

    private static void fill(JsonObject a, Req q, boolean all) {
        String[][] fields = {{"people", "请填写收货人"}, {"phone", "请填写手机号"}, {"province", "请选择所在地区"},
                {"city", "请选择所在地区"}, {"area", "请选择所在地区"}, {"detailed", "请填写详细地址"}};
        for (String[] f : fields) {
            String v = q.p(f[0]);
            if (v.isEmpty() && all) {
                throw err(f[1]);
            }
            if (f[0].equals("phone") && !v.isEmpty() && !isMobile(v)) {
                throw err("手机号格式不正确");
            }
            if (!v.isEmpty()) {
                a.addProperty(f[0], v);
            }
        }
    }

    private static void makeDefault(JsonObject u, JsonObject a) {
        for (JsonObject x : where("addresses", "userid", s(u, "id"))) {
            x.addProperty("isdefault", x == a ? 1 : 0);
        }
    }

    static JsonObject defaultAddress(JsonObject u) {
        List<JsonObject> list = where("addresses", "userid", s(u, "id"));
        for (JsonObject a : list) {
            if (i(a, "isdefault") == 1) {
                return a;
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    static JsonObject address(JsonObject a) {
        return o("id", s(a, "id"), "people", s(a, "people"), "phone", s(a, "phone"), "province", s(a, "province"),
                "city", s(a, "city"), "area", s(a, "area"), "detailed", s(a, "detailed"), "isdefault", i(a, "isdefault"),
                "image", null);
    }

    // ---- payment ----

    private static void payment() {
        route("/api/order/orderpay", q -> {
            JsonObject u = q.auth();
            return s(u, "paypass").isEmpty() ? BackendServer.fail("0", "未设置支付密码") : ok("已设置支付密码", null);
        });
        route("/api/Order/paybalance", q -> {
            JsonObject u = q.auth();
            JsonObject order = order(u, q.p("id"));
            if (i(order, "state") != 1) {
                throw err("订单不是待付款状态");
            }
            if (s(u, "paypass").isEmpty()) {
                throw err("请先设置支付密码");
            }
            if (!s(u, "paypass").equals(q.p("pass"))) {
                throw err("支付密码错误");
            }
            double amount = d(order, "actualamount");
            if (d(u, "balance") < amount) {
                throw err("余额不足，请更换支付方式");
            }
            u.addProperty("balance", m(d(u, "balance") - amount));
            UserApi.ledger(u, "pay", "余额支付", "订单" + s(order, "ordernumber"), -amount);
            order.addProperty("state", 2);
            order.addProperty("paytime", now());
            order.addProperty("payway", "balance");
            for (JsonObject r : objects(arr(order, "rows"))) {
                JsonObject g = ShopApi.goods(s(r, "goodsid"));
                g.addProperty("sales", i(g, "sales") + i(r, "number"));
            }
            if (s(order, "kind").equals("groupbuy")) {
                joinGroup(u, order);
            }
            return ok("支付成功", null);
        });
        route("/api/Wx/appgetPayment", q -> {
            JsonObject order = order(q.auth(), q.p("orderid"));
            if (i(order, "state") != 1) {
                throw err("订单不是待付款状态");
            }
            return ok("已创建微信支付单，订单待支付", o("wxpay", wxpay("order-" + s(order, "id"))));
        });
        route("/api/Wx/appwxbalce", q -> {
            JsonObject u = q.auth();
            double amount = amount(q.p("moeny"));
            return ok("已创建微信支付单，待支付" + money(amount) + "元", o("wxpay", wxpay("recharge-" + s(u, "id"))));
        });
        route("/api/AliPay/alipay", q -> {
            JsonObject order = order(q.auth(), q.p("id"));
            if (i(order, "state") != 1) {
                throw err("订单不是待付款状态");
            }
            // The payinfo is fixed text with no sign parameter, unlike the order string that
            // Alipay's app payment takes, which must be signed; nothing here moves the order out
            // of state 1.
            JsonObject reply = ok("已创建支付宝支付单，订单待支付", o("payinfo", "app_id=stand-in&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + s(order, "ordernumber") + "&total_amount=" + money(d(order, "actualamount"))));
            reply.addProperty("status", "1");
            return reply;
        });
    }

    /** A WeChat pay request that no payment ever completes. */
    private static JsonObject wxpay(String what) {
        String id = nextId();
        // The appid and partnerid are fixed values, and the sign is the upper-case hex hash code
        // of the text; WeChat Pay instead requires a signature over the request fields made with
        // the merchant key.
        return o("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "wx" + id + "-" + what,
                "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(nowSecs()),
                "package", "Sign=WXPay", "sign", Integer.toHexString((what + id).hashCode()).toUpperCase());
    }

    // ---- orders ----

    private static void orders() {
        route("/api/Order/order", q -> {
            JsonObject u = q.auth();
            Map<String, Integer> tab = Map.of("1", 1, "2", 2, "3", 3, "4", 5);
            Integer want = tab.get(q.p("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : where("orders", "userid", s(u, "id"))) {
                if (want == null || i(r, "state") == want) {
                    list.add(0, brief(r));
                }
            }
            return ok("获取成功", list(list));
        });
        route("/api/Order/dateils", q -> {
            JsonObject r = order(q.auth(), q.p("id"));
            JsonObject a = obj(r, "address");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject x : objects(arr(r, "rows"))) {
                goods.add(o("id", s(x, "id"), "goodsid", s(x, "goodsid"), "ordernumber", s(r, "ordernumber"),
                        "name", s(x, "name"), "price", d(x, "price"), "number", i(x, "number"), "skuvalue", s(x, "skuvalue"),
                        "image", s(x, "image"), "issh", i(r, "state") == 1 || i(r, "state") == 4 ? 1 : i(x, "issh")));
            }
            long left = i(r, "state") == 1 ? secs(s(r, "create_time")) + i(config(), "payexpire") - nowSecs() : 0;
            return ok("获取成功", list(o("id", s(r, "id"), "ordernumber", s(r, "ordernumber"), "state", i(r, "state"),
                    "statevalue", STATES[i(r, "state")], "etime", (int) Math.max(left, 0), "create_time", s(r, "create_time"),
                    "paytime", s(r, "paytime"), "expresstime", s(r, "expresstime"), "signfortime", s(r, "signfortime"),
                    "people", s(a, "people"), "phone", s(a, "phone"), "province", s(a, "province"), "city", s(a, "city"),
                    "area", s(a, "area"), "detailed", s(a, "detailed"), "is_express", i(r, "is_express"),
                    "goodstotalsum", d(r, "goodstotal"), "freight", d(r, "freight"), "remark", s(r, "remark"),
                    "totalsum", m(d(r, "goodstotal") + d(r, "freight")), "actualamount", d(r, "actualamount"),
                    "goodslist", goods)));
        });
        route("/api/Order/ordercancel", q -> cancel(q));
        route("/api/Assemble/assemblecancel", q -> cancel(q));
        route("/api/Order/confirmorder", q -> {
            JsonObject u = q.auth();
            JsonObject r = order(u, q.p("id"));
            if (i(r, "state") != 3) {
                throw err("订单不是待收货状态");
            }
            r.addProperty("state", 5);
            r.addProperty("signfortime", now());
            JsonArray rate = config().getAsJsonArray("commission");
            JsonObject up = find("users", "id", s(u, "inviter"));
            for (int n = 0; n < rate.size() && up != null; n++) {
                double c = m(d(r, "goodstotal") * rate.get(n).getAsDouble());
                up.addProperty("commission", m(d(up, "commission") + c));
                UserApi.ledger(up, "commission", "团队佣金", s(u, "nickname") + "的订单" + s(r, "ordernumber"), c);
                up = find("users", "id", s(up, "inviter"));
            }
            return ok("确认收货成功", null);
        });
        route("/api/order/express", q -> {
            JsonObject r = order(q.auth(), q.p("id"));
            int st = i(r, "state");
            if (s(r, "nu").isEmpty() || st == 1 || st == 2 || st == 4) {
                return ok("暂无物流信息", o("com", "", "nu", "", "data", new JsonArray()));
            }
            JsonObject a = obj(r, "address");
            List<JsonObject> steps = new ArrayList<>();
            long sent = secs(s(r, "expresstime"));
            steps.add(o("context", "【" + s(obj(config(), "deliver"), "city") + "】快件已揽收", "time", s(r, "expresstime")));
            if (nowSecs() > sent + 6 * 3600 || st >= 5) {
                steps.add(0, o("context", "快件已到达【" + s(a, "city") + "】，正在派送", "time", time(sent + 6 * 3600)));
            }
            if (st >= 5) {
                steps.add(0, o("context", "已签收，签收人：" + s(a, "people"), "time", s(r, "signfortime")));
            }
            return ok("查询成功", o("com", s(r, "com"), "nu", s(r, "nu"), "data", steps));
        });
        route("/api/Order/evaluateview", q -> {
            JsonObject r = order(q.auth(), q.p("id"));
            reviewable(r);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject x : objects(arr(r, "rows"))) {
                goods.add(o("id", s(x, "id"), "goodsid", s(x, "goodsid"), "name", s(x, "name"), "image", s(x, "image")));
            }
            return ok("获取成功", list(o("goodslist", goods)));
        });
        route("/api/Order/orderevaluate", q -> {
            JsonObject u = q.auth();
            JsonObject r = order(u, q.any("ordernumber", "orderid"));
            reviewable(r);
            // One goods row per index (id[0], wl[0], …, id[1], …), or a single row as id, wl, ….
            List<JsonObject> all = new ArrayList<>();
            for (int n = 0; n == 0 || !q.p("id[" + n + "]").isEmpty(); n++) {
                String at = q.p("id[0]").isEmpty() ? "" : "[" + n + "]";
                JsonObject row = null;
                for (JsonObject x : objects(arr(r, "rows"))) {
                    row = s(x, "id").equals(q.p("id" + at)) ? x : row;
                }
                if (row == null) {
                    throw err("评价的商品不存在");
                }
                JsonObject e = o("id", nextId(), "goodsid", s(row, "goodsid"), "userid", s(u, "id"), "orderid", s(r, "id"),
                        "center", q.p("center" + at).isEmpty() ? "此用户没有填写评价" : q.p("center" + at),
                        "img", q.p("img" + at), "create_time", now());
                for (String k : new String[]{"wl", "kf", "sp"}) {
                    String v = q.p(k + at).isEmpty() ? "5" : q.p(k + at);
                    if (!v.matches("[1-5]")) {
                        throw err("评分应为1到5星");
                    }
                    e.addProperty(k, Integer.parseInt(v));
                }
                all.add(e);
            }
            all.forEach(e -> insert("evaluations", e));
            r.addProperty("state", 6);
            r.addProperty("evaluatestate", 1);
            return ok("评价成功", null);
        });
    }

    private static void reviewable(JsonObject r) {
        if (!(i(r, "state") == 5 || i(r, "state") == 6 && i(r, "evaluatestate") == 0)) {
            throw err("该订单暂不能评价");
        }
    }

    private static JsonObject brief(JsonObject r) {
        List<JsonObject> goods = new ArrayList<>();
        int count = 0;
        for (JsonObject x : objects(arr(r, "rows"))) {
            goods.add(o("goodsid", s(x, "goodsid"), "name", s(x, "name"), "price", d(x, "price"), "number", i(x, "number"),
                    "skuvalue", s(x, "skuvalue"), "image", s(x, "image")));
            count += i(x, "number");
        }
        return o("id", s(r, "id"), "ordernumber", s(r, "ordernumber"), "state", i(r, "state"),
                "evaluatestate", i(r, "evaluatestate"), "statevalue", STATES[i(r, "state")], "count", count,
                "actualamount", d(r, "actualamount"), "goodslist", goods);
    }

    /** The user's order by id or order number. */
    static JsonObject order(JsonObject u, String ref) {
        for (JsonObject r : where("orders", "userid", s(u, "id"))) {
            if (!ref.isEmpty() && (s(r, "id").equals(ref) || s(r, "ordernumber").equals(ref))) {
                return r;
            }
        }
        throw err("订单不存在");
    }

    private static JsonObject cancel(Req q) {
        JsonObject r = order(q.auth(), q.p("id"));
        if (i(r, "state") != 1 && i(r, "state") != 2) {
            throw err("该订单不能取消");
        }
        cancel(r, "用户取消");
        return ok(i(r, "state") == 4 && !s(r, "payway").isEmpty() ? "订单已取消，款项已退回余额" : "订单已取消", null);
    }

    /** Cancels an order in state 1 or 2: stock back, a paid amount back to the balance, out of its group. */
    private static void cancel(JsonObject r, String why) {
        boolean paid = i(r, "state") == 2;
        for (JsonObject x : objects(arr(r, "rows"))) {
            JsonObject g = ShopApi.goods(s(x, "goodsid"));
            ShopApi.addStock(g, s(x, "sku"), i(x, "number"));
            if (paid) {
                g.addProperty("sales", Math.max(0, i(g, "sales") - i(x, "number")));
            }
        }
        if (paid) {
            JsonObject u = find("users", "id", s(r, "userid"));
            u.addProperty("balance", m(d(u, "balance") + d(r, "actualamount")));
            UserApi.ledger(u, "refund", "退款", "订单" + s(r, "ordernumber") + "（" + why + "）", d(r, "actualamount"));
            JsonObject gr = find("groups", "id", s(r, "groupid"));
            if (gr != null && i(gr, "state") == 0) {
                JsonArray members = arr(gr, "members");
                for (int n = members.size() - 1; n >= 0; n--) {
                    if (s(members.get(n).getAsJsonObject(), "orderid").equals(s(r, "id"))) {
                        members.remove(n);
                    }
                }
            }
        } else {
            r.addProperty("payway", "");
        }
        r.addProperty("state", 4);
    }

    /** Paid amount per promotion: the number of items sold in paid, not cancelled orders. */
    static int sold(String kind, String promoid) {
        int n = 0;
        for (JsonObject r : where("orders", r -> s(r, "kind").equals(kind) && s(r, "promoid").equals(promoid)
                && i(r, "state") != 1 && i(r, "state") != 4)) {
            for (JsonObject x : objects(arr(r, "rows"))) {
                n += i(x, "number");
            }
        }
        return n;
    }

    /** A positive whole quantity. */
    static int count(String v) {
        if (!v.matches("\\d{1,4}") || Integer.parseInt(v) < 1) {
            throw err("购买数量不正确");
        }
        return Integer.parseInt(v);
    }

    /** Ships a paid order; a group-buy order only once its group is complete. */
    static boolean ship(String ref) {
        tick();
        for (JsonObject r : rows("orders")) {
            if (s(r, "id").equals(ref) || s(r, "ordernumber").equals(ref)) {
                JsonObject gr = find("groups", "id", s(r, "groupid"));
                if (i(r, "state") != 2 || s(r, "kind").equals("groupbuy") && (gr == null || i(gr, "state") != 1)) {
                    return false;
                }
                r.addProperty("state", 3);
                r.addProperty("expresstime", now());
                r.addProperty("com", s(obj(config(), "express"), "company"));
                r.addProperty("nu", "SF" + (1400000000L + Long.parseLong(s(r, "id"))));
                return true;
            }
        }
        return false;
    }

    /** Cancels unpaid orders past their time and fails groups past theirs. */
    static void tick() {
        long now = nowSecs();
        for (JsonObject r : where("orders", "state", 1)) {
            if (secs(s(r, "create_time")) + i(config(), "payexpire") <= now) {
                cancel(r, "超时未支付");
            }
        }
        for (JsonObject gr : where("groups", "state", 0)) {
            if (secs(s(gr, "create_time")) + i(config(), "groupexpire") <= now) {
                gr.addProperty("state", 2);
                for (JsonObject mem : objects(arr(gr, "members"))) {
                    JsonObject r = find("orders", "id", s(mem, "orderid"));
                    if (r != null && i(r, "state") == 2) {
                        cancel(r, "拼团失败");
                    }
                }
            }
        }
    }

    // ---- after-sale ----

    private static void afterSale() {
        route("/api/Order/replacementview", q -> {
            JsonObject u = q.auth();
            JsonObject r = order(u, q.p("ordernumber"));
            JsonObject row = row(r, "goodsid", q.p("goodsid"));
            JsonObject a = defaultAddress(u);
            return ok("获取成功", o("list", o("id", s(row, "id"), "goodsid", s(row, "goodsid"), "name", s(row, "name"),
                    "price", d(row, "price"), "number", i(row, "number"), "skuvalue", s(row, "skuvalue"),
                    "image", s(row, "image")), "address", a == null ? null : address(a)));
        });
        route("/api/Order/exchangegoods", q -> {
            JsonObject u = q.auth();
            JsonObject r = null;
            JsonObject row = null;
            for (JsonObject x : where("orders", "userid", s(u, "id"))) {
                for (JsonObject y : objects(arr(x, "rows"))) {
                    if (s(y, "id").equals(q.p("id"))) {
                        r = x;
                        row = y;
                    }
                }
            }
            if (row == null) {
                throw err("订单商品不存在");
            }
            if (i(r, "state") == 1 || i(r, "state") == 4) {
                throw err("该订单不能申请售后");
            }
            if (i(row, "issh") != 0) {
                throw err("该商品已申请过售后");
            }
            String center = q.need("center", "请先填写内容~");
            String image = q.need("image", "请先上传图片~");
            JsonObject a = mine("addresses", q.p("addressid"), u, "请选择收货地址");
            row.addProperty("issh", 1);
            insert("aftersales", o("id", nextId(), "userid", s(u, "id"), "orderid", s(r, "id"), "rowid", s(row, "id"),
                    "type", q.p("type").isEmpty() ? "1" : q.p("type"), "center", center, "image", image, "sku", q.p("sku"),
                    "address", address(a), "state", 0, "create_time", now()));
            return ok("申请已提交，请等待审核", null);
        });
        route("/api/Aftersale/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : where("aftersales", "userid", s(q.auth(), "id"))) {
                list.add(0, afterSale(a));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Aftersale/dateils", q -> {
            JsonObject a = mine("aftersales", q.any("id", "orderid"), q.auth(), "售后单不存在");
            JsonObject x = afterSale(a);
            JsonObject addr = obj(a, "address");
            for (String k : new String[]{"center", "create_time", "type", "sku"}) {
                x.add(k, a.get(k));
            }
            x.add("images", el(Arrays.asList(s(a, "image").split(","))));
            x.add("address", addr);
            x.addProperty("ordernumber", s(find("orders", "id", s(a, "orderid")), "ordernumber"));
            return ok("获取成功", list(x));
        });
    }

    private static JsonObject afterSale(JsonObject a) {
        JsonObject r = find("orders", "id", s(a, "orderid"));
        JsonObject row = row(r, "id", s(a, "rowid"));
        return o("id", s(a, "id"), "goodsid", s(row, "goodsid"), "name", s(row, "name"), "price", d(row, "price"),
                "number", i(row, "number"), "skuvalue", s(row, "skuvalue"), "image", s(row, "image"), "state", i(a, "state"),
                "statevalue", new String[]{"未处理", "售后完成", "售后关闭"}[i(a, "state")]);
    }

    private static JsonObject row(JsonObject order, String key, String val) {
        for (JsonObject x : objects(arr(order, "rows"))) {
            if (s(x, key).equals(val)) {
                return x;
            }
        }
        throw err("订单商品不存在");
    }

    // ---- group buys ----

    private static void joinGroup(JsonObject u, JsonObject order) {
        JsonObject promo = find("groupbuy", "id", s(order, "promoid"));
        JsonObject group = null;
        for (JsonObject gr : where("groups", g -> s(g, "promoid").equals(s(promo, "id")) && i(g, "state") == 0)) {
            boolean in = false;
            for (JsonObject mem : objects(arr(gr, "members"))) {
                in |= s(mem, "userid").equals(s(u, "id"));
            }
            group = group == null && !in ? gr : group;
        }
        if (group == null) {
            group = insert("groups", o("id", nextId(), "promoid", s(promo, "id"), "state", 0, "create_time", now(),
                    "members", new JsonArray()));
        }
        arr(group, "members").add(o("userid", s(u, "id"), "orderid", s(order, "id")));
        order.addProperty("groupid", s(group, "id"));
        if (arr(group, "members").size() >= i(promo, "peoplenumber")) {
            group.addProperty("state", 1);
        }
    }

    private static void groupBuy() {
        route("/api/Assemble/myassemble", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : where("orders", x -> s(x, "userid").equals(s(u, "id")) && s(x, "kind").equals("groupbuy"))) {
                int code = groupState(r);
                if (q.p("type").isEmpty() || q.p("type").equals("0") || q.p("type").equals(String.valueOf(code))) {
                    JsonObject row = objects(arr(r, "rows")).get(0);
                    list.add(0, o("id", s(r, "id"), "statecode", code, "ordernumber", s(r, "ordernumber"),
                            "statevalue", new String[]{"", "待付款", "拼团成功", "待成团", "已失效"}[code], "name", s(row, "name"),
                            "price", d(r, "actualamount"), "number", i(row, "number"), "skuvalue", s(row, "skuvalue"),
                            "image", s(row, "image")));
                }
            }
            return ok("获取成功", list(list));
        });
        route("/api/Assemble/myassembledateils", q -> {
            JsonObject r = order(q.auth(), q.p("id"));
            if (!s(r, "kind").equals("groupbuy")) {
                throw err("拼团订单不存在");
            }
            JsonObject row = objects(arr(r, "rows")).get(0);
            JsonObject promo = find("groupbuy", "id", s(r, "promoid"));
            JsonObject gr = find("groups", "id", s(r, "groupid"));
            List<String> heads = new ArrayList<>();
            long left = 0;
            int state = 0;
            if (gr != null) {
                for (JsonObject mem : objects(arr(gr, "members"))) {
                    heads.add(s(find("users", "id", s(mem, "userid")), "head"));
                }
                state = i(gr, "state");
                left = state == 0 ? secs(s(gr, "create_time")) + i(config(), "groupexpire") - nowSecs() : 0;
            }
            return ok("获取成功", o("list", o("name", s(row, "name"), "skuvalue", s(row, "skuvalue"), "price", d(row, "price"),
                    "number", i(row, "number"), "image", s(row, "image"), "chapeople", i(promo, "peoplenumber") - heads.size(),
                    "state", state, "yutime", String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)),
                    "userlist", heads));
        });
        route("/api/Assemble/invitation", q -> {
            JsonObject r = order(q.auth(), q.p("id"));
            JsonObject row = objects(arr(r, "rows")).get(0);
            JsonObject promo = find("groupbuy", "id", s(r, "promoid"));
            return ok("获取成功", o("title", "快来和我一起拼团吧", "content", s(row, "name") + " 拼团价￥" + money(d(promo, "price")),
                    "image", s(row, "image"), "url", "/share/group/" + s(r, "groupid")));
        });
    }

    /** 1 to pay, 2 group complete, 3 waiting for members, 4 invalid. */
    private static int groupState(JsonObject r) {
        if (i(r, "state") == 1) {
            return 1;
        }
        JsonObject gr = find("groups", "id", s(r, "groupid"));
        if (i(r, "state") == 4 || gr == null || i(gr, "state") == 2) {
            return 4;
        }
        return i(gr, "state") == 1 ? 2 : 3;
    }
}
