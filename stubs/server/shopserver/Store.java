package shopserver;

// Shop server stand-in: the in-memory store, seeded from stubs/server/shop.json (times in the seed
// below 10^9 are offsets in seconds from load time), plus lookups shared by the handlers.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.function.Predicate;

final class Store {
    static final String BASE = "http://127.0.0.1:8787/";
    static final String SEED = "stubs/server/shop.json";
    static final Random RANDOM = new Random();

    JsonObject db;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();

    Store() {
        load();
    }

    void load() {
        try {
            db = Js.parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + Paths.get(SEED).toAbsolutePath(), e);
        }
        fixTimes(db, now());
        uploads.clear();
        lastSms.clear();
    }

    private static void fixTimes(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) fixTimes(c, now);
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String k = en.getKey();
                JsonElement v = en.getValue();
                if ((k.equals("add_time") || k.equals("expire_time") || k.equals("ftime")) && v.isJsonPrimitive()
                        && Math.abs(v.getAsLong()) < 1_000_000_000L) {
                    en.setValue(Js.el(now + v.getAsLong()));
                } else {
                    fixTimes(v, now);
                }
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    /** An uploaded key or a seeded file name becomes a URL served under /files/. */
    static String url(String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : BASE + "files/" + key;
    }

    // ---- tables ----

    JsonArray t(String table) {
        return Js.a(db, table);
    }

    List<JsonObject> rows(String table) {
        return Js.objs(t(table));
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) if (p.test(o)) list.add(o);
        return list;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : rows(table)) if (p.test(o)) return o;
        return null;
    }

    JsonObject byId(String table, int id) {
        return first(table, o -> Js.i(o, "id") == id);
    }

    /** Row by id that belongs to the user, or a refusal. */
    JsonObject mine(String table, int id, JsonObject user, String what) {
        JsonObject o = byId(table, id);
        if (o == null || Js.i(o, "uid") != Js.i(user, "id")) throw fail(what + "不存在");
        return o;
    }

    int nextId(String table) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, Js.i(o, "id"));
        return max + 1;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table));
        t(table).add(row);
        return row;
    }

    void remove(String table, Predicate<JsonObject> p) {
        JsonArray a = t(table);
        for (int k = a.size() - 1; k >= 0; k--) if (p.test(a.get(k).getAsJsonObject())) a.remove(k);
    }

    static <T> List<T> page(List<T> list, Req r) {
        int start = Math.max(0, r.i("start"));
        int num = r.has("num") ? r.i("num") : 10;
        if (num <= 0) num = list.size();
        return start >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(start, Math.min(list.size(), start + num)));
    }

    // ---- users ----

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject t = first("tokens", o -> token.equals(Js.s(o, "token")));
        return t == null ? null : byId("users", Js.i(t, "uid"));
    }

    JsonObject userByMobile(String mobile) {
        return first("users", o -> mobile.equals(Js.s(o, "mobile")));
    }

    String newToken(JsonObject user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(now());
        t("tokens").add(Js.o("token", token, "uid", Js.i(user, "id")));
        return token;
    }

    JsonObject loginBean(JsonObject u, String token) {
        return Js.o("token", token, "id", Js.i(u, "id"), "mobile", Js.s(u, "mobile"), "nickname", Js.s(u, "nickname"),
                "head", Js.s(u, "head"), "sex", Js.i(u, "sex"), "is_qq", Js.s(u, "qq_openid").isEmpty() ? 0 : 1,
                "is_wechat", Js.s(u, "wechat_id").isEmpty() ? 0 : 1, "is_pwd", Js.s(u, "password").isEmpty() ? 0 : 1,
                "wechat_id", Js.s(u, "wechat_id"));
    }

    String sendSms(String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        lastSms.put(mobile, code);
        t("sms").add(Js.o("mobile", mobile, "code", code));
        System.out.println("[shop-server] SMS to " + mobile + ": code " + code);
        return code;
    }

    /** The code must be one sent to that mobile and not used yet; it is used up. */
    void checkSms(String mobile, String code) {
        JsonObject s = first("sms", o -> mobile.equals(Js.s(o, "mobile")) && code.equals(Js.s(o, "code")));
        if (code.isEmpty() || s == null) throw fail("验证码错误");
        remove("sms", o -> mobile.equals(Js.s(o, "mobile")));
    }

    // ---- goods ----

    JsonObject goods(int gid) {
        return byId("goods", gid);
    }

    JsonObject brand(int bid) {
        return byId("brands", bid);
    }

    boolean onSale(JsonObject g) {
        return g != null && (!g.has("is_sell") || Js.i(g, "is_sell") == 1) && Js.i(g, "is_del") == 0;
    }

    /** SKU entry ["price", stock] or null. */
    JsonArray sku(JsonObject g, String key) {
        JsonObject skus = Js.obj(g, "skus");
        return skus != null && skus.has(key) ? skus.getAsJsonArray(key) : null;
    }

    boolean skuDeleted(JsonObject g, String key) {
        return Js.contains(Js.a(g, "del_skus"), key);
    }

    String price(JsonObject g) {
        double min = Double.MAX_VALUE;
        for (Entry<String, JsonElement> e : Js.obj(g, "skus").entrySet()) {
            min = Math.min(min, e.getValue().getAsJsonArray().get(0).getAsDouble());
        }
        return Js.money(min == Double.MAX_VALUE ? 0 : min);
    }

    /** "101#112" -> "黑色 128G" */
    String specStyle(JsonObject g, String key) {
        StringBuilder sb = new StringBuilder();
        for (String v : key.split("#")) {
            for (JsonObject spec : Js.objs(Js.a(g, "specification"))) {
                for (JsonObject c : Js.objs(Js.a(spec, "_child"))) {
                    if (v.equals(Js.s(c, "id"))) sb.append(sb.length() > 0 ? " " : "").append(Js.s(c, "name"));
                }
            }
        }
        return sb.toString();
    }

    /** The app's "gid#valueId#valueId" (any order) -> the store's key, values by ascending spec id. */
    String skuKey(JsonObject g, String sku) {
        String[] parts = sku.split("#");
        List<int[]> vals = new ArrayList<>();
        for (int k = parts[0].equals(Js.s(g, "id")) ? 1 : 0; k < parts.length; k++) {
            for (JsonObject spec : Js.objs(Js.a(g, "specification"))) {
                for (JsonObject c : Js.objs(Js.a(spec, "_child"))) {
                    if (parts[k].equals(Js.s(c, "id"))) vals.add(new int[]{Js.i(spec, "id"), Js.i(c, "id")});
                }
            }
        }
        vals.sort(Comparator.comparingInt(v -> v[0]));
        StringBuilder sb = new StringBuilder();
        for (int[] v : vals) sb.append(sb.length() > 0 ? "#" : "").append(v[1]);
        return sb.toString();
    }

    JsonObject goodsBean(JsonObject g) {
        JsonObject b = brand(Js.i(g, "bid"));
        return Js.o("id", Js.i(g, "id"), "goods_name", Js.s(g, "goods_name"), "goods_pic", Js.s(g, "goods_pic"),
                "price", price(g), "brand_name", Js.s(b, "brand_name"), "bid", Js.i(g, "bid"));
    }

    /** Free delivery from 99 yuan, else 10. */
    static double freight(double goodsTotal) {
        return goodsTotal >= 99 ? 0 : 10;
    }

    void message(int uid, int oid, String content) {
        insert("messages", Js.o("uid", uid, "type", 1, "oid", oid, "content", content, "add_time", now(), "read", new JsonArray()));
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
