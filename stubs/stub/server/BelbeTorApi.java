/*
 * STAND-IN. The BelbeTor part of the local stand-in server: it plays the BelbeTor channel back end
 * (login verify, orders, order status, device and role reports, push tokens, the init config) for
 * the SDK, not the real one. State lives in memory; every reply is computed from the request and
 * that state. An order counts as paid only when the 669 order made for it is paid.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

import static stub.server.ServerSupport.*;

/**
 * POST /belbetor/api ({data,service,sign,time}, signed as com.belbetor.sdk's PostRequestParams
 * signs), GET /belbetor/check_order_pay/appID/{a}/channelID/{c}/channelOrderID/{order}/android_id/{id}
 * and the popup's pages: GET /belbetor/service and the images GET /belbetor/img/{name}.png.
 */
public final class BelbeTorApi implements HttpHandler {

    /** The sign secret, the same constant as the client's PostRequestParams. */
    private static final String SECRET = "YOUR_SIGN_SECRET";
    /** Solid colours of the popup images, by name. */
    private static final Map<String, Integer> IMAGES = Map.of("background", 0xfff7e6, "title", 0x4a3218,
            "line", 0x4a3218, "close", 0xc0392b, "contact", 0x2f80ed, "qrcode", 0x333333);

    private final SecureRandom random = new SecureRandom();
    private final Hn669Api hn669;
    private final String baseUrl;

    private final Map<String, User> usersByChannelUser = new HashMap<>();   // appID/channelID/669 uid -> user
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();              // token -> user id
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Integer> orderChecks = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();            // deviceID -> sdkUID
    private final List<Map<String, Object>> roleReports = new ArrayList<>();
    private final Map<String, String> pushTokens = new HashMap<>();          // user id -> push token
    private boolean kefuPopup;
    private boolean notices;
    private int nextUser = 50001;
    private int nextOrder = 1;

    private static final class User {
        final String id, appID, channelID, channelUserID, channelUserName;
        final long created = now();
        long lastLogin;

        User(String id, String appID, String channelID, String channelUserID, String channelUserName) {
            this.id = id;
            this.appID = appID;
            this.channelID = channelID;
            this.channelUserID = channelUserID;
            this.channelUserName = channelUserName;
        }
    }

    /**
     * The BelbeTor part of a server on 127.0.0.1:port; logins are checked against its 669 part. The
     * init config's popups are published when the system property standin.belbetor.popups is true.
     */
    BelbeTorApi(int port, Hn669Api hn669) {
        this.baseUrl = "http://127.0.0.1:" + port;
        this.hn669 = hn669;
        kefuPopup = notices = Boolean.getBoolean("standin.belbetor.popups");
    }

    // ------------------------------------------------------------------ test hooks and other back ends

    /** The operator's init config: whether it has the customer-service popup (the init tip). */
    public synchronized void setKefuPopup(boolean published) {
        kefuPopup = published;
    }

    /** The operator's init config: whether it has notices (the notice dialog). */
    public synchronized void setNotices(boolean published) {
        notices = published;
    }

    /** The BelbeTor user id a token issued here belongs to, or null (for the other back ends). */
    public synchronized String userIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Whether a BelbeTor order created with that extension is paid. */
    public synchronized boolean isPaidForExtension(String extension) {
        for (Map<String, Object> o : orders.values())
            if (Objects.equals(extension, o.get("extension")) && hn669.isPaidForCpOrder((String) o.get("order_no")))
                return true;
        return false;
    }

    /** For tests: how often the status of an order was asked for. */
    public synchronized int orderChecks(String orderNo) {
        return orderChecks.getOrDefault(orderNo, 0);
    }

    /** For tests: the money (cents) of the order created with that extension, or null. */
    public synchronized String moneyForExtension(String extension) {
        for (Map<String, Object> o : orders.values())
            if (Objects.equals(extension, o.get("extension")))
                return (String) o.get("money");
        return null;
    }

