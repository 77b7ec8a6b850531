/*
 * STAND-IN. The 669 part of the local stand-in server: it plays the hn669 account, real-name and
 * pay back end for the SDK, not the real one. State lives in memory; every reply is computed from
 * the request and that state. Orders are never paid here, except by a test calling markPaid.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import static stub.server.ServerSupport.*;

/**
 * POST /669/api ({data,service,sign,time}, signed with the configured platform secret), and the
 * pages GET /669/pay, /669/page, /669/activity, /669/privacy and the pictures /669/{name}.png.
 */
public final class Hn669Api implements HttpHandler {

    /** The shipped 669 config, relative to the project root (the working directory). */
    static final String CONFIG_FILE = "src/main/assets/hn669_config.xml";
    /** Platform coins per yuan. */
    private static final int COIN_RATE = 10;
    private static final int TICKET_SECONDS = 7 * 24 * 3600;
    /** Seconds of play without a real name before the forced real-name screen (-Dstandin.hn669.realname.grace). */
    private static final int REAL_NAME_GRACE_SECONDS = Integer.getInteger("standin.hn669.realname.grace", 3);
    /** WXH5PayActivity's finish link: the app closes the pay page with the tag as its result. */
    private static final String PAY_FINISH_URL = "http://com.pay-finish.example/?tag=";
    /** What the operator has published: the notice board and the notice tip. */
    private static final List<Object> NOTICE_BOARD = List.of(map("article_id", "1", "title", "Welcome",
            "title_subtitle", "Server news", "content", "<p>Welcome to the game. New servers open every Friday.</p>",
            "kf_btn_switch", 1, "jump_to_tab", "service", "extra_field", "article_id"));
    private static final Object NOTICE_TIP = map("title", "Notice",
            "content", "<p>Play in moderation; rest after long sessions.</p>");
    /** The operator's game activities (the float window's activity center); "days": open to accounts this young only. */
    private static final List<Map<String, Object>> GAME_ACTIVITIES = List.of(
            map("article_id", "1", "title", "Double EXP weekend", "content", "All battles give double EXP from Friday to Sunday."),
            map("article_id", "2", "title", "Newcomer gift week", "content", "Log in daily during your first week for a gift.", "days", 7));
    /** The operator's push messages, shown next to the float ball to players with a role. */
    private static final List<Map<String, Object>> PUSH_BOARD = List.of(
            map("content", "A new gift pack is waiting in Gifts", "jump_type", "card", "jump_url", ""),
            map("content", "Double EXP weekend has started", "jump_type", "activity", "jump_url", ""));
    /** Gift packs of the gifts page; each account gets its own code. */
    private static final List<String> GIFT_PACKS = List.of("Starter pack", "Weekly pack");

    private final SecureRandom random = new SecureRandom();
    private final String secret = configValue("platformSecret");
    private final String baseUrl;

    private final Map<String, Account> accountsById = new LinkedHashMap<>();
    private final Map<String, Account> accountsByName = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();      // ticket -> uid
    private final Map<String, String> smsCodes = new HashMap<>();     // phone -> code not yet used
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> devices = new HashSet<>();
    private final List<Map<String, Object>> videoReports = new ArrayList<>();
    private int nextUid = 10001;
    /** When the push board was published (seconds). */
    private final long pushTime = now();
    /** The operator's choice of real-name form (-Dstandin.hn669.realname.phone, or a test's setRealNameWithPhone). */
    private boolean realNameWithPhone = Boolean.getBoolean("standin.hn669.realname.phone");
    /** Whether login and register replies carry the popup config (a test's setPopups). */
    private boolean popups = true;
    private int nextOrder = 1;

    private static final class Account {
        final String uid, name;
        String hash, phone, realName, idCard;
        boolean adult, noticesSeen;
        int coins;
        final long regTime = now();
        final Map<String, Map<String, Object>> roles = new LinkedHashMap<>();

        Account(String uid, String name, String hash) {
            this.uid = uid;
            this.name = name;
            this.hash = hash;
        }
    }

    private static final class Order {
        String id, uid, goods, serverId, roleId, cpData;
        long money;        // yuan
        int paymentType;
        int coins;         // > 0: a platform-coin top-up
        long created = now();
        boolean paid;
    }

