// Stand-in backend: personal centre, profile and settings, money and bank cards, team, messages, service, uploads.
package com.norvitor.server;

import static com.norvitor.server.BackendServer.err;
import static com.norvitor.server.BackendServer.ok;
import static com.norvitor.server.BackendServer.route;
import static com.norvitor.server.Store.*;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Money: "balance" pays orders and is recharged; "commission" is credited when a team member's order
 * is received. Every change is written to the ledger as a signed amount ("+10.00", "-5.00").
 */
final class UserApi {

    private UserApi() {
    }

    static void routes() {
        route("/api/User/index", q -> {
            JsonObject u = q.auth();
            int[] n = new int[7];
            for (JsonObject r : where("orders", "userid", s(u, "id"))) {
                n[i(r, "state")]++;
            }
            return ok("获取成功", o("user", o("id", s(u, "id"), "level", i(u, "level"), "nickname", s(u, "nickname"),
                    "levelname", s(u, "levelname"), "head", s(u, "head")), "advertisement", config().get("personalad"),
                    "tjcount", o("wfk", n[1], "dfh", n[2], "dhh", n[3], "dpj", n[5])));
        });
        route("/api/User/peopledata", q -> {
            JsonObject u = q.auth();
            return ok("获取成功", list(o("nickname", s(u, "nickname"), "city", s(u, "city"), "age", i(u, "age"),
                    "sex", new String[]{"保密", "男", "女"}[i(u, "sex")], "head", s(u, "head"), "phone", s(u, "phone"),
                    "introduce", s(u, "introduce"), "job", s(u, "job"), "income", s(u, "income"))));
        });
        route("/api/user/invitecode", q -> {
            JsonObject up = find("users", "id", s(q.auth(), "inviter"));
            if (up == null) {
                throw err("暂无推荐人");
            }
            return ok("获取成功", list(o("nickname", s(up, "nickname"), "city", s(up, "city"), "age", i(up, "age"),
                    "sex", i(up, "sex"), "head", s(up, "head"))));
        });
        route("/api/User/goodfriend", q -> ok("获取成功", list(o("myinvitecode", s(q.auth(), "invitecode")))));
        profile();
        wallet();
        banks();
        team();
        messages();
        route("/api/User/customer", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : rows("questions")) {
                list.add(o("id", s(x, "id"), "name", s(x, "name")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/User/problemdatelis", q -> {
            JsonObject x = need("questions", q.p("id"), "问题不存在");
            return ok("获取成功", o("name", s(x, "name"), "center", s(x, "center")));
        });
        route("/api/User/aboutus", q -> ok("获取成功", config().get("aboutus")));
        route("/api/User/setopinion", q -> {
            JsonObject u = q.auth();
            String text = q.p("val");
            if (text.isEmpty()) {
                throw err("请填写反馈内容");
            }
            insert("feedback", o("id", nextId(), "userid", s(u, "id"), "center", text, "create_time", now()));
            return ok("感谢您的反馈", null);
        });
        route("/api/Common/uploadimg", q -> {
            q.auth();
            if (q.files.isEmpty()) {
                throw err("请选择图片");
            }
            List<String> paths = new ArrayList<>();
            for (Req.Upload f : q.files) {
                String ext = f.name.matches(".*\\.(?i)(png|jpe?g|gif|webp)$") ? f.name.substring(f.name.lastIndexOf('.')) : ".jpg";
                String path = "/uploads/" + nextId() + ext.toLowerCase();
                uploads.put(path, f.bytes);
                paths.add(path);
            }
            return ok("上传成功", o("src", String.join(",", paths)));
        });
    }

    private static void profile() {
        route("/api/User/edithead", q -> set(q, "head", q.need("val", "请选择头像")));
        route("/api/User/editnickname", q -> {
            String v = q.need("val", "昵称不能为空");
            if (v.length() > 16) {
                throw err("昵称不能超过16个字");
            }
            return set(q, "nickname", v);
        });
        route("/api/User/edisex", q -> {
            if (!q.p("val").matches("[12]")) {
                throw err("请选择性别");
            }
            return set(q, "sex", Integer.parseInt(q.p("val")));
        });
        route("/api/User/editage", q -> {
            if (!q.p("val").matches("\\d{1,3}") || Integer.parseInt(q.p("val")) < 1 || Integer.parseInt(q.p("val")) > 120) {
                throw err("请输入正确的年龄");
            }
            return set(q, "age", Integer.parseInt(q.p("val")));
        });
        route("/api/User/editcity", q -> set(q, "city", q.need("val", "请选择城市")));
        route("/api/User/editoccupation", q -> set(q, "job", q.need("val", "请填写职业")));
        route("/api/User/editintroduce", q -> set(q, "introduce", q.need("val", "请填写简介")));
        route("/api/User/editincome", q -> set(q, "income", q.need("val", "请填写收入")));
        route("/api/User/editphone", q -> {
            String v = q.need("val", "新号码不能为空~");
            if (!isMobile(v)) {
                throw err("手机号格式不正确");
            }
            JsonObject other = find("users", "phone", v);
            if (other != null && other != q.auth()) {
                throw err("该手机号已被其他账号使用");
            }
            AuthApi.checkCode(s(q.auth(), "phone"), q.p("code"), true);
            return set(q, "phone", v);
        });
        route("/api/User/editpeopledata", q -> {
            JsonObject u = q.auth();
            for (String k : new String[]{"nickname", "city", "head", "introduce", "job", "income"}) {
                if (!q.p(k).isEmpty()) {
                    u.addProperty(k, q.p(k));
                }
            }
            for (String k : new String[]{"sex", "age"}) {
                if (q.p(k).matches("\\d{1,3}")) {
                    u.addProperty(k, Integer.parseInt(q.p(k)));
                }
            }
            return ok("修改成功", null);
        });
        route("/api/Paypass/setpaypass", q -> {
            JsonObject u = q.auth();
            if (!s(u, "paypass").isEmpty()) {
                throw err("已设置过支付密码");
            }
            String pass = payPass(q.p("pass"));
            AuthApi.checkCode(s(u, "phone"), q.p("code"), true);
            u.addProperty("paypass", pass);
            return ok("设置成功", null);
        });
        route("/api/Paypass/editpaypass", q -> {
            JsonObject u = q.auth();
            if (s(u, "paypass").isEmpty()) {
                throw err("请先设置支付密码");
            }
            if (!s(u, "paypass").equals(q.p("pass"))) {
                throw err("原支付密码错误");
            }
            String pass = payPass(q.p("newpass"));
            AuthApi.checkCode(s(u, "phone"), q.p("code"), true);
            u.addProperty("paypass", pass);
            return ok("修改成功", null);
        });
        route("/api/User/realname", q -> {
            JsonObject u = q.auth();
            String name = q.p("name");
            String card = q.p("idcard");
            if (name.isEmpty()) {
                throw err("请填写真实姓名");
            }
            if (!card.matches("\\d{17}[\\dXx]")) {
                throw err("请填写正确的身份证号");
            }
            AuthApi.checkCode(q.p("phone"), q.p("code"), true);
            u.addProperty("realname", name);
            u.addProperty("idcard", card.toUpperCase());
            return ok("认证成功", null);
        });
    }

    private static String payPass(String p) {
        if (!p.matches("\\d{6}")) {
            throw err("支付密码为6位数字");
        }
        return p;
    }

    private static JsonObject set(Req q, String key, Object val) {
        q.auth().add(key, el(val));
        return ok("修改成功", null);
    }

    private static void wallet() {
        route("/api/User/mybalance", q -> {
            JsonObject u = q.auth();
            return ok("获取成功", o("balance", d(u, "balance"), "commission", d(u, "commission"), "issm", issm(u)));
        });
        route("/api/User/accountnumber", q -> {
            JsonObject u = q.auth();
            return ok("获取成功", o("balance", d(u, "balance"), "commission", d(u, "commission"), "issm", issm(u),
                    "ispay", s(u, "paypass").isEmpty() ? 2 : 1, "phone", s(u, "phone"), "realname", s(u, "realname"),
                    "cardcount", where("bankcards", "userid", s(u, "id")).size(), "nickname", s(u, "nickname"),
                    "job", s(u, "job"), "introduce", s(u, "introduce"), "income", s(u, "income")));
        });
        route("/api/User/finance", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> recharge = new ArrayList<>();
            List<JsonObject> cash = new ArrayList<>();
            for (JsonObject e : where("ledger", "userid", s(u, "id"))) {
                JsonObject x = o("name", s(e, "name"), "center", s(e, "center"), "create_time", s(e, "create_time"),
                        "money", s(e, "money"));
                list.add(0, x);
                if (s(e, "kind").equals("recharge")) {
                    recharge.add(0, x);
                } else if (s(e, "kind").equals("withdraw")) {
                    cash.add(0, x);
                }
            }
            return ok("获取成功", o("balance", d(u, "balance"), "commission", d(u, "commission"), "list", list,
                    "recharge", recharge, "cash", cash));
        });
        route("/api/Balance/txyue", q -> {
            JsonObject u = q.auth();
            String field = q.p("type").equals("2") ? "commission" : "balance";
            JsonObject card = mine("bankcards", q.p("cartid"), u, "请选择银行卡");
            double amount = amount(q.p("moeny"));
            if (s(u, "paypass").isEmpty()) {
                throw err("请先设置支付密码");
            }
            if (!s(u, "paypass").equals(q.p("pass"))) {
                throw err("支付密码错误");
            }
            if (amount > d(u, field)) {
                throw err(field.equals("balance") ? "余额不足" : "可提现佣金不足");
            }
            u.addProperty(field, m(d(u, field) - amount));
            JsonObject bank = find("banks", "id", s(card, "bankid"));
            ledger(u, "withdraw", field.equals("balance") ? "余额提现" : "佣金提现",
                    "提现到" + s(bank, "name") + "(" + tail(s(card, "cardnumber")) + ")", -amount);
            return ok("提现申请已提交", null);
        });
    }

