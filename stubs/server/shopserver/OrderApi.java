/*
 * Maps cart, address, order and logistics actions to handlers that read and change the store's
 * carts, addresses and orders tables. createOrder checks every group's cart rows before it deducts
 * any stock, then makes one order per group. Reads pass through expire(), so an unpaid order past
 * its deadline closes before it is shown. State codes used here: 0 unpaid, 2 to 3 on confirm, 3 to
 * 4 on comment, 5 cancelled, 10 cancel requested, 20 expired.
 */
package shopserver;

// Shop server stand-in: cart, buy now, checkout totals, addresses, orders and their state changes,
// logistics, comments and the pay parameters.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, ShopServer.Api> m) {
        m.put("buyoraddcart", OrderApi::buyOrAddCart);
        m.put("getCartList", r -> {
            int uid = Js.i(r.user(), "id");
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            List<JsonObject> rows = r.store.rows("carts", c -> Js.i(c, "uid") == uid && Js.i(c, "buy") == 0);
            rows.sort(Comparator.comparingInt((JsonObject c) -> Js.i(c, "id")).reversed());
            for (JsonObject c : rows) group(r.store, groups, c, true);
            return Js.arr(groups.values());
        });
        m.put("modifyCartno", r -> {
            JsonObject c = r.store.mine("carts", r.i("id"), r.user(), "购物车商品");
            JsonArray sku = r.store.sku(r.store.goods(Js.i(c, "gid")), Js.s(c, "sku"));
            if (r.i("num") < 1) throw Store.fail("数量不能小于1");
            if (sku == null || r.i("num") > sku.get(1).getAsInt()) throw Store.fail("库存不足");
            c.addProperty("num", r.i("num"));
            return null;
        });
        m.put("deleteCart", r -> {
            int uid = Js.i(r.user(), "id");
            List<String> ids = r.list("ids[]");
            r.store.remove("carts", c -> Js.i(c, "uid") == uid && ids.contains(Js.s(c, "id")));
            return null;
        });
        m.put("getGoodsBuy", r -> {
            JsonObject u = r.user();
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject item : Js.objs(jsonArray(r.s("cart_id")))) {
                JsonObject c = r.store.mine("carts", Js.i(item, "cart_id"), u, "购物车商品");
                if (Js.i(item, "num") > 0) c.addProperty("num", Js.i(item, "num"));
                group(r.store, groups, c, false);
            }
            JsonObject a = address(r.store, u, r.i("address_id"));
            return Js.o("address", a == null ? null : addressBean(a), "cart_list", Js.arr(groups.values()));
        });
        m.put("createOrder", OrderApi::createOrder);
        m.put("getAddressList", r -> {
            int uid = Js.i(r.user(), "id");
            List<JsonObject> list = r.store.rows("addresses", a -> Js.i(a, "uid") == uid);
            list.sort(Comparator.comparingInt((JsonObject a) -> Js.i(a, "default_state")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : list) out.add(addressBean(a));
            return out;
        });
        m.put("deleteAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = r.store.mine("addresses", r.i("id"), u, "地址");
            r.store.remove("addresses", o -> o == a);
            JsonObject next = r.store.first("addresses", o -> Js.i(o, "uid") == Js.i(u, "id"));
            if (Js.i(a, "default_state") == 1 && next != null) next.addProperty("default_state", 1);
            return null;
        });
        m.put("editAddr", OrderApi::editAddr);
        m.put("getAlipayParams", r -> {
            JsonObject u = r.user();
            List<String> nums = new ArrayList<>();
            double sum = 0;
            for (String id : r.list("orderids[]")) {
                JsonObject o = order(r, Integer.parseInt(id), u);
                if (Js.i(o, "state") != 0) throw Store.fail("订单" + Js.s(o, "order_num") + "不是待付款状态");
                nums.add(Js.s(o, "order_num"));
                sum += Js.d(o, "tot_price") + Js.d(o, "freight");
            }
            if (nums.isEmpty()) throw Store.fail("请选择订单");
            String biz = Js.o("out_trade_no", String.join(",", nums), "total_amount", Js.money(sum), "subject", "优品订单").toString();
            // The app_id and sign values are fixed literals rather than an RSA2 signature over the
            // parameters, so Alipay would not accept this order string.
            return Js.o("param", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign_type=RSA2&sign=stand-in");
        });
        m.put("orderlist", r -> {
            int uid = Js.i(r.user(), "id");
            int state = r.has("state") ? r.i("state") : -1;
            for (JsonObject o : r.store.rows("orders", o -> Js.i(o, "uid") == uid)) expire(r.store, o);
            List<JsonObject> list = r.store.rows("orders", o -> Js.i(o, "uid") == uid && Js.i(o, "del") == 0
                    && (state < 0 || Js.i(o, "state") == state));
            list.sort(Comparator.comparingLong((JsonObject o) -> Js.l(o, "add_time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject o : Store.page(list, r)) {
                JsonArray child = new JsonArray();
                for (JsonObject l : Js.objs(Js.a(o, "_child"))) child.add(line(r.store, l));
                out.add(Js.o("id", Js.i(o, "id"), "state", Js.i(o, "state"), "order_num", Js.s(o, "order_num"),
                        "tot_price", Js.money(Js.d(o, "tot_price") + Js.d(o, "freight")), "freight", Js.s(o, "freight"), "_child", child));
            }
            return out;
        });
        m.put("orderDetail", OrderApi::detail);
        m.put("completeOrder", r -> {
            JsonObject o = order(r, r.i("oid"), r.user());
            if (Js.i(o, "state") != 2) throw Store.fail("当前订单不能确认收货");
            setState(r.store, o, 3, "已确认收货，快去评价吧");
            return null;
        });
        m.put("cancleOrder", r -> {
            JsonObject o = order(r, r.i("oid"), r.user());
            if (Js.i(o, "state") == 0) {
                restock(r.store, o);
                setState(r.store, o, 5, "已取消");
            } else if (Js.i(o, "state") == 1) {
                JsonObject reason = r.store.byId("cancel_reasons", r.i("cancel_id"));
                if (reason == null) throw Store.fail("请选择取消原因");
                o.addProperty("cancel_id", r.i("cancel_id"));
                o.addProperty("prev_state", 1);
                r.store.t("cancel_progress").add(Js.o("oid", Js.i(o, "id"), "add_time", Store.now(),
                        "content", "您的取消申请已提交，等待商家处理（原因：" + Js.s(reason, "reason") + "）"));
                setState(r.store, o, 10, "取消申请已提交");
            } else {
                throw Store.fail("当前订单不能取消");
            }
            return null;
        });
        m.put("deleteOrder", r -> {
            JsonObject o = order(r, r.i("oid"), r.user());
            if (!Arrays.asList(3, 4, 5, 6, 8, 9, 20).contains(Js.i(o, "state"))) throw Store.fail("当前订单不能删除");
            o.addProperty("del", 1);
            return new JsonArray();
        });
        m.put("cancleOrderReason", r -> r.store.t("cancel_reasons"));
        m.put("cancleOrderProgress", r -> {
            int oid = Js.i(order(r, r.i("oid"), r.user()), "id");
            List<JsonObject> list = r.store.rows("cancel_progress", p -> Js.i(p, "oid") == oid);
            list.sort(Comparator.comparingLong((JsonObject p) -> Js.l(p, "add_time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject p : list) out.add(Js.o("add_time", Js.s(p, "add_time"), "content", Js.s(p, "content")));
            return out;
        });
        m.put("orderLogistics", r -> {
            JsonObject o = order(r, r.i("oid"), r.user());
            JsonArray data = new JsonArray();
            for (JsonObject t : trace(o)) data.add(Js.o("context", Js.s(t, "context"), "ftime", Store.time(Js.l(t, "ftime"))));
            if (data.size() == 0) {
                // code 100: no trace yet, carrier and number only (both empty before shipping)
                r.code = 100;
                r.msg = Js.s(o, "delivery_num").isEmpty() ? "商家尚未发货" : "暂无物流轨迹";
            }
            return Js.o("delivery_com", Js.s(o, "delivery_name"), "delivery_num", Js.s(o, "delivery_num"), "data", data);
        });
        m.put("orderComment", r -> {
            JsonObject u = r.user();
            JsonObject o = order(r, r.i("oid"), u);
            if (Js.i(o, "state") != 3) throw Store.fail("当前订单不能评价");
            List<JsonObject> items = Js.objs(jsonArray(r.s("comments")));
            for (JsonObject c : items) if (lineOf(o, Js.i(c, "id")) == null) throw Store.fail("评价的商品不在订单中");
            for (JsonObject c : items) {
                JsonArray pics = new JsonArray();
                for (JsonElement k : Js.a(c, "pic")) pics.add(Store.url(k.getAsString()));
                int star = Js.i(c, "evaluate");
                r.store.insert("comments", Js.o("gid", Js.i(lineOf(o, Js.i(c, "id")), "gid"), "uid", Js.i(u, "id"),
                        "oid", Js.i(o, "id"), "evaluate", star <= 0 ? 5 : Math.min(5, star),
                        "content", Js.s(c, "content").isEmpty() ? "此用户没有填写评价。" : Js.s(c, "content"),
                        "pic", pics, "add_time", Store.now()));
            }
            setState(r.store, o, 4, "评价成功，交易完成");
            return null;
        });
    }

    static JsonArray jsonArray(String text) {
        try {
            return Js.parse(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Store.fail("参数错误");
        }
    }

    // ---- cart ----

    private static Object buyOrAddCart(Req r) {
        JsonObject u = r.user();
        JsonObject g = GoodsApi.goods(r);
        if (!r.store.onSale(g)) throw Store.fail("商品已下架");
        String key = r.store.skuKey(g, r.s("sku"));
        JsonArray sku = r.store.sku(g, key);
        if (sku == null || r.store.skuDeleted(g, key)) throw Store.fail("该款式已下架");
        int num = r.i("num");
        if (num < 1) throw Store.fail("请选择购买数量");
        boolean cart = r.i("is_cart") == 1;
        JsonObject row = !cart ? null : r.store.first("carts", c -> Js.i(c, "uid") == Js.i(u, "id") && Js.i(c, "buy") == 0
                && Js.i(c, "gid") == Js.i(g, "id") && key.equals(Js.s(c, "sku")));
        int total = num + (row == null ? 0 : Js.i(row, "num"));
        if (total > sku.get(1).getAsInt()) throw Store.fail("库存不足");
        if (row == null) {
            row = r.store.insert("carts", Js.o("uid", Js.i(u, "id"), "gid", Js.i(g, "id"), "sku", key, "num", total, "buy", cart ? 0 : 1));
        } else {
            row.addProperty("num", total);
        }
        if (cart) r.msg = "商品已加入购物车";
        return Js.o("cart_id", Js.s(row, "id"));
    }

    /** Adds a cart row to its brand's group: {brand, goods, total_goods_price, total_freight}. */
    static void group(Store s, Map<Integer, JsonObject> groups, JsonObject c, boolean flags) {
        JsonObject g = s.goods(Js.i(c, "gid"));
        int bid = Js.i(g, "bid");
        JsonObject grp = groups.get(bid);
        if (grp == null) {
            JsonObject b = s.brand(bid);
            grp = Js.o("brand", Js.o("id", bid, "uuid", Js.s(b, "uuid"), "brand_name", Js.s(b, "brand_name"), "brand_pic", Js.s(b, "brand_pic")),
                    "goods", new JsonArray(), "total_goods_price", 0, "total_freight", 0);
            groups.put(bid, grp);
        }
        String key = Js.s(c, "sku");
        JsonArray sku = s.sku(g, key);
        String price = sku == null ? "0.00" : sku.get(0).getAsString();
        JsonObject item = Js.o("id", Js.i(c, "id"), "gid", Js.i(g, "id"), "goods_name", Js.s(g, "goods_name"),
                "goods_pic", Js.s(g, "goods_pic"), "spec_style", s.specStyle(g, key), "price", price, "num", Js.i(c, "num"));
        if (flags) {
            item.addProperty("is_sell", s.onSale(g) ? 1 : 0);
            item.addProperty("is_del", Js.i(g, "is_del"));
            item.addProperty("is_del_sku", sku == null || s.skuDeleted(g, key) ? 1 : 0);
            item.addProperty("stock", sku == null ? 0 : sku.get(1).getAsInt());
        }
        grp.getAsJsonArray("goods").add(item);
        double tot = Js.d(grp, "total_goods_price") + Double.parseDouble(price) * Js.i(c, "num");
        grp.addProperty("total_goods_price", Math.round(tot * 100) / 100.0);
        grp.addProperty("total_freight", Store.freight(tot));
    }

    // ---- addresses ----

    static JsonObject addressBean(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("district", Js.s(a, "district"));
        return o;
    }

    /** The user's address by id, else the default one, else the first, else null. */
    static JsonObject address(Store s, JsonObject u, int id) {
        int uid = Js.i(u, "id");
        JsonObject a = s.first("addresses", o -> Js.i(o, "uid") == uid && Js.i(o, "id") == id);
        if (a == null) a = s.first("addresses", o -> Js.i(o, "uid") == uid && Js.i(o, "default_state") == 1);
        return a != null ? a : s.first("addresses", o -> Js.i(o, "uid") == uid);
    }

    private static Object editAddr(Req r) {
        JsonObject u = r.user();
        int uid = Js.i(u, "id");
        for (String k : new String[]{"receiver", "mobile", "address", "province_name", "city_name"}) {
            if (!r.has(k)) throw Store.fail("请填写完整的收货信息");
        }
        if (!r.s("mobile").matches("1\\d{10}")) throw Store.fail("请输入正确的手机号");
        JsonObject a = r.has("id") ? r.store.mine("addresses", r.i("id"), u, "地址") : null;
        boolean first = r.store.first("addresses", o -> Js.i(o, "uid") == uid) == null;
        if (a == null) a = r.store.insert("addresses", Js.o("uid", uid));
        for (String k : new String[]{"receiver", "mobile", "address", "gender", "province_name", "city_name", "district_name"}) {
            a.addProperty(k, r.s(k));
        }
        a.addProperty("district", r.has("district") ? r.s("district") : "0");
        a.addProperty("province", r.i("province"));
        a.addProperty("city", r.i("city"));
        boolean def = first || r.i("default_state") == 1;
        if (def) for (JsonObject o : r.store.rows("addresses", o -> Js.i(o, "uid") == uid)) o.addProperty("default_state", 0);
        a.addProperty("default_state", def ? 1 : 0);
        r.msg = "保存成功";
        return null;
    }

    // ---- orders ----

    private static Object createOrder(Req r) {
        Store s = r.store;
        JsonObject u = r.user();
        JsonObject a = s.first("addresses", o -> Js.i(o, "uid") == Js.i(u, "id") && Js.i(o, "id") == r.i("address_id"));
        if (a == null) throw Store.fail("请选择收货地址");
        List<JsonObject> groups = Js.objs(jsonArray(r.s("groups")));
        for (JsonObject grp : groups) {
            if (Js.a(grp, "cart_arr").size() == 0) throw Store.fail("请选择商品");
            for (JsonElement id : Js.a(grp, "cart_arr")) {
                JsonObject c = s.mine("carts", id.getAsInt(), u, "购物车商品");
                JsonObject g = s.goods(Js.i(c, "gid"));
                JsonArray sku = s.sku(g, Js.s(c, "sku"));
                if (!s.onSale(g) || sku == null || s.skuDeleted(g, Js.s(c, "sku"))) throw Store.fail(Js.s(g, "goods_name") + " 已下架");
                if (Js.i(c, "num") > sku.get(1).getAsInt()) throw Store.fail(Js.s(g, "goods_name") + " 库存不足");
            }
        }
        JsonArray out = new JsonArray();
        int lineId = 0;
        for (JsonObject o : s.rows("orders")) for (JsonObject l : Js.objs(Js.a(o, "_child"))) lineId = Math.max(lineId, Js.i(l, "id"));
        for (JsonObject grp : groups) {
            JsonArray lines = new JsonArray();
            double tot = 0;
            int bid = 0;
            for (JsonElement id : Js.a(grp, "cart_arr")) {
                JsonObject c = s.byId("carts", id.getAsInt());
                JsonObject g = s.goods(Js.i(c, "gid"));
                JsonArray sku = s.sku(g, Js.s(c, "sku"));
                sku.set(1, Js.el(sku.get(1).getAsInt() - Js.i(c, "num")));
                g.addProperty("sales", Js.i(g, "sales") + Js.i(c, "num"));
                bid = Js.i(g, "bid");
                tot += sku.get(0).getAsDouble() * Js.i(c, "num");
                lines.add(Js.o("id", ++lineId, "gid", Js.i(g, "id"), "sku", Js.s(c, "sku"), "price", sku.get(0).getAsString(),
                        "amount", Js.i(c, "num")));
                s.remove("carts", x -> x == c);
            }
            int oid = s.nextId("orders");
            String address = Js.s(a, "province_name") + Js.s(a, "city_name") + Js.s(a, "district_name") + Js.s(a, "address");
            JsonObject o = s.insert("orders", Js.o("id", oid, "uid", Js.i(u, "id"), "order_num", String.format("QG%d%04d", Store.now(), oid),
                    "state", 0, "bid", bid, "receiver", Js.s(a, "receiver"), "mobile", Js.s(a, "mobile"), "address", address,
                    "tot_price", Js.money(tot), "freight", Js.money(Store.freight(tot)), "pay_type", 0, "add_time", Store.now(),
                    "expire_time", Store.now() + 1800, "buyer_remark", Js.s(grp, "buyer_remark"), "trace", new JsonArray(), "_child", lines));
            s.message(Js.i(u, "id"), oid, "订单 " + Js.s(o, "order_num") + " 已提交，请在30分钟内完成付款");
            out.add(Js.o("id", oid, "order_num", Js.s(o, "order_num"), "tot_price", Js.money(tot + Store.freight(tot)),
                    "receiver", Js.s(a, "receiver"), "mobile", Js.s(a, "mobile"), "address", address));
        }
        return out;
    }

    static JsonObject order(Req r, int id, JsonObject u) {
        JsonObject o = r.store.mine("orders", id, u, "订单");
        if (Js.i(o, "del") == 1) throw Store.fail("订单不存在");
        expire(r.store, o);
        return o;
    }

    /** An unpaid order past its pay deadline closes (state 20) and its stock returns. */
    static void expire(Store s, JsonObject o) {
        if (Js.i(o, "state") == 0 && Js.l(o, "expire_time") < Store.now()) {
            restock(s, o);
            setState(s, o, 20, "超时未付款，已关闭");
        }
    }

    static void restock(Store s, JsonObject o) {
        for (JsonObject l : Js.objs(Js.a(o, "_child"))) {
            JsonArray sku = s.sku(s.goods(Js.i(l, "gid")), Js.s(l, "sku"));
            if (sku != null) sku.set(1, Js.el(sku.get(1).getAsInt() + Js.i(l, "amount")));
        }
    }

    static void setState(Store s, JsonObject o, int state, String msg) {
        o.addProperty("state", state);
        s.message(Js.i(o, "uid"), Js.i(o, "id"), "订单 " + Js.s(o, "order_num") + " " + msg);
    }

    static JsonObject lineOf(JsonObject o, int lineId) {
        for (JsonObject l : Js.objs(Js.a(o, "_child"))) if (Js.i(l, "id") == lineId) return l;
        return null;
    }

    /** An order line as the app reads it. */
    static JsonObject line(Store s, JsonObject l) {
        JsonObject g = s.goods(Js.i(l, "gid"));
        return Js.o("id", Js.i(l, "id"), "gid", Js.i(l, "gid"), "goods_name", Js.s(g, "goods_name"), "goods_pic", Js.s(g, "goods_pic"),
                "spec_style", s.specStyle(g, Js.s(l, "sku")), "price", Js.s(l, "price"), "amount", Js.i(l, "amount"),
                "tot_price", Js.money(Js.d(l, "price") * Js.i(l, "amount")));
    }

    static List<JsonObject> trace(JsonObject o) {
        List<JsonObject> list = Js.objs(Js.a(o, "trace"));
        list.sort(Comparator.comparingLong((JsonObject t) -> Js.l(t, "ftime")).reversed());
        return list;
    }

    private static Object detail(Req r) {
        Store s = r.store;
        JsonObject o = order(r, r.i("oid"), r.user());
        JsonArray child = new JsonArray();
        for (JsonObject l : Js.objs(Js.a(o, "_child"))) {
            JsonObject line = line(s, l);
            JsonObject rf = s.byId("refunds", Js.i(l, "refund"));
            line.add("refund", rf == null ? null : Js.o("id", Js.i(rf, "id"), "state", Js.i(rf, "state"), "type", Js.i(rf, "type")));
            child.add(line);
        }
        List<JsonObject> trace = trace(o);
        JsonObject log = trace.isEmpty() ? null : Js.o("context", Js.s(trace.get(0), "context"), "time", Store.time(Js.l(trace.get(0), "ftime")));
        JsonObject b = s.brand(Js.i(o, "bid"));
        return Js.o("id", Js.i(o, "id"), "state", Js.i(o, "state"), "expire_time", Js.l(o, "expire_time"), "delivery_log", log,
                "receiver", Js.s(o, "receiver"), "mobile", Js.s(o, "mobile"), "address", Js.s(o, "address"),
                "brand", Js.o("id", Js.i(b, "id"), "brand_name", Js.s(b, "brand_name")), "_child", child,
                "order_num", Js.s(o, "order_num"), "add_time", Js.l(o, "add_time"), "tot_price", Js.s(o, "tot_price"),
                "freight", Js.s(o, "freight"), "pay_type", Js.i(o, "pay_type"), "buyer_remark", Js.s(o, "buyer_remark"));
    }
}
