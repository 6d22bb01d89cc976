package shopserver;

// Shop server stand-in: one request's parameters (form body and query string alike) and the reply code.

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final Store store;
    final Map<String, List<String>> params = new HashMap<>();
    int code = 1;
    String msg = "success";

    Req(Store store, String... encoded) {
        this.store = store;
        for (String text : encoded) {
            if (text == null || text.isEmpty()) continue;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    boolean has(String k) {
        return params.containsKey(k) && !s(k).isEmpty();
    }

    String s(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0).trim();
    }

    int i(String k) {
        try {
            return (int) Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Every value sent under the name (e.g. "ids[]"). */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        for (String v : params.getOrDefault(k, new ArrayList<>())) if (!v.isEmpty()) out.add(v);
        return out;
    }

    /** The signed-in user, or a refusal with code -1. */
    JsonObject user() {
        JsonObject u = store.userByToken(s("token"));
        if (u == null) throw new Store.Fail(-1, has("token") ? "登录已失效，请重新登录" : "请先登录");
        return u;
    }

    /** The signed-in user or null (browsing works without a token). */
    JsonObject userOpt() {
        return store.userByToken(s("token"));
    }
}