    /** 1 when the user has passed the real-name check. */
    private static int issm(JsonObject u) {
        return s(u, "realname").isEmpty() ? 0 : 1;
    }

    static void ledger(JsonObject u, String kind, String name, String center, double amount) {
        insert("ledger", o("id", nextId(), "userid", s(u, "id"), "kind", kind, "name", name, "center", center,
                "money", (amount >= 0 ? "+" : "-") + money(Math.abs(amount)), "create_time", now()));
    }

    private static String tail(String card) {
        return card.substring(Math.max(0, card.length() - 4));
    }

    private static void banks() {
        route("/api/Bankcard/banktype", q -> ok("获取成功", list(all("banks"))));
        route("/api/Bankcard/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : where("bankcards", "userid", s(q.auth(), "id"))) {
                JsonObject b = find("banks", "id", s(c, "bankid"));
                list.add(o("id", s(c, "id"), "name", s(b, "name"), "image", s(b, "image"),
                        "cardnumber", "**** **** **** " + tail(s(c, "cardnumber"))));
            }
            return ok("获取成功", list(list));
        });
        route("/api/Bankcard/addbankcard", q -> {
            JsonObject u = q.auth();
            JsonObject bank = find("banks", "id", q.p("typeid"));
            if (bank == null) {
                throw err("请选择开户银行");
            }
            String number = q.p("cardnumber").replace(" ", "");
            if (!number.matches("\\d{12,19}")) {
                throw err("请填写正确的银行卡号");
            }
            if (find("bankcards", "cardnumber", number) != null) {
                throw err("该银行卡已绑定");
            }
            String holder = q.p("name");
            AuthApi.checkCode(q.p("phone"), q.p("code"), true);
            insert("bankcards", o("id", nextId(), "userid", s(u, "id"), "bankid", s(bank, "id"), "cardnumber", number,
                    "holder", holder.isEmpty() ? s(u, "realname") : holder));
            return ok("绑定成功", null);
        });
        route("/api/Bankcard/bankcard_delete", q -> ShopApi.delete(q, "bankcards"));
    }

    /** Direct invitees (with their own invitees); royalties come from the commission ledger. */
    private static void team() {
        route("/api/Team/index", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : where("users", "inviter", s(u, "id"))) {
                JsonObject one = member(u, a);
                List<JsonObject> ch = new ArrayList<>();
                for (JsonObject b : where("users", "inviter", s(a, "id"))) {
                    ch.add(member(u, b));
                }
                one.add("chlist", el(ch));
                list.add(one);
            }
            return ok("获取成功", list(list));
        });
        route("/api/Team/teamdateils", q -> {
            JsonObject u = q.auth();
            JsonObject a = need("users", q.p("id"), "团队成员不存在");
            int level = s(a, "inviter").equals(s(u, "id")) ? 0
                    : s(find("users", "id", s(a, "inviter")), "inviter").equals(s(u, "id")) ? 1 : -1;
            if (level < 0) {
                throw err("团队成员不存在");
            }
            double rate = config().getAsJsonArray("commission").get(level).getAsDouble();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : paid(a)) {
                list.add(0, o("ordernumber", s(r, "ordernumber"), "money", d(r, "goodstotal"),
                        "proportion", Math.round(rate * 100) + "%", "royaltyamount", m(d(r, "goodstotal") * rate),
                        "state", i(r, "state") >= 5 ? 1 : 0));
            }
            return ok("获取成功", list(list));
        });
    }

    private static List<JsonObject> paid(JsonObject a) {
        return where("orders", r -> s(r, "userid").equals(s(a, "id")) && i(r, "state") != 1 && i(r, "state") != 4);
    }

    private static JsonObject member(JsonObject u, JsonObject a) {
        double royalty = 0;
        for (JsonObject e : where("ledger", e -> s(e, "userid").equals(s(u, "id")) && s(e, "kind").equals("commission"))) {
            for (JsonObject r : paid(a)) {
                royalty += s(e, "center").endsWith(s(r, "ordernumber")) ? Double.parseDouble(s(e, "money")) : 0;
            }
        }
        return o("id", s(a, "id"), "nickname", s(a, "nickname"), "phone", s(a, "phone"), "ordercount", paid(a).size(),
                "royaltyamount", m(royalty), "head", s(a, "head"));
    }

    /** Order, logistics, notice and interaction messages, all computed from the state. */
    private static void messages() {
        route("/api/News/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : where("orders", "userid", s(q.auth(), "id"))) {
                String t = i(r, "state") == 1 ? s(r, "create_time") : i(r, "state") == 4 || s(r, "paytime").isEmpty()
                        ? s(r, "create_time") : s(r, "paytime");
                String text = new String[]{"", "订单已提交，请尽快付款", "订单支付成功，等待发货", "订单已发货", "订单已取消",
                        "订单已签收，快去评价吧", "订单已完成"}[i(r, "state")];
                list.add(0, o("name", "订单消息", "week", week(t), "create_time", t, "center", text,
                        "ordernumber", s(r, "ordernumber"), "image", s(objects(arr(r, "rows")).get(0), "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/News/logistics", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : where("orders", r -> s(r, "userid").equals(s(u, "id")) && !s(r, "nu").isEmpty())) {
                list.add(0, o("id", s(r, "id"), "name", i(r, "state") >= 5 ? "您的快件已签收" : "您的订单已发货",
                        "create_time", i(r, "state") >= 5 ? s(r, "signfortime") : s(r, "expresstime"),
                        "nickname", s(r, "com") + " " + s(r, "nu"), "experienceid", s(r, "ordernumber"),
                        "image", s(objects(arr(r, "rows")).get(0), "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/News/notice", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : rows("notices")) {
                list.add(0, o("id", s(n, "id"), "name", s(n, "name"), "create_time", s(n, "create_time"),
                        "week", week(s(n, "create_time")), "center", s(n, "center"), "experienceid", "", "image", s(n, "image")));
            }
            return ok("获取成功", list(list));
        });
        route("/api/News/interaction", q -> {
            JsonObject u = q.auth();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : rows("notecomments")) {
                JsonObject n = find("notes", "id", s(c, "noteid"));
                JsonObject w = find("users", "id", s(c, "userid"));
                if (s(n, "userid").equals(s(u, "id")) && !s(c, "userid").equals(s(u, "id"))) {
                    list.add(0, o("name", s(n, "name"), "create_time", s(c, "create_time"), "nickname", s(w, "nickname"),
                            "center", s(c, "center"), "experienceid", s(n, "id"), "image", s(w, "head")));
                }
            }
            return ok("获取成功", list(list));
        });
    }

    private static String week(String time) {
        long t = secs(time);
        return t == 0 ? "" : new String[]{"星期四", "星期五", "星期六", "星期日", "星期一", "星期二", "星期三"}
                [(int) (((t + 8 * 3600) / 86400) % 7)];
    }

    /** Bytes for GET path: an uploaded file, or a plain placeholder picture for a /static image. */
    static byte[] file(String path) {
        synchronized (LOCK) {
            if (uploads.containsKey(path)) {
                return uploads.get(path);
            }
        }
        if (!path.startsWith("/static/") || !path.matches("(?i).*\\.(png|jpe?g)$")) {
            return null;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
