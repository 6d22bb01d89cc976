package shopserver;

// Shop server stand-in: home, categories, brands, goods lists, search, goods detail, SKUs, comments, wish marks.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(Map<String, ShopServer.Api> m) {
        m.put("getHomeMenu", r -> menu(r.store, 0, true));
        m.put("getFirstLevelClassify", r -> menu(r.store, 0, false));
        m.put("getClassifyList", r -> menu(r.store, r.i("pid"), true));
        m.put("getSecondClassify", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : children(r.store, r.i("id"))) {
                out.add(Js.o("id", Js.i(c, "id"), "classify_name", Js.s(c, "classify_name"), "icon", Js.s(c, "icon"),
                        "child", menu(r.store, Js.i(c, "id"), true)));
            }
            return out;
        });
        m.put("recommendBanner", r -> banners(r.store, 0, "imgurl"));
        m.put("getClassifyBanner", r -> banners(r.store, root(r.store, r.i("cid")), "pic"));
        m.put("recommendBigbrand", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : Store.page(r.store.rows("brands", b -> Js.i(b, "big") == 1), r)) {
                out.add(Js.o("bid", Js.i(b, "id"), "imgurl", Js.s(b, "banner"), "brand_name", Js.s(b, "brand_name")));
            }
            return out;
        });
        m.put("goodsList", GoodsApi::goodsList);
        m.put("getBrandList", r -> {
            // only the letters that have brands: the app adds a heading for every letter sent
            JsonObject out = new JsonObject();
            for (JsonObject b : r.store.rows("brands")) {
                String letter = Js.s(b, "sname");
                if (!letter.matches("[A-Z]")) letter = "#";
                if (!out.has(letter)) out.add(letter, new JsonArray());
                out.getAsJsonArray(letter).add(Js.o("id", Js.i(b, "id"), "brand_name", Js.s(b, "brand_name"),
                        "brand_pic", Js.s(b, "brand_pic"), "sname", Js.s(b, "sname")));
            }
            return out;
        });
        m.put("getBrandIndex", r -> {
            JsonObject b = r.store.brand(r.i("bid"));
            if (b == null) throw Store.fail("品牌不存在");
            JsonArray themes = new JsonArray();
            for (JsonObject t : r.store.rows("themes", t -> Js.i(t, "bid") == Js.i(b, "id"))) {
                themes.add(Js.o("id", Js.i(t, "id"), "name", Js.s(t, "name")));
            }
            return Js.o("id", Js.i(b, "id"), "brand_name", Js.s(b, "brand_name"), "banner", Js.s(b, "banner"),
                    "is_collection", wanted(r, "want_brands", "bid", Js.i(b, "id")), "theme", themes);
        });
        m.put("addbrandwant", r -> {
            if (r.store.brand(r.i("bid")) == null) throw Store.fail("品牌不存在");
            return want(r, "want_brands", "bid", r.i("bid"));
        });
        m.put("getBrandGoods", r -> {
            int bid = r.i("bid");
            int tid = r.has("tid") ? r.i("tid") : -1;
            String kw = r.s("goods_name");
            List<JsonObject> list = r.store.rows("goods", g -> r.store.onSale(g) && Js.i(g, "bid") == bid
                    && (tid <= 0 || Js.i(g, "tid") == tid) && Js.s(g, "goods_name").contains(kw));
            list.sort(order(r.store, r.s("order")));
            return beans(r.store, Store.page(list, r));
        });
        m.put("getHotSearch", r -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement w : r.store.t("hotwords")) out.add(Js.o("name", w.getAsString()));
            return out;
        });
        m.put("search", GoodsApi::search);
        m.put("getGoodDetail", GoodsApi::detail);
        m.put("getGoodComment", GoodsApi::comments);
        m.put("getSharegoodUrl", r -> Js.o("goods_id", Store.BASE + "goods?gid=" + goods(r).get("id")));
        m.put("addgoodswant", r -> {
            goods(r);
            return want(r, "want_goods", "gid", r.i("gid"));
        });
        m.put("getGoodSku", r -> {
            JsonObject g = goods(r);
            return Js.o("goods_pic", Js.s(g, "goods_pic"), "price", r.store.price(g), "specification", Js.a(g, "specification"));
        });
        m.put("getskuDetail", r -> {
            JsonObject g = goods(r);
            String key = r.store.skuKey(g, r.s("sku"));
            JsonArray sku = r.store.sku(g, key);
            if (sku == null) throw Store.fail("请选择商品参数");
            int index = new ArrayList<>(Js.obj(g, "skus").keySet()).indexOf(key);
            JsonArray pics = Js.a(g, "pic_play");
            boolean sellable = r.store.onSale(g) && !r.store.skuDeleted(g, key);
            return Js.o("img_url", pics.size() > 0 ? pics.get(index % pics.size()).getAsString() : Js.s(g, "goods_pic"),
                    "price", sku.get(0).getAsString(), "num", sellable ? sku.get(1).getAsInt() : 0, "sku", key);
        });
    }

    // ---- categories ----

    static List<JsonObject> children(Store s, int pid) {
        return s.rows("categories", c -> Js.i(c, "pid") == pid);
    }

    static JsonArray menu(Store s, int pid, boolean icon) {
        JsonArray out = new JsonArray();
        for (JsonObject c : children(s, pid)) {
            JsonObject o = Js.o("id", Js.i(c, "id"), "classify_name", Js.s(c, "classify_name"));
            if (icon) o.addProperty("icon", Js.s(c, "icon"));
            out.add(o);
        }
        return out;
    }

    static int parent(Store s, int cid) {
        JsonObject c = s.byId("categories", cid);
        return c == null ? 0 : Js.i(c, "pid");
    }

    /** The first-level category above cid (cid itself when it is one). */
    static int root(Store s, int cid) {
        for (int k = 0; k < 3 && parent(s, cid) != 0; k++) cid = parent(s, cid);
        return cid;
    }

    static JsonArray banners(Store s, int cid, String picKey) {
        JsonArray out = new JsonArray();
        for (JsonObject b : s.rows("banners", b -> Js.i(b, "cid") == cid)) {
            out.add(Js.o("id", Js.i(b, "id"), "type", Js.i(b, "type"), picKey, Js.s(b, "pic")));
        }
        return out;
    }

    // ---- goods lists ----

    static JsonArray beans(Store s, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) out.add(s.goodsBean(g));
        return out;
    }

    private static Object goodsList(Req r) {
        Store s = r.store;
        int span = r.i("span");
        int cid = r.i("cid"), second = r.i("cid_second"), first = r.i("cid_first");
        List<JsonObject> list = s.rows("goods", g -> {
            int c = Js.i(g, "cid");
            return s.onSale(g) && (cid <= 0 || c == cid) && (second <= 0 || parent(s, c) == second)
                    && (first <= 0 || root(s, c) == first)
                    && (span == 1 ? Js.i(g, "is_new") == 1 : span != 2 || Js.i(g, "is_hot") == 1);
        });
        list.sort(span == 1 ? order(s, "31") : span == 2 || span == 3 ? order(s, "11") : order(s, ""));
        return beans(s, Store.page(list, r));
    }

    /** Sort codes sent by the app: 1x sales, 2x price, 3x newness; x1 descending, x2 ascending; "" default. */
    static Comparator<JsonObject> order(Store s, String code) {
        Comparator<JsonObject> c;
        switch (code.isEmpty() ? ' ' : code.charAt(0)) {
            case '1':
                c = Comparator.comparingInt(g -> Js.i(g, "sales"));
                break;
            case '2':
                c = Comparator.comparingDouble(g -> Double.parseDouble(s.price(g)));
                break;
            case '3':
                c = Comparator.comparingLong(g -> Js.l(g, "add_time"));
                break;
            default:
                return Comparator.comparingInt(g -> Js.i(g, "id"));
        }
        return code.endsWith("2") ? c : c.reversed();
    }

    private static Object search(Req r) {
        Store s = r.store;
        String kw = r.s("goods_name");
        int bid = r.i("bid");
        List<JsonObject> found = s.rows("goods", g -> {
            if (!s.onSale(g) || bid > 0 && Js.i(g, "bid") != bid) return false;
            JsonObject c = s.byId("categories", Js.i(g, "cid"));
            return Js.s(g, "goods_name").contains(kw) || Js.s(s.brand(Js.i(g, "bid")), "brand_name").contains(kw)
                    || Js.s(c, "classify_name").contains(kw);
        });
        JsonArray filter = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject g : found) {
            int b = Js.i(g, "bid");
            if (seen.contains(b)) continue;
            seen.add(b);
            filter.add(Js.o("id", b, "name", Js.s(s.brand(b), "brand_name")));
        }
        List<String> bids = r.list("bid[]");
        double min = r.has("min_price") ? parse(r.s("min_price"), 0) : 0;
        double max = r.has("max_price") ? parse(r.s("max_price"), Double.MAX_VALUE) : Double.MAX_VALUE;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : found) {
            double p = Double.parseDouble(s.price(g));
            if ((bids.isEmpty() || bids.contains(Js.s(g, "bid"))) && p >= min && p <= max) list.add(g);
        }
        list.sort(order(s, r.s("order")));
        return Js.o("filter_bid", filter, "goods", beans(s, Store.page(list, r)));
    }

    static double parse(String v, double def) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- one goods ----

    static JsonObject goods(Req r) {
        JsonObject g = r.store.goods(r.i("gid"));
        if (g == null) throw Store.fail("商品不存在");
        return g;
    }

    private static Object detail(Req r) {
        Store s = r.store;
        JsonObject g = goods(r);
        int gid = Js.i(g, "id");
        JsonObject b = s.brand(Js.i(g, "bid"));
        List<JsonObject> cs = commentsOf(s, gid, false);
        JsonObject last = null;
        if (!cs.isEmpty()) {
            JsonObject u = s.byId("users", Js.i(cs.get(0), "uid"));
            last = Js.o("head", Js.s(u, "head"), "nickname", Js.s(u, "nickname"), "content", Js.s(cs.get(0), "content"));
        }
        JsonArray news = new JsonArray();
        List<JsonObject> others = s.rows("goods", o -> s.onSale(o) && Js.i(o, "id") != gid && Js.i(o, "bid") == Js.i(g, "bid"));
        if (others.size() < 3) others.addAll(s.rows("goods", o -> s.onSale(o) && Js.i(o, "is_new") == 1 && Js.i(o, "bid") != Js.i(g, "bid")));
        for (JsonObject o : others.subList(0, Math.min(6, others.size()))) {
            news.add(Js.o("id", Js.i(o, "id"), "goods_pic", Js.s(o, "goods_pic")));
        }
        return Js.o("id", gid, "goods_name", Js.s(g, "goods_name"), "goods_pic", Js.s(g, "goods_pic"),
                "pic_play", Js.a(g, "pic_play"), "price", s.price(g), "reference_price", Js.s(g, "reference_price"),
                "comment_num", cs.size(), "uuid", Js.s(b, "uuid"), "comments", last,
                "brand_info", Js.o("id", Js.i(b, "id"), "brand_pic", Js.s(b, "brand_pic"), "brand_name", Js.s(b, "brand_name"),
                        "describe", Js.s(b, "describe")),
                "goods_news_pic", news, "attributes", Js.a(g, "attributes"), "detail_page", Js.s(g, "detail_page"),
                "is_collection", wanted(r, "want_goods", "gid", gid), "is_sell", s.onSale(g) ? 1 : 0);
    }

    static List<JsonObject> commentsOf(Store s, int gid, boolean withPic) {
        List<JsonObject> list = s.rows("comments", c -> Js.i(c, "gid") == gid && (!withPic || Js.a(c, "pic").size() > 0));
        list.sort(Comparator.comparingLong((JsonObject c) -> Js.l(c, "add_time")).reversed());
        return list;
    }

    private static Object comments(Req r) {
        Store s = r.store;
        int gid = Js.i(goods(r), "id");
        List<JsonObject> all = commentsOf(s, gid, false);
        int good = 0;
        for (JsonObject c : all) if (Js.i(c, "evaluate") >= 4) good++;
        JsonArray data = new JsonArray();
        for (JsonObject c : Store.page(commentsOf(s, gid, r.i("is_pic") == 1), r)) {
            JsonObject u = s.byId("users", Js.i(c, "uid"));
            JsonArray pics = new JsonArray();
            for (com.google.gson.JsonElement p : Js.a(c, "pic")) pics.add(Js.o("pic", p.getAsString()));
            data.add(Js.o("head", Js.s(u, "head"), "nickname", Js.s(u, "nickname"), "add_time", Js.l(c, "add_time"),
                    "evaluate", Js.i(c, "evaluate"), "content", Js.s(c, "content"), "pic", pics));
        }
        return Js.o("evaluate", all.isEmpty() ? "100%" : Math.round(good * 100.0 / all.size()) + "%",
                "comments_count", Js.o("tot", all.size(), "pic", commentsOf(s, gid, true).size()), "comments_data", data);
    }

    // ---- wish marks ----

    static int wanted(Req r, String table, String key, int id) {
        JsonObject u = r.userOpt();
        return u != null && r.store.first(table, w -> Js.i(w, "uid") == Js.i(u, "id") && Js.i(w, key) == id) != null ? 1 : 0;
    }

    /** type 1 adds the mark, 0 removes it. */
    static Object want(Req r, String table, String key, int id) {
        int uid = Js.i(r.user(), "id");
        r.store.remove(table, w -> Js.i(w, "uid") == uid && Js.i(w, key) == id);
        if (r.i("type") == 1) r.store.t(table).add(Js.o("uid", uid, key, id, "add_time", Store.now()));
        r.msg = r.i("type") == 1 ? "已加入心愿单" : "已移出心愿单";
        return null;
    }
}
