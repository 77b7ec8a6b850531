/*
 * Calls the Pool SDK's extra functions through PoolSdkHelper after the game's init, and checks the
 * code and text each callback leaves in the demo game's message line. Covered calls include
 * reflective calls, state queries, photo saving, the area list, share, expansion, chat reports,
 * the H5 bridge and payment confirmation. messages and line read that message line from the
 * MainActivity captured at start, even while an SDK screen covers it. Server-side effects are
 * checked against the local servers' records for this test's account.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolExpansionListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import host.Host;

/**
 * The Pool extras, called through PoolSdkHelper as the game calls them once the demo game has its
 * init; the demo game writes each SDK callback's code and text into its message line.
 */
public class PoolExtrasTest extends GameSupport {
    /**
     * Captured once init has called back. It stays the source of messages while later screens sit
     * on top.
     */
    private MainActivity game;

    @Before
    public void startGame() {
        host = new Host().launch().act("tv_agree");
        // Every extra is called only after the init callback, as the game would.
        host.await(() -> says("poolSdkCallBack: 11 init-success"));
        game = (MainActivity) host.activity();
    }

    /** The demo game's message line, whatever screen is on top. */
    private String messages() {
        // Falls back to the top activity only if no game was captured.
        Activity demo = game != null ? game : host.activity();
        TextView msg = demo == null ? null : demo.findViewById(demo.getResources().getIdentifier("tx_msg", "id", demo.getPackageName()));
        // Gives an empty string when there is no message view, so says returns false instead of
        // throwing.
        return msg == null ? "" : msg.getText().toString();
    }

    @Override
    protected boolean says(String line) {
        return messages().contains(line);
    }

    /** The rest of the newest message line that starts so. */
    private String line(String start) {
        // Lines are scanned from the top, newest first, so the newest match wins. For example,
        // line("poolSdkCallBack: 4021 ") on "poolSdkCallBack: 4021 {...}" returns "{...}".
        for (String line : messages().split("\n"))
            if (line.trim().startsWith(start))
                return line.trim().substring(start.length());
        // A missing line fails the test and shows the whole message text.
        throw new AssertionError("no line " + start + " in\n" + messages());
    }

    private static Map<Object, Object> map(Object... kv) {
        Map<Object, Object> m = new HashMap<>();
        // Takes keys and values in turns; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2)
            m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void reflectiveCallsAnswerUnderTheirCodes() throws Exception {
        // The call itself returns an empty string, and the answer comes later as callback 1111.
        assertEquals("", PoolSdkHelper.callFunc("getDomainAddress", map("key", "game")));
        host.await(() -> says("poolSdkCallBack: 1111 http://127.0.0.1:18669/pool/game"));
        PoolSdkHelper.callFuncString("getDomainAddress", "{\"key\":\"cdn\"}");
        // A key with no host gives the failure code 1211 with its reason.
        host.await(() -> says("poolSdkCallBack: 1211 fail:no host answers for cdn"));
        PoolSdkHelper.callFuncString("getDomainAddress", "{}");     // the default key
        // startsWith, not says, because the same text is already present from the first call; only
        // the newest line proves this call answered.
        host.await(() -> messages().startsWith("poolSdkCallBack: 1111 http://127.0.0.1:18669/pool/game"));

        // The answer is one JSON object under code 4021 with a boolean per asked key.
        PoolSdkHelper.callFunc("getFunctionStateByKeys", map("stateKeys",
                new String[]{"hasLogout", "hasSwitchAccount", "hasExitDialog", "hasUserCenter", "enterAmout", "hasAreaList", "getDomainAddress"}));
        JSONObject states = new JSONObject(line("poolSdkCallBack: 4021 "));
        assertEquals(Map.of("hasLogout", true, "hasSwitchAccount", false, "hasExitDialog", true, "hasUserCenter", false,
                "enterAmout", true, "hasAreaList", false, "getDomainAddress", false), toMap(states));
        // callFunction returns its value directly instead of through a callback.
        assertEquals(Boolean.TRUE, PoolSdkHelper.callFunction("hasExitDialog", null));

        // a picture the game captured goes to the photos
        Bitmap shot = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver hands this stream to whoever opens the image row ending in 1. The
        // first insert is expected to get that row, so saved receives the bytes.
        shadowOf(game.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        final PoolSDKCallBackListener demo = PoolSdkHelper.getInitListener();
        final List<Boolean> onUiThread = new ArrayList<>();
        // Wraps the game's listener to record which thread each callback runs on, then forwards it
        // so the message line still updates.
        PoolProxyChannel.getInstance().setPoolSDKCallBackListener(new PoolSDKCallBackListener() {
            @Override
            public void poolSdkCallBack(int code, String msg) {
                onUiThread.add(Looper.myLooper() == Looper.getMainLooper());
                demo.poolSdkCallBack(code, msg);
            }
        });
        PoolSdkHelper.callFunc("imageSave2Photo", map("capture_data", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)));
        host.await(() -> says("poolSdkCallBack: 1550 success"));
        // Exactly one callback, and it ran on the main looper.
        assertEquals(List.of(true), onUiThread);
        // The first insert went to the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(game.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(saved.size() > 0);
    }

    private static Map<String, Object> toMap(JSONObject o) throws Exception {
        Map<String, Object> m = new HashMap<>();
        // Copies each key with JSONObject.get, which keeps values typed.
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            m.put(key, o.get(key));
        }
        return m;
    }