    /** The 669 part of a server listening on 127.0.0.1:port (links in replies point there). */
    Hn669Api(int port) {
        this.baseUrl = "http://127.0.0.1:" + port;
    }

    /** Reads one value of the shipped config (the text of the element named key). */
    public static String configValue(String key) {
        try {
            File file = new File(CONFIG_FILE);
            org.w3c.dom.NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(file).getElementsByTagName(key);
            if (nodes.getLength() == 0)
                throw new IllegalStateException("no <" + key + "> in " + file.getAbsolutePath());
            return nodes.item(0).getTextContent().trim();
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE + " (run from the project root)", e);
        }
    }

    // ------------------------------------------------------------------ test hooks

    /** For tests only: marks an order paid; a paid coin top-up credits its coins. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid)
            return false;
        o.paid = true;
        if (o.coins > 0)
            accountsById.get(o.uid).coins += o.coins;
        return true;
    }

    /** The operator's choice of real-name form: with a phone and SMS code, or name and ID only. */
    public synchronized void setRealNameWithPhone(boolean withPhone) {
        realNameWithPhone = withPhone;
    }

    /** For tests: login and register replies without the popup config, as the operator may send them. */
    public synchronized void setPopups(boolean send) {
        popups = send;
    }

    /** The uid a live ticket issued here belongs to, or null (for the other back ends). */
    public synchronized String userIdForTicket(String ticket) {
        return ticket == null ? null : tickets.get(ticket);
    }

    /** Whether a 669 order made for that game order id (its cp_data) is paid (for the other back ends). */
    public synchronized boolean isPaidForCpOrder(String cpOrderId) {
        for (Order o : orders.values())
            if (o.paid && cpOrderId != null && cpOrderId.equals(o.cpData))
                return true;
        return false;
    }

    /** For tests: the role the account uploaded on that server, or null. */
    public synchronized Map<String, Object> role(String uid, String serverId, String roleId) {
        Account a = accountsById.get(uid);
        Map<String, Object> r = a == null ? null : a.roles.get(serverId + "/" + roleId);
        return r == null ? null : new LinkedHashMap<>(r);
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/669/api") && "POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(api(body)));
            } else if (path.equals("/669/pay")) {
                html(ex, "669", payPage(query.get("order_id")));
            } else if (path.equals("/669/page")) {
                html(ex, "669", page(query));
            } else if (path.equals("/669/activity")) {
                html(ex, "669", activityPage(query.get("id")));
            } else if (path.equals("/669/privacy")) {
                html(ex, "669", "<h1>Privacy</h1><p>This local stand-in server keeps the accounts, phone numbers and"
                        + " real names you enter in memory only, to sign you in and check your age. Nothing is"
                        + " sent anywhere else, and everything is gone when it stops.</p>");
            } else if (path.matches("/669/\\w+\\.png")) {        // contact, advert and icon pictures
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++)
                    for (int y = 0; y < 64; y++)
                        img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? 0x2f80ed : 0xffffff);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    // ------------------------------------------------------------------ API

    /** Signed with the configured platform secret; empty values are left out of the sign. */
    synchronized Map<String, Object> api(String body) {
        return apiReply(body, secret, false, this::dispatch);
    }

    private Object dispatch(String service, JsonObject d) {
        switch (service) {
            case "config": return config(d);
            case "check_version": return checkVersion(d);
            case "login": return login(d);
            case "register": return register(d);
            case "quick_reg": return quickRegister(d);
            case "send_phone_verify": return sendVerify(d);
            case "phone_user_list": return phoneUserList(d);
            case "getTrumpetList": return trumpetList(d);
            case "bind_phone": return bindPhone(d);
            case "modify_password": return modifyPassword(d);
            case "get_pay_channel": return payChannels(d);
            case "orderCreate": return createOrder(d, false);
            case "CurrencyPay": return createOrder(d, true);
            case "CurrencyIndex": return coinIndex(d);
            case "CurrencyLog": return coinLog(d);
            case "role_upload": return roleUpload(d);
            case "logout": return logout(d);
            case "get_game_activity": return gameActivities(d);
            case "get_push_list": return pushList(d);
            case "report_video_advert": return reportVideo(d);
            case "box_login":
            case "txonemobile":
                throw new Fail(8, service + " is not supported by this server");
            case "zfbGetAuthStr":
            case "zfbUserInfoShare":
                throw new Fail(8, "Alipay is not available on this server");
            default:
                throw new Fail(10, "unknown service: " + service);
        }
    }

    private Object config(JsonObject d) {
        String game = str(d, "game_id");
        if (!game.matches("[1-9]\\d*"))
            throw new Fail(11, "unknown game: " + game);
        // Activation is reported once per device.
        boolean firstSeen = devices.add(str(d, "device_id"));
        String privacy = configValue("privateUrl");
        return map("isIAP", 0, "is_report", firstSeen ? 1 : 0, "isRegister", 1, "isOpenGuest", 1,
                "isAdult", 0, "isNotice", 0, "dealUrl", privacy, "conventionUrl", privacy,
                "discount", 1.0f, "isBindPhone", 0, "isAdvertDisplay", 0, "phonelogin_switch", 0,
                "mini_word", "", "idcard_ui_type", realNameWithPhone ? 1 : 0, "is_push", 1,
                "existPopup", map("img_url", baseUrl + "/669/exit.png", "jump_url", baseUrl + "/669/activity?id=1"),
                "payChannel", channels(0, null));
    }

    /** The latest game version this server knows: the one in the shipped config. */
    private Object checkVersion(JsonObject d) {
        String latest = configValue("channelGameVersionName");
        return map("version_name", latest, "version_code", configValue("channelGameVersionCode"),
                "download_url", baseUrl + "/669/page?service=download", "is_force", 0);
    }

    private Object login(JsonObject d) {
        String username = str(d, "username");
        Account a;
        if (parseInt(str(d, "login_type")) == 2) {
            // Phone + SMS code: username is an account bound to the phone, or the phone itself.
            a = accountsByName.get(username);
            String phone = a != null && a.phone != null ? a.phone : username;
            useCode(phone, str(d, "verify"));
            if (a == null)
                a = accountsOfPhone(phone).stream().findFirst().orElseGet(() -> phoneAccount(phone));
        } else {
            a = accountsByName.get(username);
            if (a == null)
                throw new Fail(2, "account does not exist");
            String pw = str(d, "password");
            // valid_type 2 sends the hash this server issued; a plain password is accepted either way.
            boolean ok = !pw.isEmpty() && (md5(pw).equals(a.hash)
                    || parseInt(str(d, "valid_type")) == 2 && pw.equals(a.hash));
            if (!ok)
                throw new Fail(3, "wrong password");
        }
        return map("user", map("id", a.uid, "name", a.name, "password", a.hash),
                "ticket", issueTicket(a), "expires_in", TICKET_SECONDS, "isAdult", a.adult ? 1 : 0,
                "popup", popups ? popup(a) : null, "pay_idcard_popup", a.realName == null ? 1 : 0,
                "need_push_window", 0, "popup_config", realNameTimers(a));
    }

    private Object register(JsonObject d) {
        String name = str(d, "username"), pw = str(d, "password");
        if (name.isEmpty() || pw.isEmpty())
            throw new Fail(7, "username and password are required");
        if (accountsByName.containsKey(name))
            throw new Fail(4, "account already exists");
        Account a = newAccount(name, pw);
        return registerData(a, d, a.hash);
    }

    private Object quickRegister(JsonObject d) {
        String name;
        do {
            name = "hn" + (10000000 + random.nextInt(90000000));
        } while (accountsByName.containsKey(name));
        StringBuilder pw = new StringBuilder();
        while (pw.length() < 8)
            pw.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        Account a = newAccount(name, pw.toString());
        Map<String, Object> data = registerData(a, d, pw.toString());   // the plain password, shown to the player
        data.put("game_id", str(d, "game_id"));
        return data;
    }

    private Map<String, Object> registerData(Account a, JsonObject d, String password) {
        long loopback = 0x7f000001L;
        return map("id", a.uid, "name", a.name, "password", password, "channel_id", parseInt(str(d, "channel_id")),
                "reg_from", str(d, "device"), "reg_ip", loopback, "login_ip", loopback,
                "reg_time", a.regTime, "login_time", now(), "status", 1,
                "ticket", issueTicket(a), "expires_in", TICKET_SECONDS, "popup", popups ? popup(a) : null, "is_report", 1,
                "pay_idcard_popup", a.realName == null ? 1 : 0, "popup_config", realNameTimers(a));
    }

    private Object sendVerify(JsonObject d) {
        String phone;
        if (parseInt(str(d, "type")) == 1) {         // USERNAME_VERIFY: the account's bound phone
            Account a = accountsByName.get(str(d, "username"));
            if (a == null)
                throw new Fail(2, "account does not exist");
            if (a.phone == null)
                throw new Fail(7, "this account has no bound phone");
            phone = a.phone;
        } else {                                      // PHONE_VERIFY, LOGIN_VERIFY
            phone = str(d, "phone");
            if (!phone.matches("1\\d{10}"))
                throw new Fail(7, "invalid phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return map("phone", phone, "code", code);
    }

    private Object phoneUserList(JsonObject d) {
        String phone = str(d, "phone");
        // Checked, not used up: the client logs in next with the same code (login_type 2).
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(d, "verify")))
            throw new Fail(5, "wrong verify code");
        List<Account> bound = accountsOfPhone(phone);
        if (bound.isEmpty())
            bound.add(phoneAccount(phone));
        return map("phone", phone, "user_list", simpleUsers(bound));
    }

    private Object trumpetList(JsonObject d) {
        String uid = tickets.get(str(d, "token"));
        if (uid == null)
            throw new Fail(6, "please log in again");
        Account a = accountsById.get(uid);
        List<Account> list = a.phone == null ? List.of(a) : accountsOfPhone(a.phone);
        return map("phone", a.phone, "list", simpleUsers(list));
    }

    private Object bindPhone(JsonObject d) {
        Account a = user(d);
        String phone = str(d, "phone"), name = str(d, "realname"), id = str(d, "idcard").toUpperCase();
        if (phone.isEmpty() && id.isEmpty())
            throw new Fail(7, "a phone number or an id card is required");
        if (!id.isEmpty()) {
            if (name.isEmpty())
                throw new Fail(7, "the real name is required");
            if (!validIdCard(id))
                throw new Fail(110, "the id card number is not valid, please contact customer service",
                        map("contact_name", "669 customer service",
                                "contact_pic_url", baseUrl + "/669/contact.png"));
        }
        if (!phone.isEmpty()) {
            useCode(phone, str(d, "verify"));
            a.phone = phone;
        }
        if (!id.isEmpty()) {
            a.realName = name;
            a.idCard = id;
            a.adult = age(id) >= 18;
        }
        return map("isAdult", a.adult ? 1 : 0, "isRealNameCertified", a.realName != null ? 1 : 0);
    }

    private Object modifyPassword(JsonObject d) {
        Account a = accountsByName.get(str(d, "username"));
        if (a == null)
            throw new Fail(2, "account does not exist");
        String pw = str(d, "password");
        if (pw.isEmpty())
            throw new Fail(7, "the new password is required");
        if (a.phone == null)
            throw new Fail(7, "this account has no bound phone");
        useCode(a.phone, str(d, "verify"));
        a.hash = md5(pw);
        return map();
    }

    private Object payChannels(JsonObject d) {
        Account a = user(d);
        return map("discount", 1.0f, "wx_developers_appid", "", "wx_small_appid", "",
                "payChannel", channels(parseLong(str(d, "currency_amount")), a));
    }

    /** The pay channels for an amount in yuan; the coin channel only with a user, hidden if short. */
    private List<Object> channels(long amount, Account a) {
        List<Object> list = new ArrayList<>();
        list.add(channel(8, "Online payment", "Pay on the H5 page", false, amount, null));
        list.add(channel(15, "Browser payment", "Pay in the browser", true, amount, null));
        if (a != null)
            list.add(channel(200, "Platform coins", "Balance: " + a.coins, a.coins < amount * COIN_RATE,
                    amount, map("user_name", a.name, "currency", String.valueOf(a.coins))));
        return list;
    }

    private Object channel(int type, String title, String desc, boolean hidden, long amount, Object userCoins) {
        return map("payment_type", type, "title", title, "desc", desc, "icon", baseUrl + "/669/icon.png", "ishidden", hidden,
                "currency", "CNY", "currency_amount", BigDecimal.valueOf(amount), "user_currency", userCoins);
    }

    /** orderCreate, or CurrencyPay (a top-up of `currency` coins). Returns {order_id, type, pay_info}. */
    private Object createOrder(JsonObject d, boolean topUp) {
        Account a = user(d);
        long money = parseLong(str(d, "money"));
        int coins = topUp ? parseInt(str(d, "currency")) : 0;
        if (money <= 0 || topUp && coins <= 0)
            throw new Fail(7, "the amount must be positive");
        if (topUp && money * COIN_RATE < coins)
            throw new Fail(7, "the amount does not pay for " + coins + " platform coins");
        Order o = new Order();
        o.id = String.format("HN%s%04d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), nextOrder++);
        o.uid = a.uid;
        o.goods = str(d, "goods_name");
        o.money = money;
        o.paymentType = parseInt(str(d, "payment_type"));
        o.coins = coins;
        o.serverId = str(d, "server_id");
        o.roleId = str(d, "role_id");
        o.cpData = str(d, "cp_data");
        if (o.paymentType == 200) {
            if (topUp)
                throw new Fail(7, "platform coins cannot buy platform coins");
            if (a.coins < money * COIN_RATE)
                throw new Fail(9, "not enough platform coins");
            a.coins -= (int) (money * COIN_RATE);   // coins only exist after a test's markPaid
            o.paid = true;
        }
        orders.put(o.id, o);
        return map("order_id", o.id, "type", "1", "pay_info", baseUrl + "/669/pay?order_id=" + o.id);
    }

    private Object coinIndex(JsonObject d) {
        Account a = user(d);
        List<Object> tiers = new ArrayList<>();
        for (int coins : new int[]{60, 300, 680, 1280, 3280, 6480})
            tiers.add(map("currency", coins, "give", 0, "give_text", "no bonus"));
        List<Object> pay = channels(0, null);
        return map("CurrencyUser", map("user_name", a.name, "currency", String.valueOf(a.coins)),
                "CurrencyList", tiers, "PayList", pay,
                "Proportion", map("name", "1 yuan = " + COIN_RATE + " coins", "data", COIN_RATE));
    }

    private Object coinLog(JsonObject d) {
        Account a = user(d);
        List<Object> list = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Order o : orders.values()) {
            if (!o.uid.equals(a.uid) || (o.coins == 0 && o.paymentType != 200))
                continue;
            boolean topUp = o.coins > 0;
            list.add(map("id", o.id, "user_id", o.uid, "type", topUp ? 1 : 2,
                    "currency_text", topUp ? "+" + o.coins : "-" + o.money * COIN_RATE,
                    "type_text", topUp ? (o.paid ? "top-up" : "top-up (unpaid)") : "paid: " + o.goods,
                    "createtime_text", fmt.format(new Date(o.created * 1000))));
        }
        return map("list", list);
    }

    private Object roleUpload(JsonObject d) {
        Account a = user(d);
        String serverId = str(d, "server_id"), roleId = str(d, "role_id");
        if (roleId.isEmpty())
            throw new Fail(7, "role_id is required");
        a.roles.put(serverId + "/" + roleId, map("server_id", serverId, "server_name", str(d, "server_name"),
                "role_id", roleId, "role_name", str(d, "role_name"), "role_level", str(d, "role_level"),
                "status", parseInt(str(d, "status"))));
        return map();
    }

    private Object logout(JsonObject d) {
        user(d);
        tickets.remove(str(d, "ticket"));
        return null;
    }

    /** The activities open to this account: a newcomer activity has ended for older accounts. */
    private Object gameActivities(JsonObject d) {
        Account a = user(d);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> act : GAME_ACTIVITIES) {
            Object days = act.get("days");
            boolean ended = days != null && now() - a.regTime > (int) days * 24 * 3600L;
            String id = (String) act.get("article_id");
            list.add(map("article_id", id, "title", act.get("title"), "is_end", ended ? 1 : 0,
                    "thumb", baseUrl + "/669/activity" + id + ".png", "detail_url", baseUrl + "/669/activity?id=" + id));
        }
        return map("list", list);
    }

    /** The push messages published after last_time, for a role this account has uploaded. */
    private Object pushList(JsonObject d) {
        Account a = user(d);
        if (!a.roles.containsKey(str(d, "server_id") + "/" + str(d, "role_id")))
            throw new Fail(7, "unknown role");
        List<Object> list = new ArrayList<>();
        if (pushTime > parseLong(str(d, "last_time")))
            for (Map<String, Object> m : PUSH_BOARD) {
                Map<String, Object> message = new LinkedHashMap<>(m);
                message.put("icon", baseUrl + "/669/push.png");
                message.put("save_time", String.valueOf(pushTime));
                list.add(message);
            }
        return map("push_data", list);
    }

    private Object reportVideo(JsonObject d) {
        videoReports.add(map("user_id", str(d, "user_id"), "advert_id", str(d, "advert_id"),
                "is_complete", parseInt(str(d, "is_complete")), "is_reward", parseInt(str(d, "is_reward"))));
        return null;
    }

    // ------------------------------------------------------------------ state helpers

    /** The signed-in user named by user_id + ticket. */
    private Account user(JsonObject d) {
        String uid = tickets.get(str(d, "ticket"));
        if (uid == null || !uid.equals(str(d, "user_id")))
            throw new Fail(6, "please log in again");
        return accountsById.get(uid);
    }

    private Account newAccount(String name, String password) {
        Account a = new Account(String.valueOf(nextUid++), name, md5(password));
        accountsById.put(a.uid, a);
        accountsByName.put(name, a);
        return a;
    }

    /** A new account for a phone that has none: named after the phone, random password. */
    private Account phoneAccount(String phone) {
        String name = accountsByName.containsKey(phone) ? "p" + phone + "_" + nextUid : phone;
        Account a = newAccount(name, Long.toHexString(random.nextLong()));
        a.phone = phone;
        return a;
    }

    private List<Account> accountsOfPhone(String phone) {
        List<Account> list = new ArrayList<>();
        for (Account a : accountsById.values())
            if (phone.equals(a.phone))
                list.add(a);
        return list;
    }

    private static List<Object> simpleUsers(List<Account> accounts) {
        List<Object> list = new ArrayList<>();
        for (Account a : accounts)
            list.add(map("name", a.name, "username", a.name, "avatar", "", "password", a.hash, "code", ""));
        return list;
    }

    /** Uses up the SMS code issued for the phone; a wrong or used code fails. */
    private void useCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code))
            throw new Fail(5, "wrong verify code");
        smsCodes.remove(phone);
    }

    private String issueTicket(Account a) {
        String t = md5(a.uid + ":" + random.nextLong() + ":" + System.nanoTime());
        tickets.put(t, a.uid);
        return t;
    }

    /**
     * The login popup switches, from the account's state. The notice board and the notice tip go
     * to each account once, on its first sign-in.
     */
    private static Object popup(Account a) {
        boolean realName = a.realName != null, notices = !a.noticesSeen;
        a.noticesSeen = true;
        return map("interval_times", 0, "u_idcard_popup_close", 1, "u_idcard_popup", realName ? 0 : 1,
                "u_phone_popup", a.phone == null ? 1 : 0, "u_notice_popup", notices ? 1 : 0,
                "u_notice_data", notices ? NOTICE_TIP : null,
                "u_idcard_msg", realName ? "" : "Please complete the real-name verification.",
                "notice_map", notices ? NOTICE_BOARD : new ArrayList<>(), "notice_ui_type", 0, "interval_unit", "minute");
    }

    /** Without a real name, play is interrupted by a forced real-name screen after a while. */
    private static List<Object> realNameTimers(Account a) {
        List<Object> timers = new ArrayList<>();
        if (a.realName == null)
            timers.add(map("interval_times", REAL_NAME_GRACE_SECONDS, "interval_unit", "s", "u_idcard_popup", 1,
                    "u_idcard_popup_close", 0, "u_phone_popup", 0,
                    "u_idcard_msg", "Real-name verification is required to keep playing."));
        return timers;
    }

    // ------------------------------------------------------------------ pages

    /**
     * An unpaid order's page reloads itself every few seconds and offers only leaving; once paid,
     * it goes on to the app's finish link with tag=success.
     */
    private synchronized String payPage(String orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        String leave = "<p><a id=\"finish\" href=\"" + PAY_FINISH_URL + "cancel\">Leave</a></p>";
        if (o == null)
            return "<h1>Order not found</h1><p>" + esc(orderId) + "</p>" + leave;
        String order = "<h1>Order " + esc(o.id) + "</h1><p>" + esc(o.goods) + "</p><p>Amount: &yen;" + o.money
                + (o.coins > 0 ? " (" + o.coins + " platform coins)" : "") + "</p>";
        if (o.paid)
            return "<meta http-equiv=\"refresh\" content=\"0;url=" + PAY_FINISH_URL + "success\">" + order
                    + "<p id=\"status\">Paid.</p><p><a id=\"finish\" href=\"" + PAY_FINISH_URL
                    + "success\">Back to the game</a></p>";
        return "<meta http-equiv=\"refresh\" content=\"5\">" + order
                + "<p id=\"status\">Unpaid. This stand-in server takes no payment.</p>" + leave;
    }

    /** The float window's pages (user, introduction, customer, card, activity) for the signed-in account. */
    private synchronized String page(Map<String, String> q) {
        String service = q.get("service"), ticket = q.get("ticket");
        String uid = ticket == null ? null : tickets.get(ticket);
        Account a = uid == null ? null : accountsById.get(uid);
        StringBuilder body = new StringBuilder("<h1>" + esc(service == null ? "669" : service) + "</h1><p>"
                + (a == null ? "Not signed in." : "Signed in as " + esc(a.name) + ".") + "</p>");
        if (a == null)
            return body.toString();
        switch (String.valueOf(service)) {
            case "user":
                body.append("<p>Phone: ").append(a.phone == null ? "not bound" : esc(a.phone)).append("</p><p>Real name: ")
                        .append(a.realName == null ? "not verified" : "verified").append("</p>")
                        .append("<button id=\"switch\" onclick=\"h5Game.swichAccountCall('')\">Switch account</button>");
                break;
            case "introduction":
                for (Object n : NOTICE_BOARD) {
                    Map<?, ?> notice = (Map<?, ?>) n;
                    if (!q.containsKey("article_id") || notice.get("article_id").equals(q.get("article_id")))
                        body.append("<h2>").append(esc((String) notice.get("title"))).append("</h2>").append(notice.get("content"));
                }
                break;
            case "customer":
                body.append("<p>669 customer service, daily 9:00-21:00.</p>");
                break;
            case "card":
                for (String pack : GIFT_PACKS)
                    body.append("<p>").append(esc(pack)).append(": <b>")
                            .append(md5(a.uid + "/" + pack).substring(0, 10).toUpperCase()).append("</b></p>");
                break;
            case "activity":
                for (Map<String, Object> act : GAME_ACTIVITIES)
                    body.append("<p><a href=\"").append(baseUrl).append("/669/activity?id=").append(act.get("article_id"))
                            .append("\">").append(esc((String) act.get("title"))).append("</a></p>");
                break;
            default:
                break;
        }
        return body.toString();
    }

    private static String activityPage(String id) {
        for (Map<String, Object> act : GAME_ACTIVITIES)
            if (act.get("article_id").equals(id))
                return "<h1>" + esc((String) act.get("title")) + "</h1><p>" + esc((String) act.get("content")) + "</p>";
        return "<h1>Activity not found</h1>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ small helpers

    /** Mainland resident id card: 17 digits, a check character (ISO 7064 MOD 11-2), a real birth date. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]"))
            return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17))
            return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.getYear() >= 1900 && !birth.isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    static int age(String id) {
        return Period.between(LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
    }

    private static int parseInt(String s) {
        return (int) parseLong(s);
    }
}
