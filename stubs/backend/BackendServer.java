// Stand-in for the app's HTTP server (the backend behind ".../app-manage/"), written for this
// project so the app's requests can run here. It answers from the data in backend-data.json on
// the loopback interface and keeps every change in memory only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Each request under the prefix goes through handle. Query and POST form fields are merged into
 * one map, with body values overriding. A GET under images/ returns the same generated 8x8 PNG. A
 * GET whose path is a key of the data's "files" object returns that text as bytes. Any other
 * request goes to api while holding the instance lock, and the result is wrapped in the
 * error/information/datas envelope built by answer. tagGoods changes the loaded data in place and
 * getZBENDInfo adds to endReports. Tests read both back through goodsTag and endReports, which
 * take the same lock.
 */
public class BackendServer {
    private static final String PREFIX = "/app-manage/";
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Map<String, String>> endReports = new ArrayList<>();
    private final byte[] png;

    private BackendServer(JsonObject data, int port) throws IOException {
        this.data = data;
        this.png = makePng();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(PREFIX, this::handle);
    }

    /** Loads backend-data.json, starts on 127.0.0.1:port (0 = a free port) and returns the server. */
    public static BackendServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            if (in == null) {
                throw new IOException("backend-data.json not found next to BackendServer.class");
            }
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        BackendServer s = new BackendServer(data, port);
        // The JDK's dispatcher thread inherits the daemon flag of the thread that starts it, so start
        // it from a daemon thread: a test JVM can then exit even if stop() is never called.
        Thread starter = new Thread(s.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The recorded getZBENDInfo calls, oldest first: keys v_id, num, flow_sum (null when not sent). */
    public synchronized List<Map<String, String>> endReports() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> m : endReports) {
            copy.add(new LinkedHashMap<>(m));
        }
        return copy;
    }

    /** The current is_tag of a goods item in a room, or -1 when the room or goods id is unknown. */
    public synchronized int goodsTag(String zbId, String goodsId) {
        JsonObject g = findGoods(room(zbId), goodsId);
        return g == null ? -1 : g.get("is_tag").getAsInt();
    }

    /** The sign api/tChat/imsk hands out: SHA-256 hex of "userId:token". */
    public static String sign(String userId, String token) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((userId + ":" + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
        Thread.currentThread().join(); // the server threads are daemons, so keep main alive
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            String method = ex.getRequestMethod();
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(method)) {
                // The app also sets "Content-Type: application/json", so the body is always read as a form.
                byte[] body = ex.getRequestBody().readAllBytes();
                p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            if ("GET".equals(method) && path.startsWith("images/") && path.length() > 7) {
                send(ex, 200, "image/png", png);
                return;
            }
            JsonElement file = data.getAsJsonObject("files").get(path);
            if ("GET".equals(method) && file != null) {
                byte[] bytes = file.getAsString().getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/octet-stream", bytes);
                return;
            }
            String json;
            synchronized (this) {
                json = api(method + " " + path, p);
            }
            if (json == null) {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Answers one API call as ResponseObject JSON, or null for an unknown endpoint. */
    private String api(String call, Map<String, String> p) {
        JsonObject room = room(p.get("zb_id"));
        switch (call) {
            case "POST api/member/personalinfoNoToken": {
                JsonObject u = user(p.get("user_id"));
                if (u == null) {
                    return fail("1001", "用户不存在 (unknown user)");
                }
                JsonObject o = new JsonObject();
                o.addProperty("cid", u.get("id").getAsInt());
                o.add("token", u.get("token"));
                o.add("cnick", u.get("nick"));
                o.add("cavatar", u.get("avatar"));
                return ok(o);
            }
            case "GET api/tChat/imsk": {
                JsonObject u = user(p.get("user_id"));
                if (u == null || !u.get("token").getAsString().equals(p.get("token"))) {
                    return fail("1001", "token无效 (invalid user or token)");
                }
                return ok(gson.toJsonTree(sign(u.get("id").getAsString(), p.get("token"))));
            }
            case "POST api/tChat/getGroupMemberInfo":
                return room == null ? noRoom() : ok(room.get("members"));
            case "POST api/allclean/live/detail":
                return room == null ? noRoom() : ok(pick(room, "c_id", "user_id", "total", "watchCount",
                        "chat_channel", "c_avatar", "see_url", "c_nick", "zan_count"));
            case "POST api/allclean/live/zb_goods":
                return room == null ? noRoom() : ok(room.get("goods"));
            case "POST api/allclean/live/tagGoods": {
                JsonObject g = findGoods(room, p.get("goods_id"));
                if (g == null) {
                    return fail("1001", "商品不存在 (unknown goods or room)");
                }
                g.addProperty("is_tag", 1);
                return ok(null);
            }
            case "GET api/allclean/live/zbZanSort":
                return room == null ? noRoom() : ranking(room, "zan_count", p);
            case "GET api/allclean/live/giftRanking":
                return room == null ? noRoom() : ranking(room, "total", p);
            case "POST api/tLive/push":
                return room == null ? noRoom() : ok(pick(room, "host", "key"));
            case "POST api/tLive/getZBENDInfo": {
                if (room(p.get("v_id")) == null) {
                    return noRoom();
                }
                Map<String, String> r = new LinkedHashMap<>();
                r.put("v_id", p.get("v_id"));
                r.put("num", p.get("num"));
                r.put("flow_sum", p.get("flow_sum"));
                endReports.add(r);
                return ok(null);
            }
            case "POST api/common/getVersion": {
                String classify = p.get("classify");
                JsonElement v = classify == null ? null : data.getAsJsonObject("versions").get(classify);
                if (v == null || v.getAsJsonArray().size() == 0) {
                    return fail("1002", "没有版本信息 (no version information)");
                }
                return ok(v);
            }
            default:
                return null;
        }
    }

    private String ranking(JsonObject room, String key, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : room.getAsJsonArray("viewers")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingDouble((JsonObject o) -> o.get(key).getAsDouble()).reversed());
        int page = Math.max(1, parseInt(p.get("currentPage"), 1));
        int size = Math.max(1, parseInt(p.get("showCount"), 10));
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(list.size(), from + size); i++) {
            out.add(list.get((int) i).deepCopy());
        }
        return ok(out);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private JsonObject user(String id) {
        return find(data.getAsJsonArray("users"), "id", id);
    }

    private JsonObject room(String zbId) {
        return find(data.getAsJsonArray("rooms"), "zb_id", zbId);
    }

    private static JsonObject findGoods(JsonObject room, String goodsId) {
        return room == null ? null : find(room.getAsJsonArray("goods"), "id", goodsId);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String ok(JsonElement datas) {
        return answer("0000", "成功", datas == null ? null : datas.deepCopy());
    }

    private String fail(String code, String information) {
        return answer(code, information, null);
    }

    private String answer(String code, String information, JsonElement datas) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("information", information);
        o.add("datas", datas);
        return gson.toJson(o);
    }

    private String noRoom() {
        return fail("1001", "直播间不存在 (unknown room)");
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] makePng() throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                img.setRGB(x, y, (x + y) % 2 == 0 ? 0x3399ff : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
