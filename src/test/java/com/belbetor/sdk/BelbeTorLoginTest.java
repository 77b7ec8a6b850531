package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.hn669.sdk.inner.WanSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/**
 * Init, login, logout and the login result codes, through BelbeTorPlatform as PoolProxyChannel
 * calls it.
 */
public class BelbeTorLoginTest extends BelbeTorTestSupport {

    @Test
    public void initReportsTheDeviceAndEndsWithCodeOne() {
        startGame();
        await(() -> game.calls.contains("init 1"));
        assertEquals(List.of("init 1"), game.calls);
        // the 669 SDK under Quick is up: its login can be asked for
        assertNotNull(WanSDK.getInstance().getPlatformConfigInfo());
        // the device report's sdkUID is kept for the later requests
        await(() -> !activity.getSharedPreferences("wansdksy", Context.MODE_PRIVATE).getString("sdkUID", "").isEmpty());
    }

    @Test
    public void withoutTheInitConfigTheInitFailsWithCodeTwo() {
        server.stop();                      // the next test's setup starts a new one
        startGame();
        await(() -> !game.calls.isEmpty());
        assertEquals(List.of("init 2"), game.calls);
        assertNull(BelbeTorSDK.getInstance().getUserPlugin());
    }

    @Test
    public void loginThroughThe669ScreenGivesTheServersToken() throws Exception {
        startGameAndAwaitInit();
        BelbeTorToken token = login(register("mia", "pass123"), "pass123");

        assertEquals(List.of("init 1", "login 4"), game.calls);
        assertTrue(token.isSuccess());
        assertEquals(token.getUserId(), server.belbetor().userIdForToken(token.getToken()));
        assertEquals("2001", token.getAppId());
        assertEquals(token.getUserId(), BelbeTorSDK.getInstance().getSDKUserID());
    }

    @Test
    public void closingTheLoginScreenFailsTheLogin() {
        startGameAndAwaitInit();
        dropStarted();
        BelbeTorPlatform.getInstance().login(activity);
        launchStarted();
        tap("activity_login_finish_btn");
        await(() -> game.calls.contains("login 5"));
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }

    @Test
    public void aTicketThe669ServerDidNotIssueIsRefused() throws Exception {
        startGameAndAwaitInit();
        JSONObject forged = new JSONObject().put("uid", "10001").put("ticket", "not-a-ticket")
                .put("username", "mia").put("channelId", 1).put("product_code", "1001");
        BelbeTorSDK.getInstance().onLoginResult(forged.toString());
        await(() -> game.calls.contains("login 5"));
        assertFalse(game.token.isSuccess());
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }

    @Test
    public void logoutReachesTheGameAndEndsBothSessions() {
        startGameAndAwaitInit();
        login(register("noa", "pass123"), "pass123");

        BelbeTorPlatform.getInstance().logout();
        await(() -> game.calls.contains("logout"));
        assertFalse(WanSDK.getInstance().isLoggedIn());
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }
}