    @Test
    public void areaListComesWithTheMatchedArea() throws Exception {
        // The match is set before the request, and the 1112 answer carries it back next to the
        // list.
        PoolSdkHelper.setMatchArea(game, "2");
        PoolSdkHelper.getAreaListAndMatches(game);
        // The trailing space waits for any 1112 line, whatever its payload.
        host.await(() -> says("poolSdkCallBack: 1112 "));
        JSONObject areas = new JSONObject(line("poolSdkCallBack: 1112 "));
        assertEquals("[{\"id\":\"1\",\"name\":\"S1 Dawn\"},{\"id\":\"2\",\"name\":\"S2 Dusk\"}]", areas.getJSONArray("list").toString());
        assertEquals("2", areas.getString("match"));
    }

    @Test
    public void shareExpansionAndChatReport() {
        // 3001 is the code the result comes back under.
        PoolSdkHelper.openShareSDK("{\"title\":\"Demo\",\"text\":\"Join my guild\",\"url\":\"http://127.0.0.1:18669/pool/game\"}", 3001);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the text and the url joined by a space; the title is not part of it.
        assertEquals("Join my guild http://127.0.0.1:18669/pool/game", send.getStringExtra(Intent.EXTRA_TEXT));
        // Share success is reported at once, with no await.
        assertTrue(says("poolSdkCallBack: 3001 success"));
        PoolSdkHelper.openShareSDK("not json", 3002);
        // Unparsable JSON gives a fail: text under its own code.
        assertTrue(line("poolSdkCallBack: 3002 ").startsWith("fail:"));

        final String[] expansion = new String[1];
        PoolSdkHelper.expansionInterface("{\"op\":\"bind\"}", new PoolExpansionListener() {
            @Override
            public void onSuccess(String result) {
                expansion[0] = result;
            }
        });
        // The expansion echoes its argument to the listener before the call returns.
        assertEquals("{\"op\":\"bind\"}", expansion[0]);

        // The empty receiver and the 0 go through as well. Only the six fields below are checked,
        // and the 0 is not among them.
        PoolSdkHelper.reportChat("world", "r1", "", "hello all", 0, "1", "S1");
        host.await(() -> chatReports().size() == 1);
        Map<String, Object> chat = chatReports().get(0);
        assertEquals("demo/belbetor/260302", chat.get("source"));
        assertEquals("world|r1||hello all|1|S1", chat.get("chatType") + "|" + chat.get("senderId") + "|" + chat.get("receiverId")
                + "|" + chat.get("msg") + "|" + chat.get("serverId") + "|" + chat.get("serverName"));
    }

    /**
     * The server serves every test, so only chat events are kept.
     */
    private List<Map<String, Object>> chatReports() {
        List<Map<String, Object>> chats = new ArrayList<>();
        for (Map<String, Object> r : server.pool().reports())
            if ("chat".equals(r.get("event")))
                chats.add(r);
        return chats;
    }

