// Stand-in backend: sign-in (SMS code, register, login, WeChat stand-in, bind phone, invite code, config).
package com.norvitor.server;

import static com.norvitor.server.BackendServer.err;
import static com.norvitor.server.BackendServer.ok;
import static com.norvitor.server.BackendServer.route;
import static com.norvitor.server.Store.*;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * An SMS code is kept per phone and printed to stdout; it stays valid for that phone until a login,
 * bind, real-name check or card binding uses it, so register and the login that follows can share it.
 */
final class AuthApi {

    private static final Random RANDOM = new Random();

    private AuthApi() {
    }

    static void routes() {
        route("/api/login/getsms", q -> {
            String phone = q.need("phone", "手机号不能为空");
            if (!isMobile(phone)) {
                throw err("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            sms.put(phone, code);
            smsSent.put(phone, code);
            // No SMS is sent in this stub. The code is only printed to stdout, and tests read it
            // back through BackendServer.lastSmsCode, unlike a real SMS send, where the code
            // reaches only the phone.
            System.out.println("[sms] " + phone + " code " + code);
            return ok("验证码发送成功", null);
        });
        route("/api/Login/register", q -> {
            String phone = mobile(q);
            if (find("users", "phone", phone) != null) {
                throw err("号码已被注册");
            }
            checkCode(phone, q.p("code"), false);
            newUser(phone);
            return ok("注册成功", null);
        });
        route("/api/Login/phonelogin", q -> {
            String phone = mobile(q);
            JsonObject u = find("users", "phone", phone);
            if (u == null) {
                throw err("该号码未注册");
            }
            checkCode(phone, q.p("code"), true);
            JsonObject r = ok("登录成功", o("token", s(u, "token"), "iscode", iscode(u)));
            r.addProperty("iscode", iscode(u));
            return r;
        });
        // Any non-empty code signs in here, and no call is made to WeChat. An unknown code creates
        // a user with no phone, and the same code later returns that user. In WeChat's own
        // sign-in, the code is exchanged once with WeChat's service.
        route("/api/login/wxlogin", q -> {
            String code = q.need("code", "微信授权失败");
            JsonObject u = find("users", "wxcode", code);
            if (u == null) {
                u = newUser("");
                u.addProperty("wxcode", code);
                u.addProperty("nickname", "微信用户" + s(u, "id"));
            }
            return ok("授权成功", o("token", s(u, "token")));
        });
        route("/api/Login/bindphone", q -> {
            JsonObject u = q.user();
            if (u == null) {
                throw err("请先完成微信授权");
            }
            String phone = mobile(q);
            JsonObject other = find("users", "phone", phone);
            if (other != null && other != u) {
                throw err("该手机号已绑定其他账号");
            }
            if (!s(u, "phone").isEmpty() && !s(u, "phone").equals(phone)) {
                throw err("该账号已绑定手机号");
            }
            checkCode(phone, q.p("code"), true);
            u.addProperty("phone", phone);
            return ok("绑定成功", o("iscode", iscode(u)));
        });
        route("/api/Login/getconfig", q -> ok("获取成功",
                o("list", o("phone", s(config(), "phone"), "privacy", s(config(), "privacy")))));
        route("/api/Login/bindcode", q -> {
            JsonObject u = q.auth();
            String code = q.need("code", "请输入邀请码");
            if (!s(u, "inviter").isEmpty()) {
                throw err("您已绑定过邀请码");
            }
            JsonObject owner = null;
            for (JsonObject x : rows("users")) {
                if (s(x, "invitecode").equalsIgnoreCase(code)) {
                    owner = x;
                }
            }
            if (owner == null) {
                throw err("邀请码不存在");
            }
            for (JsonObject x = owner; x != null; x = find("users", "id", s(x, "inviter"))) {
                if (x == u) {
                    throw err(owner == u ? "不能绑定自己的邀请码" : "不能绑定下级的邀请码");
                }
            }
            u.addProperty("inviter", s(owner, "id"));
            return ok("绑定成功", null);
        });
    }

    /** 1 once the user has bound an invite code. */
    static int iscode(JsonObject u) {
        return s(u, "inviter").isEmpty() ? 0 : 1;
    }

    private static String mobile(Req q) {
        String phone = q.need("phone", "手机号不能为空");
        if (!isMobile(phone)) {
            throw err("手机号格式不正确");
        }
        return phone;
    }

    /** The code must be the one sent to this phone; use=true spends it. */
    static void checkCode(String phone, String code, boolean use) {
        if (code.isEmpty()) {
            throw err("请输入验证码");
        }
        if (!code.equals(sms.get(phone))) {
            throw err("验证码错误");
        }
        if (use) {
            sms.remove(phone);
        }
    }

    static JsonObject newUser(String phone) {
        String id = nextId();
        return insert("users", o("id", id, "phone", phone, "token", UUID.randomUUID().toString().replace("-", ""),
                "wxcode", "", "nickname", phone.isEmpty() ? "用户" + id : "用户" + phone.substring(7), "sex", 0,
                "age", 0, "city", "", "head", s(config(), "defaulthead"), "introduce", "", "job", "", "income", "",
                "level", 0, "levelname", "普通会员", "invitecode", "NV" + (1000 + Integer.parseInt(id)), "inviter", "",
                "balance", 0, "commission", 0, "paypass", "", "realname", "", "idcard", "", "create_time", now()));
    }
}
