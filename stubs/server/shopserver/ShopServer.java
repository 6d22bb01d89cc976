package shopserver;

// Shop server stand-in for the app's HTTP API (http://127.0.0.1:8787/): plain JDK HttpServer, in memory.
// POST /<method> answers {"code":1,"msg":"...","data":...}; GET /files/<key> serves seeded and uploaded
// images; POST /upload/<token>?key=K stores an upload (the Qiniu stand-in); /__reset, /__sms and
// /__rows serve the tests.

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ShopServer {
    static final int PORT = 8787;
    static final String FILES = "stubs/server/files";
    /** JVM-wide mark (System properties are shared by every class loader, e.g. Robolectric sandboxes). */
    static final String RUNNING = "shopserver.running";

    interface Api {
        Object call(Req r);
    }

    static final Map<String, Api> APIS = new HashMap<>();
    static Store store;

    static {
        AccountApi.register(APIS);
        GoodsApi.register(APIS);
        OrderApi.register(APIS);
        RefundApi.register(APIS);
    }

    private ShopServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[shop-server] listening on " + Store.BASE);
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; returns at once when it already runs. */
    public static synchronized void start() {
        if (System.getProperties().get(RUNNING) != null) return;
        try {
            store = new Store();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", ShopServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so its dispatcher thread is a daemon too
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            // the port is taken: the server already runs in this JVM (another class loader)
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.getProperties().put(RUNNING, "1");
    }

    /** Reloads the seed into the store. */
    public static void reset() {
        start();
        local("/__reset");
    }

    /** The last SMS code sent to the mobile, or null. */
    public static String smsCode(String mobile) {
        start();
        String code = local("/__sms?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8));
        return code.isEmpty() ? null : code;
    }

    /** The rows of a store table as JSON, e.g. what the app sent. */
    public static String rows(String table) {
        start();
        return local("/__rows?table=" + URLEncoder.encode(table, StandardCharsets.UTF_8));
    }

    // loopback, so that whichever class loader calls reaches the running server's store
    private static String local(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/files/")) {
                files(ex, path.substring(7));
            } else if (path.equals("/upload") || path.startsWith("/upload/")) {
                String key = new Req(null, query).s("key");
                if (key.isEmpty()) key = "up" + Long.toHexString(Store.RANDOM.nextLong());
                synchronized (ShopServer.class) {
                    store.uploads.put(key, body);
                }
                send(ex, 200, "application/json", Js.o("key", key).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/__reset")) {
                synchronized (ShopServer.class) {
                    store.load();
                }
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/__sms")) {
                String code;
                synchronized (ShopServer.class) {
                    code = store.lastSms.getOrDefault(new Req(null, query).s("mobile"), "");
                }
                send(ex, 200, "text/plain", code.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/__rows")) {
                String rows;
                synchronized (ShopServer.class) {
                    rows = store.t(new Req(null, query).s("table")).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", rows.getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path.substring(1), query, new String(body, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String name, String query, String body) throws IOException {
        Api api = APIS.get(name);
        if (api == null) {
            send(ex, 404, "text/plain", ("no such method: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        synchronized (ShopServer.class) {
            Req r = new Req(store, query, body);
            try {
                Object data = api.call(r);
                reply = Js.o("code", r.code, "msg", r.msg, "data", data);
            } catch (Store.Fail f) {
                reply = Js.o("code", f.code, "msg", f.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void files(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (ShopServer.class) {
            data = store.uploads.get(key);
        }
        Path p = Paths.get(FILES, key);
        if (data == null && !key.contains("/") && !key.contains("..") && Files.isRegularFile(p)) data = Files.readAllBytes(p);
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            boolean png = data.length > 1 && data[0] == (byte) 0x89 && data[1] == 'P';
            boolean jpg = data.length > 1 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
            send(ex, 200, png ? "image/png" : jpg ? "image/jpeg" : "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static String uploadUrl() {
        return Store.BASE + "upload/" + Long.toHexString(Store.RANDOM.nextLong());
    }
}
