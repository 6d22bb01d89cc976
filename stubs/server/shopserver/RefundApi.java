/*
 * Maps refund actions to handlers over the refunds and refund_logs tables. commitRefund either
 * edits an active refund or opens one on a single order line; opening one moves the order to state
 * 7 and keeps its earlier state in prev_state. cancleRefund restores that state once no active
 * refund remains on the order.
 */
package shopserver;

// Shop server stand-in: after-sale refunds (apply, modify, cancel, return logistics) and their logs.
// Refund state: 0 applied, 1 refunded, 2 refused, 3 return the goods, 4 cancelled, 5 closed.
// In state 0, is_received is the stage the app shows: 1 waiting for the shop, 0 goods sent back.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class RefundApi {
    private RefundApi() {
    }

    static void register(Map<String, ShopServer.Api> m) {
        m.put("refundOrderReason", r -> r.store.t("refund_reasons"));
        m.put("getLogisticsList", r -> r.store.t("logistics"));
        m.put("getRefundList", r -> {
            int uid = Js.i(r.user(), "id");
            List<JsonObject> list = r.store.rows("refunds", f -> Js.i(f, "uid") == uid);
            list.sort(Comparator.comparingLong((JsonObject f) -> Js.l(f, "add_time")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject f : Store.page(list, r)) {
                out.add(Js.o("id", Js.i(f, "id"), "state", Js.i(f, "state"), "type", Js.i(f, "type"), "refund_num", Js.s(f, "refund_num"),
                        "refund_price", Js.s(f, "refund_price"), "_child", Js.arr(List.of(line(r.store, f)))));
            }
            return out;
        });
        m.put("commitRefund", RefundApi::commit);
        m.put("orderRrefund", r -> {
            JsonObject f = refund(r);
            JsonObject d = Js.obj(f, "delivery");
            JsonObject log = d == null ? null : Js.o("delivery_info", Js.o("delivery_name", Js.s(d, "delivery_name"),
                    "delivery_num", Js.s(d, "delivery_num")), "context", Js.s(d, "context"), "ftime", Store.time(Js.l(d, "ftime")));
            return Js.o("id", Js.i(f, "id"), "oid", Js.i(f, "order_id"), "type", Js.i(f, "type"),
                    "state", Js.i(f, "state"), "is_received", Js.i(f, "is_received"), "refund_price", Js.s(f, "refund_price"),
                    "brand_reason", Js.s(f, "brand_reason"), "refund_reason", Js.s(f, "refund_reason"),
                    "refund_remark", Js.s(f, "refund_remark"), "refund_num", Js.s(f, "refund_num"), "add_time", Js.l(f, "add_time"),
                    "delivery_log", log, "_child", Js.arr(List.of(line(r.store, f))));
        });
        m.put("cancleRefund", r -> {
            JsonObject f = refund(r);
            if (!active(f)) throw Store.fail("当前退款不能撤销");
            f.addProperty("state", 4);
            log(r.store, f, "买家撤销了退款申请", new JsonArray());
            JsonObject o = r.store.byId("orders", Js.i(f, "order_id"));
            boolean other = r.store.first("refunds", x -> Js.i(x, "order_id") == Js.i(o, "id") && active(x)) != null;
            if (!other && Js.i(o, "state") == 7) OrderApi.setState(r.store, o, Js.i(o, "prev_state"), "退款已撤销");
            return null;
        });
        m.put("commitRefundLogistics", r -> {
            JsonObject f = refund(r);
            if (Js.i(f, "type") != 2 || !active(f)) throw Store.fail("当前退款不需要填写物流");
            if (!r.has("delivery_com") || !r.has("delivery_num")) throw Store.fail("请填写物流信息");
            f.add("delivery", Js.o("delivery_com", r.s("delivery_com"), "delivery_name", r.s("delivery_name"),
                    "delivery_num", r.s("delivery_num"), "user_mobile", r.s("user_mobile"),
                    "context", "买家已寄出，等待快递揽收", "ftime", Store.now()));
            f.addProperty("state", 0);
            f.addProperty("is_received", 0);
            log(r.store, f, "买家已寄回商品：" + r.s("delivery_name") + " " + r.s("delivery_num"), pics(r));
            return null;
        });
        m.put("orderRefundLog", r -> {
            int rid = Js.i(refund(r), "id");
            JsonArray out = new JsonArray();
            for (JsonObject l : r.store.rows("refund_logs", l -> Js.i(l, "rid") == rid)) {
                out.add(Js.o("content", Js.s(l, "content"), "pic", Js.a(l, "pic"), "add_time", Js.l(l, "add_time")));
            }
            return out;
        });
    }

    static boolean active(JsonObject f) {
        return Js.i(f, "state") == 0 || Js.i(f, "state") == 3;
    }

    static JsonObject refund(Req r) {
        int id = r.has("refund_id") ? r.i("refund_id") : r.i("id");
        return r.store.mine("refunds", id, r.user(), "退款");
    }

    /** The refunded order line, as the app reads it. */
    static JsonObject line(Store s, JsonObject f) {
        JsonObject o = s.byId("orders", Js.i(f, "order_id"));
        return OrderApi.line(s, OrderApi.lineOf(o, Js.i(f, "oid")));
    }

    static JsonArray pics(Req r) {
        JsonArray out = new JsonArray();
        for (String k : r.list("pic[]")) out.add(Store.url(k));
        return out;
    }

    static void log(Store s, JsonObject f, String content, JsonArray pics) {
        s.t("refund_logs").add(Js.o("rid", Js.i(f, "id"), "content", content, "pic", pics, "add_time", Store.now()));
    }

    private static Object commit(Req r) {
        Store s = r.store;
        JsonObject u = r.user();
        int type = r.i("type");
        if (type != 1 && type != 2) throw Store.fail("请选择服务类型");
        double price = GoodsApi.parse(r.s("refund_price"), 0);
        if (price <= 0) throw Store.fail("请填写退款金额");
        String what = (type == 1 ? "仅退款" : "退货退款") + "，原因：" + r.s("refund_reason") + "，金额：￥" + Js.money(price);
        JsonObject f;
        if (r.i("refund_id") > 0) {
            f = refund(r);
            if (!active(f)) throw Store.fail("当前退款不能修改");
            if (price > Js.d(line(s, f), "tot_price")) throw Store.fail("退款金额不能超过实付金额");
            log(s, f, "买家修改了退款申请：" + what, pics(r));
        } else {
            List<String> ids = r.list("oid[]");
            if (ids.isEmpty()) throw Store.fail("请选择退款商品");
            int lineId = Integer.parseInt(ids.get(0));
            JsonObject o = s.first("orders", x -> Js.i(x, "uid") == Js.i(u, "id") && Js.i(x, "del") == 0 && OrderApi.lineOf(x, lineId) != null);
            if (o == null) throw Store.fail("订单不存在");
            JsonObject l = OrderApi.lineOf(o, lineId);
            JsonObject old = s.byId("refunds", Js.i(l, "refund"));
            if (old != null && Js.i(old, "state") != 2 && Js.i(old, "state") != 4) throw Store.fail("该商品已申请过退款");
            if (!List.of(2, 3, 4, 7).contains(Js.i(o, "state"))) throw Store.fail("当前订单不能申请退款");
            if (price > Js.d(l, "price") * Js.i(l, "amount") + 0.001) throw Store.fail("退款金额不能超过实付金额");
            int rid = s.nextId("refunds");
            f = s.insert("refunds", Js.o("id", rid, "uid", Js.i(u, "id"), "oid", lineId, "order_id", Js.i(o, "id"),
                    "refund_num", String.format("RF%d%04d", Store.now(), rid), "brand_reason", "", "add_time", Store.now(),
                    "is_received", 1));
            l.addProperty("refund", rid);
            if (Js.i(o, "state") != 7) {
                o.addProperty("prev_state", Js.i(o, "state"));
                OrderApi.setState(s, o, 7, "退款申请已提交");
            }
            log(s, f, "买家发起了退款申请：" + what, pics(r));
        }
        f.addProperty("type", type);
        f.addProperty("state", 0);
        f.addProperty("refund_reason", r.s("refund_reason"));
        f.addProperty("refund_price", Js.money(price));
        f.addProperty("refund_remark", r.s("refund_remark"));
        f.add("pic", pics(r));
        r.msg = "提交成功";
        return null;
    }
}