    /** For tests: the role reports of a user, oldest first. */
    public synchronized List<Map<String, Object>> roleReports(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : roleReports)
            if (userId.equals(r.get("userID")))
                list.add(new LinkedHashMap<>(r));
        return list;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/belbetor/api") && "POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(api(body)));
            } else if (path.startsWith("/belbetor/check_order_pay/")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(checkOrderPay(path)));
            } else if (path.equals("/belbetor/service")) {
                html(ex, "Service", "<h1>Customer service</h1><p>This local stand-in server has no service desk;"
                        + " write down your question and your account name.</p>");
            } else if (path.startsWith("/belbetor/img/") && path.endsWith(".png")
                    && IMAGES.containsKey(path.substring(14, path.length() - 4))) {
                send(ex, 200, "image/png", png(path.substring(14, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } finally {
            ex.close();
        }
    }

    /** A solid square; the close image carries a white cross, the contact image three white dots. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++)
            for (int y = 0; y < 32; y++) {
                boolean cross = name.equals("close") && x > 7 && x < 24 && (Math.abs(x - y) < 2 || Math.abs(x + y - 31) < 2);
                boolean dots = name.equals("contact") && y > 13 && y < 18 && (x > 7 && x < 12 || x > 13 && x < 18 || x > 19 && x < 24);
                img.setRGB(x, y, cross || dots ? 0xffffff : IMAGES.get(name));
            }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    // ------------------------------------------------------------------ API

    /** Signed as the client's PostRequestParams signs: empty values count too. */
    synchronized Map<String, Object> api(String body) {
        return apiReply(body, SECRET, true, this::dispatch);
    }

    private Object dispatch(String service, JsonObject d) {
        switch (service) {
            case "login": return login(d);
            case "createOrder": return createOrder(d);
            case "addDevice": return addDevice(d);
            case "addRole": return addRole(d);
            case "pushToken": return pushToken(d);
            case "jhInit": return initConfig(d);
            default:
                throw new Fail(10, "unknown service: " + service);
        }
    }

    /** Verifies a channel login: its extension carries the 669 uid and a ticket the 669 part issued. */
    private Object login(JsonObject d) {
        JsonObject ext;
        try {
            ext = JsonParser.parseString(str(d, "extension")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(7, "the extension is not a login");
        }
        String uid = str(ext, "uid");
        if (uid.isEmpty() || !uid.equals(hn669.userIdForTicket(str(ext, "ticket"))))
            throw new Fail(2, "login verify failed, please log in again");
        String appID = str(d, "appID"), channelID = str(d, "channelID");
        String key = appID + "/" + channelID + "/" + uid;
        User u = usersByChannelUser.get(key);
        if (u == null) {
            u = new User(String.valueOf(nextUser++), appID, channelID, uid, str(ext, "username"));
            usersByChannelUser.put(key, u);
            usersById.put(u.id, u);
        }
        u.lastLogin = now();
        String token = md5(u.id + ":" + random.nextLong() + ":" + System.nanoTime());
        tokens.put(token, u.id);
        return map("user", map("id", u.id, "appID", u.appID, "channelID", u.channelID, "channelName", "669",
                "channelUserID", u.channelUserID, "channelUserName", u.channelUserName,
                "channelUserNick", u.channelUserName, "createTime", String.valueOf(u.created),
                "lastLoginTime", u.lastLogin, "name", u.channelUserName, "token", token));
    }

    /** A new unpaid order of a known user; money is in cents. */
    private Object createOrder(JsonObject d) {
        User u = usersById.get(str(d, "user_id"));
        if (u == null)
            throw new Fail(6, "please log in again");
        long money = parseLong(str(d, "money"));
        if (money <= 0)
            throw new Fail(7, "the amount must be positive");
        String no = String.format("BT%s%04d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), nextOrder++);
        Map<String, Object> o = map("order_no", no, "channelOrderID", "", "extension", str(d, "extension"),
                "appID", str(d, "appID"), "channelID", str(d, "channelID"), "currency", "CNY",
                "money", String.valueOf(money), "realMoney", String.valueOf(money), "username", u.channelUserName,
                "channelUserID", u.channelUserID, "userID", u.id, "roleID", str(d, "role_id"),
                "roleName", str(d, "role_name"), "serverID", str(d, "server_id"), "serverName", str(d, "server_name"),
                "createdTime", String.valueOf(now()), "productID", str(d, "product_id"),
                "productName", str(d, "product_name"), "productDesc", str(d, "product_desc"),
                "notifyUrl", str(d, "notify_url"), "sdkid", str(d, "sdkid"));
        orders.put(no, o);
        return o;
    }

    /** {"status":1,"realMoney":cents} once the order's 669 order is paid, {"status":0} before, -1 unknown. */
    private synchronized Map<String, Object> checkOrderPay(String path) {
        String[] parts = path.split("/");
        String no = "";
        for (int i = 0; i + 1 < parts.length; i++)
            if (parts[i].equals("channelOrderID"))
                no = parts[i + 1];
        orderChecks.merge(no, 1, Integer::sum);
        Map<String, Object> o = orders.get(no);
        if (o == null)
            return map("status", -1, "msg", "order not found");
        if (!hn669.isPaidForCpOrder(no))
            return map("status", 0);
        return map("status", 1, "realMoney", Integer.parseInt((String) o.get("money")));
    }

    /** Keeps the device and answers the sdkUID this server gives it. */
    private Object addDevice(JsonObject d) {
        String device = str(d, "deviceID");
        if (device.isEmpty())
            throw new Fail(7, "deviceID is required");
        String sdkUID = devices.computeIfAbsent(device, k -> "SDK" + (100000 + devices.size()));
        return map("sdkUID", sdkUID);
    }

    private Object addRole(JsonObject d) {
        if (!usersById.containsKey(str(d, "userID")))
            throw new Fail(6, "please log in again");
        roleReports.add(map("userID", str(d, "userID"), "opType", parseLong(str(d, "opType")),
                "serverID", str(d, "serverID"), "serverName", str(d, "serverName"), "roleID", str(d, "roleID"),
                "roleName", str(d, "roleName"), "roleLevel", str(d, "roleLevel")));
        return null;
    }

    private Object pushToken(JsonObject d) {
        if (!usersById.containsKey(str(d, "uID")))
            throw new Fail(6, "please log in again");
        pushTokens.put(str(d, "uID"), str(d, "pushToken"));
        return null;
    }

    /** The operator's popups: the customer-service popup and the notices, when published. */
    private Object initConfig(JsonObject d) {
        Object kefu = !kefuPopup ? null : map("title", "Customer service",
                "content", "<p>Questions about your account or a payment? Our service team is online 9:00-21:00.</p>",
                "qrcodeUrl", baseUrl + "/belbetor/img/qrcode.png", "qrcodeInfo", "Scan to reach the service team",
                "qrcodeLink", baseUrl + "/belbetor/service", "qrcodeLinkText", "Contact us");
        Object newPopup = !notices ? null : map("bg_main_img", img("background"), "tab_content_img", img("line"),
                "content_bg_img", img("title"), "close_bg_img", img("close"),
                "title_select_color", "4A3218", "title_unselect_color", "FFE8B0", "content_title_color", "FFE8B0",
                "contents", List.of(
                        map("title", "Welcome", "content", "<p>Welcome to the game. New servers open every Friday.</p>",
                                "kefu_switch", 0, "kefu_url", "", "kefu_btn_img", ""),
                        map("title", "Service", "content", "<p>Our service team answers every day.</p>",
                                "kefu_switch", 1, "kefu_url", baseUrl + "/belbetor/service", "kefu_btn_img", img("contact"))));
        return map("kefuPopup", kefu, "yhPopup", map("status", 1), "newPopup", newPopup);
    }

    private String img(String name) {
        return baseUrl + "/belbetor/img/" + name + ".png";
    }
}
