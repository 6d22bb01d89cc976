package shopserver;

// Shop server stand-in: accounts, tokens, SMS codes, QQ / WeChat binding, profile, uploads token,
// messages, wish lists and feedback.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Map<String, ShopServer.Api> m) {
        m.put("login", r -> {
            JsonObject u = r.store.userByMobile(r.s("mobile"));
            if (u == null || Js.s(u, "password").isEmpty() || !Js.s(u, "password").equals(r.s("password"))) {
                throw Store.fail("手机号或密码错误");
            }
            return r.store.loginBean(u, r.store.newToken(u));
        });
        // a missing or stale token is refused silently (empty msg)
        m.put("loginauto", r -> {
            JsonObject u = r.userOpt();
            if (u == null) throw new Store.Fail(-1, "");
            return r.store.loginBean(u, r.s("token"));
        });
        // the WeChat stand-in's SendAuth code names the WeChat account
        m.put("loginQQ", r -> third(r, "qq_openid", r.s("openid"), "openid"));
        // A real WeChat SendAuth code is single-use, and a server must trade it with WeChat's
        // OAuth service for the openid; this stub stores the code itself as the id.
        m.put("loginWX", r -> third(r, "wechat_id", r.s("code"), "wechat_id"));
        m.put("getSms", r -> {
            String mobile = mobile(r);
            boolean exists = r.store.userByMobile(mobile) != null;
            int type = r.has("type") ? r.i("type") : -1;
            if ((type == 0 || type == 3) && exists) throw Store.fail("该手机号已注册");
            if (type == 2 && !exists) throw Store.fail("该手机号未注册");
            r.store.sendSms(mobile);
            r.msg = "验证码已发送";
            return null;
        });
        m.put("register", r -> {
            String mobile = mobile(r);
            if (r.store.userByMobile(mobile) != null) throw Store.fail("该手机号已注册");
            String pwd = password(r);
            r.store.checkSms(mobile, r.s("verify"));
            JsonObject u = newUser(r.store, mobile, pwd);
            return r.store.loginBean(u, r.store.newToken(u));
        });
        m.put("updatePwd", r -> {
            JsonObject u = r.store.userByMobile(mobile(r));
            if (u == null) throw Store.fail("该手机号未注册");
            String pwd = password(r);
            r.store.checkSms(Js.s(u, "mobile"), r.s("verify"));
            u.addProperty("password", pwd);
            r.msg = "密码已重置";
            return null;
        });
        m.put("setPwd", r -> {
            JsonObject u = r.user();
            u.addProperty("password", password(r));
            r.msg = "密码设置成功";
            return null;
        });
        m.put("editMobile", r -> {
            JsonObject u = r.user();
            String mobile = mobile(r);
            if (r.store.userByMobile(mobile) != null) throw Store.fail("该手机号已注册");
            r.store.checkSms(mobile, r.s("verify"));
            u.addProperty("mobile", mobile);
            r.msg = "手机号已修改";
            return null;
        });
        m.put("bindQQ", r -> bindMobile(r, "qq_openid", r.s("openid")));
        m.put("bindWX", r -> bindMobile(r, "wechat_id", r.s("wechat_id")));
        m.put("unbindQQ", r -> bind(r, r.user(), "qq_openid", r.s("openid")));
        m.put("unbindWX", r -> bind(r, r.user(), "wechat_id", r.s("code")));
        m.put("updateUserInfo", r -> {
            JsonObject u = r.user();
            if (r.has("nickname")) u.addProperty("nickname", r.s("nickname"));
            if (r.has("head")) u.addProperty("head", Store.url(r.s("head")));
            if (r.has("sex")) u.addProperty("sex", r.i("sex"));
            return Js.o("nickname", Js.s(u, "nickname"), "head", Js.s(u, "head"), "sex", Js.i(u, "sex"));
        });
        // the upload token is the upload URL itself; files come back under domain + key
        m.put("getQiniu", r -> {
            r.user();
            // Qiniu's own upload tokens are signed upload policies that go with an upload to
            // Qiniu, not URLs; this stub hands out its own upload address instead.
            return Js.o("uptoken", ShopServer.uploadUrl(), "domain", Store.BASE + "files/");
        });
        m.put("commitFeedback", r -> {
            JsonObject u = r.user();
            if (r.s("content").isEmpty()) throw Store.fail("请填写反馈内容");
            r.store.insert("feedbacks", Js.o("uid", Js.i(u, "id"), "content", r.s("content"), "contact", r.s("contact"),
                    "pic", RefundApi.pics(r), "add_time", Store.now()));
            r.msg = "感谢您的反馈";
            return null;
        });
        m.put("msgStatus", r -> {
            int uid = Js.i(r.user(), "id");
            return Js.o("is_order_msg", unread(r.store, uid, 1), "is_sys_msg", unread(r.store, uid, 2));
        });
        m.put("msgOrderlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject msg : Store.page(messages(r, 1), r)) {
                JsonObject o = r.store.byId("orders", Js.i(msg, "oid"));
                JsonArray child = new JsonArray();
                for (JsonObject line : Js.objs(Js.a(o, "_child"))) child.add(OrderApi.line(r.store, line));
                out.add(Js.o("id", Js.i(msg, "id"), "add_time", Js.l(msg, "add_time"), "content", Js.s(msg, "content"),
                        "data", Js.o("id", Js.i(o, "id"), "order_num", Js.s(o, "order_num"), "state", Js.i(o, "state"), "_child", child)));
            }
            return out;
        });
        m.put("msgSyslist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject msg : Store.page(messages(r, 2), r)) {
                out.add(Js.o("id", Js.i(msg, "id"), "add_time", Js.l(msg, "add_time"), "content", Js.s(msg, "content")));
            }
            return out;
        });
        m.put("brandwantlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : Store.page(wants(r, "want_brands"), r)) {
                JsonObject b = r.store.brand(Js.i(w, "bid"));
                out.add(Js.o("bid", Js.i(b, "id"), "brandpic", Js.s(b, "brand_pic"), "brand_name", Js.s(b, "brand_name"),
                        "des", Js.s(b, "describe")));
            }
            return out;
        });
        m.put("goodswantlist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : Store.page(wants(r, "want_goods"), r)) {
                JsonObject g = r.store.goodsBean(r.store.goods(Js.i(w, "gid")));
                g.addProperty("gid", Js.i(g, "id"));
                out.add(g);
            }
            return out;
        });
    }

    static String mobile(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw Store.fail("请输入正确的手机号");
        return mobile;
    }

    static String password(Req r) {
        String pwd = r.s("password");
        if (pwd.length() < 6 || pwd.length() > 20) throw Store.fail("密码为6-20位");
        return pwd;
    }

    static JsonObject newUser(Store s, String mobile, String pwd) {
        return s.insert("users", Js.o("mobile", mobile, "password", pwd, "nickname", "用户" + mobile.substring(7),
                "head", Store.BASE + "files/blue.png", "sex", 2, "qq_openid", "", "wechat_id", "", "channel_id", ""));
    }

    /** Sign-in by a QQ openid / WeChat id; code 100 when no account is bound to it yet. */
    private static Object third(Req r, String field, String id, String replyKey) {
        if (id.isEmpty()) throw Store.fail("授权失败");
        JsonObject u = r.store.first("users", o -> id.equals(Js.s(o, field)));
        if (u == null) {
            r.code = 100;
            r.msg = "请绑定手机号";
            return Js.o(replyKey, id);
        }
        return r.store.loginBean(u, r.store.newToken(u));
    }

    /** Binds the QQ / WeChat id to the account of the mobile (a new one if none), after the SMS check. */
    private static Object bindMobile(Req r, String field, String id) {
        if (id.isEmpty()) throw Store.fail("授权失败");
        String mobile = mobile(r);
        r.store.checkSms(mobile, r.s("verify"));
        JsonObject u = r.store.userByMobile(mobile);
        if (u == null) u = newUser(r.store, mobile, "");
        bind(r, u, field, id);
        if (r.has("channel_id")) u.addProperty("channel_id", r.s("channel_id"));
        r.msg = "绑定成功";
        return r.store.loginBean(u, r.store.newToken(u));
    }

    /** A non-empty id binds it to the account, an empty one unbinds. */
    private static Object bind(Req r, JsonObject u, String field, String id) {
        JsonObject other = id.isEmpty() ? null : r.store.first("users", o -> id.equals(Js.s(o, field)));
        if (other != null && other != u) throw Store.fail("该账号已绑定其他手机号");
        u.addProperty(field, id);
        r.msg = id.isEmpty() ? "解绑成功" : "绑定成功";
        return null;
    }

    // ---- messages ----

    static boolean mineMsg(JsonObject msg, int uid, int type) {
        return Js.i(msg, "type") == type && (Js.i(msg, "uid") == uid || Js.i(msg, "uid") == 0);
    }

    static int unread(Store s, int uid, int type) {
        return s.first("messages", msg -> mineMsg(msg, uid, type) && !Js.contains(Js.a(msg, "read"), uid)) != null ? 1 : 0;
    }

    /** The user's messages of a type, newest first; listing them marks them read. */
    static List<JsonObject> messages(Req r, int type) {
        int uid = Js.i(r.user(), "id");
        List<JsonObject> list = r.store.rows("messages", msg -> mineMsg(msg, uid, type));
        Collections.reverse(list); // within one second, the later one first
        list.sort(Comparator.comparingLong((JsonObject msg) -> Js.l(msg, "add_time")).reversed());
        for (JsonObject msg : list) if (!Js.contains(Js.a(msg, "read"), uid)) Js.a(msg, "read").add(uid);
        return list;
    }

    static List<JsonObject> wants(Req r, String table) {
        int uid = Js.i(r.user(), "id");
        List<JsonObject> list = r.store.rows(table, w -> Js.i(w, "uid") == uid);
        Collections.reverse(list);
        list.sort(Comparator.comparingLong((JsonObject w) -> Js.l(w, "add_time")).reversed());
        return list;
    }
}