    /** Calls a function of the bridge that the H5 game's page sees as window.PoolSDK. */
    private static void js(WebView page, String function, String arg) throws Exception {
        // Robolectric's shadow keeps each added interface by the name the page sees.
        Object bridge = shadowOf(page).getJavascriptInterface("PoolSDK");
        // getMethod finds only public methods. A null arg picks the no-argument overload, as for
        // logout.
        Method m = arg == null ? bridge.getClass().getMethod(function) : bridge.getClass().getMethod(function, String.class);
        m.setAccessible(true);
        if (arg == null)
            m.invoke(bridge);
        else
            m.invoke(bridge, arg);
    }

    @Test
    public void anH5GameLogsInAndEntersThroughTheBridge() throws Exception {
        // The page belongs to the game activity, so bridge callbacks run against it.
        WebView page = new WebView(game);
        PoolSdkHelper.setH5GameWebView(game, page);
        register();

        // h5_login is the custom value the page passes along.
        js(page, "login", "h5_login");
        host.settle();
        signIn();
        // String.valueOf keeps the check false instead of throwing while no script has run yet.
        host.await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("onPoolLoginSuccess("));
        String call = shadowOf(page).getLastEvaluatedJavascript();
        // The openId is the first quoted argument of the page callback.
        String openId = call.substring(call.indexOf("onPoolLoginSuccess(\"") + "onPoolLoginSuccess(\"".length()).split("\"")[0];
        assertTrue(server.pool().loggedIn(openId));

        js(page, "submitRoleData", "{\"calltype\":\"1\",\"roleid\":\"r9\",\"rolename\":\"Mage\",\"rolelevel\":\"3\","
                + "\"serverid\":\"1\",\"servername\":\"S1\",\"diamond\":\"0\",\"viplevel\":\"0\",\"custom\":\"h5_role\"}");
        host.settle();
        // The role callback carries the custom value back to the page.
        assertEquals("window.onPoolRoleData && window.onPoolRoleData(\"h5_role\")", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals("Mage", server.hn669().role(uid, "1", "r9").get("role_name"));
        // role data without a call type goes nowhere
        js(page, "submitRoleData", "{}");
        host.settle();
        // The last script is unchanged, so no callback was sent for the empty data.
        assertEquals("window.onPoolRoleData && window.onPoolRoleData(\"h5_role\")", shadowOf(page).getLastEvaluatedJavascript());

        js(page, "logout", null);
        // Logout from the page reaches the game's own listener.
        host.await(() -> says("onLogoutSuccess"));
    }

    @Test
    public void paymentSuccessConfirmsTheOrdersWithThePoolServer() {
        login();
        // Ends on the payment screen's submit, which opens the H5 pay page.
        host.step("pb_bt_pay").step("fragment_certifies_tip_confirm").step("activity_bind_identification_name=Alice")
                .step("activity_bind_identification_card=110105199001010010").step("activity_bindphone_submit_btn")
                .step("hnssn_activity_payment_submit");
        List<Map<String, Object>> orders = server.pool().orders();
        // The newest order on the Pool server is the one just submitted.
        String queryId = (String) orders.get(orders.size() - 1).get("queryId");
        // the player pays the order on the H5 pay page
        WebView payPage = host.activity().findViewById(game.getResources().getIdentifier("activity_weixin_h5pay_webview", "id", game.getPackageName()));
        // markPaid is true only for an order the 669 server knows; the id is read from the URL the
        // pay page loaded.
        assertTrue(server.hn669().markPaid(Uri.parse(shadowOf(payPage).getLastLoadedUrl()).getQueryParameter("order_id")));

        // the game's server has seen the payment; the game asks the SDK to confirm it, with an order it never made
        PoolSdkHelper.paymentSuccess(game, "[\"" + queryId + "\",\"PQ999999\"]");
        // The unknown order answers last with unpaid; the real order must already have succeeded
        // and never failed.
        host.await(() -> says("onPayFailed: PQ999999 unpaid"));
        assertTrue(says("onPaySuccess: " + queryId));
        assertFalse(says("onPayFailed: " + queryId));
    }
}
