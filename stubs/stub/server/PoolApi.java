/*
 * STAND-IN. The Pool part of the local stand-in server: it plays the Pool SDK's back end (login
 * check, orders, pay check, event reports, host probe, area list, agreement pages), not the real
 * one. State lives in memory; every reply is computed from the request and that state. Whether an
 * order is paid is what the BelbeTor part says of the channel order that carries its query id;
 * nothing is ever paid here.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

import static stub.server.ServerSupport.*;

/**
 * JSON over POST: /pool/login/check, /pool/order/create/{game}/{sdk}/{version},
 * /pool/pay/check/{game}/{sdk}/{version}, /pool/event/{game}/{sdk}/{version}. Replies carry
 * "result" ("1" good, "0" refused) and "msg". GET: /pool/game (host probe), /pool/area,
 * /pool/agreement/{privacy|user}, /pool/notify/{queryId} (an order's state).
 */
public final class PoolApi implements HttpHandler {

    /** The operator's area (server) list. */
    private static final List<Object> AREAS = List.of(map("id", "1", "name", "S1 Dawn"), map("id", "2", "name", "S2 Dusk"));

    private final String signKey = Long.toHexString(new SecureRandom().nextLong());
    private final String baseUrl;
    private final BelbeTorApi belbetor;

    private final Map<String, String> checkedLogins = new HashMap<>();   // openId -> token
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private int nextOrder = 1;

    PoolApi(int port, BelbeTorApi belbetor) {
        this.baseUrl = "http://127.0.0.1:" + port;
        this.belbetor = belbetor;
    }

    // ------------------------------------------------------------------ for tests

    /** Whether this openId passed a login check. */
    public synchronized boolean loggedIn(String openId) {
        return checkedLogins.containsKey(openId);
    }

    /** The orders created so far, oldest first. */
    public synchronized List<Map<String, Object>> orders() {
        List<Map<String, Object>> copy = new ArrayList<>();
        orders.values().forEach(o -> copy.add(new LinkedHashMap<>(o)));
        return copy;
    }

    /** The events reported so far, oldest first. */
    public synchronized List<Map<String, Object>> reports() {
        List<Map<String, Object>> copy = new ArrayList<>();
        reports.forEach(r -> copy.add(new LinkedHashMap<>(r)));
        return copy;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/pool/")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object reply = post(path, body);
                if (reply == null)
                    send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
                else
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
            } else if (path.equals("/pool/game")) {
                send(ex, 200, "text/plain; charset=utf-8", "game host");
            } else if (path.equals("/pool/area")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(map("result", "1", "list", AREAS)));
            } else if (path.startsWith("/pool/notify/")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(orderState(path.substring("/pool/notify/".length()))));
            } else if (path.equals("/pool/agreement/privacy")) {
                html(ex, "隐私政策", "<h1>隐私政策</h1><p>This local stand-in keeps your account, roles and orders in"
                        + " memory only, to run the game. Nothing is sent anywhere else, and everything is gone when"
                        + " it stops.</p>");
            } else if (path.equals("/pool/agreement/user")) {
                html(ex, "用户协议", "<h1>用户协议</h1><p>Play fair, keep your password to yourself, and pay only for"
                        + " what you mean to buy. Orders made here are never charged.</p>");
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } finally {
            ex.close();
        }
    }

    synchronized Object post(String path, String body) {
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return refuse("bad request: the body is not a JSON object");
        }
        if (path.equals("/pool/login/check"))
            return loginCheck(req);
        String[] parts = path.split("/");   // "", "pool", kind, verb?, game, sdk, version
        if (path.startsWith("/pool/order/create/") && parts.length == 7)
            return createOrder(req, parts[4]);
        if (path.startsWith("/pool/pay/check/") && parts.length == 7)
            return payCheck(req);
        if (path.startsWith("/pool/event/") && parts.length == 6)
            return report(req, parts[3] + "/" + parts[4] + "/" + parts[5]);
        return null;
    }

    /** Accepts a BelbeTor token that the BelbeTor part issued to this openId. */
    private Object loginCheck(JsonObject req) {
        String openId = str(req, "openId"), token = str(req, "token");
        String owner = belbetor.userIdForToken(token);
        if (owner == null)
            return refuse("login token is not valid");
        if (!owner.equals(openId))
            return refuse("login token belongs to another user");
        checkedLogins.put(openId, token);
        String sign = md5(openId + str(req, "timestamp") + signKey);
        return map("result", "1", "msg", "login ok", "serverSign", sign, "bindInfo", map("openId", openId),
                "pluginInfo", "{}", "sdkExt", "");
    }

    private Object createOrder(JsonObject req, String game) {
        String openId = str(req, "openId");
        if (!checkedLogins.containsKey(openId))
            return refuse("user not logged in");
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(req, "amount")).setScale(2, RoundingMode.UNNECESSARY);
        } catch (RuntimeException e) {
            return refuse("bad amount: " + str(req, "amount"));
        }
        if (amount.signum() <= 0)
            return refuse("bad amount: " + str(req, "amount"));
        String queryId = "PQ" + (100000 + nextOrder++);
        Map<String, Object> order = map("queryId", queryId, "game", game, "openId", openId,
                "postAmount", amount.toPlainString(), "productId", str(req, "productId"),
                "productName", str(req, "productName"), "roleId", str(req, "roleId"),
                "serverId", str(req, "serverId"), "custom", str(req, "custom"));
        orders.put(queryId, order);
        return map("result", "1", "msg", "order created", "queryId", queryId, "postAmount", amount.toPlainString(),
                "productId", order.get("productId"), "payUrl", baseUrl + "/pool/notify/" + queryId);
    }

    private Object payCheck(JsonObject req) {
        List<Object> states = new ArrayList<>();
        JsonElement ids = req.get("queryIds");
        if (ids != null && ids.isJsonArray())
            for (JsonElement id : ids.getAsJsonArray())
                states.add(orderState(id.getAsString()));
        return map("result", "1", "msg", "", "orders", states);
    }

    private synchronized Map<String, Object> orderState(String queryId) {
        if (!orders.containsKey(queryId))
            return map("queryId", queryId, "paid", false, "msg", "unknown order");
        return map("queryId", queryId, "paid", belbetor.isPaidForExtension(queryId));
    }

    private Object report(JsonObject req, String source) {
        Map<String, Object> r = GSON.fromJson(req, LinkedHashMap.class);
        r.put("source", source);
        reports.add(r);
        return map("result", "1", "msg", "");
    }

    private static Map<String, Object> refuse(String msg) {
        return map("result", "0", "msg", msg);
    }
}
