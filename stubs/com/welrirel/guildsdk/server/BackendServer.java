/*
 * Stand-in for the channel's and the NSDK's servers, which cannot be had: a small JDK HTTP server on
 * 127.0.0.1 for the tests and the example. It serves the channel's config list (every server address
 * pointing at itself), issues login tokens, creates pay orders (sign), verifies tokens (verifyToken),
 * takes role reports (polyUserInfo) and answers VIP records (vipInfo). Every request's sign is checked
 * with the app key the server was started with; a bad sign or an unknown token is refused.
 */
package com.welrirel.guildsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    private final String appKey;
    private final AtomicInteger serial = new AtomicInteger();
    /** token -> userId of every login */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** userId -> money of the orders created for the user */
    private final Map<String, Integer> orderMoney = new ConcurrentHashMap<>();
    /** the role reports taken, as sent */
    public final List<JSONObject> roles = new CopyOnWriteArrayList<>();
    private HttpServer server = null;

    public BackendServer(String appKey) {
        this.appKey = appKey;
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestURI().getPath().substring(1), request).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private JSONObject answer(String path, JSONObject req) throws Exception {
        switch (path) {
            case "configList":
                if (!signed(req, "appId")) {
                    return refusal("status", 1, "sign error");
                }
                JSONArray data = new JSONArray();
                for (String name : new String[] {"AUTH_SERVER_URL", "NSVipServer", "NSPayServer"}) {
                    data.put(new JSONObject().put("CODE_NAME", name).put("CODE_VALUE", url()));
                }
                return new JSONObject().put("status", 0).put("data", data);
            case "login":
                if (!signed(req, "appId")) {
                    return refusal("status", 1, "sign error");
                }
                String token = "T" + serial.incrementAndGet();
                tokens.put(token, "U" + serial.incrementAndGet());
                return new JSONObject().put("status", 0).put("token", token);
            case "sign":
                if (!signed(req, "gameId", "userId", "roleId", "serverId", "channel", "srcType", "money")) {
                    return refusal("status", 1, "sign error").put("extend", "");
                }
                orderMoney.merge(req.optString("userId"), req.getInt("money"), Integer::sum);
                return new JSONObject().put("status", 0).put("msg", "NO" + serial.incrementAndGet())
                        .put("extend", "");
            case "verifyToken":
                if (!signed(req, "gameId", "channel", "userId", "sid", "version")) {
                    return refusal("status", "YHYZ_001", "sign error");
                }
                String userId = tokens.get(req.optString("sid"));
                return userId == null ? refusal("status", "YHYZ_002", "unknown token")
                        : new JSONObject().put("status", "YHYZ_000").put("userId", userId);
            case "polyUserInfo":
                if (!signed(req, "gameId", "channel", "userId", "roleId", "zoneId")) {
                    return refusal("code", "HF_SC_001", "sign error");
                }
                roles.add(req);
                return new JSONObject().put("code", "HF_SC_000").put("msg", "ok");
            case "vipInfo":
                if (!signed(req, "gameId", "channel", "userId", "sid", "version")) {
                    return refusal("code", "HF_SC_001", "sign error");
                }
                if (!tokens.containsKey(req.optString("sid"))) {
                    return refusal("code", "HF_SC_002", "unknown token");
                }
                String guid = req.optString("userId");
                return new JSONObject().put("code", "HF_SC_000").put("userId", guid)
                        .put("orderMoney", orderMoney.getOrDefault(guid, 0));
            default:
                throw new IOException("no endpoint " + path);
        }
    }

    private static JSONObject refusal(String key, Object value, String msg) throws Exception {
        return new JSONObject().put(key, value).put("msg", msg);
    }

    /** Whether req's sign is the MD5 of its fields joined by '|' with the app key last. */
    private boolean signed(JSONObject req, String... fields) {
        StringBuilder content = new StringBuilder();
        for (String field : fields) {
            content.append(req.opt(field)).append('|');
        }
        return md5(content.append(appKey).toString()).equals(req.optString("sign"));
    }
}
