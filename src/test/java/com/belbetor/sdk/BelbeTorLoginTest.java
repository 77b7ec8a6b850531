/*
 * Drives the failing init and login paths through BelbeTorPlatform and the recording Game
 * listener. Init without a reachable server reports code 2 and leaves no user plugin. Closing the
 * login screen, or handing onLoginResult a ticket the server never issued, reports login code 5
 * and leaves no SDK user id.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belbetor.sdk.platform.BelbeTorPlatform;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/**
 * The init and login failures, through BelbeTorPlatform as PoolProxyChannel calls it. (Init, login
 * and logout that succeed are driven from the demo game: GameTest.)
 */
public class BelbeTorLoginTest extends BelbeTorTestSupport {

    @Test
    public void withoutTheInitConfigTheInitFailsWithCodeTwo() {
        server.stop();                      // the next test's setup starts a new one
        startGame();
        // Awaits any callback rather than a specific one, so the equality below also proves that
        // "init 2" was the only callback.
        await(() -> !game.calls.isEmpty());
        assertEquals(List.of("init 2"), game.calls);
        assertNull(BelbeTorSDK.getInstance().getUserPlugin());
    }

    @Test
    public void closingTheLoginScreenFailsTheLogin() {
        startGameAndAwaitInit();
        dropStarted();
        // Login asks for the login activity by intent; earlier intents were dropped so
        // launchStarted meets this one.
        BelbeTorPlatform.getInstance().login(activity);
        launchStarted();
        tap("activity_login_finish_btn");
        await(() -> game.calls.contains("login 5"));
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }

    @Test
    public void aTicketThe669ServerDidNotIssueIsRefused() throws Exception {
        startGameAndAwaitInit();
        // The JSON has the shape of a login result, but it is fed straight to onLoginResult
        // without going through the screen, so the server sees a ticket it never issued.
        JSONObject forged = new JSONObject().put("uid", "10001").put("ticket", "not-a-ticket")
                .put("username", "mia").put("channelId", 1).put("product_code", "1001");
        BelbeTorSDK.getInstance().onLoginResult(forged.toString());
        await(() -> game.calls.contains("login 5"));
        // The token stored by the game's onLoginResult must report failure, not only the code.
        assertFalse(game.token.isSuccess());
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());
    }
}
