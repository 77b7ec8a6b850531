/*
 * Checks, through the calls recorded in game.calls, what reaches the game's callbacks for an
 * account switch and for raw result codes.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.core.HttpEngineApi;

import org.junit.Test;

import java.util.List;

/**
 * Switch account and the result codes, through BelbeTorPlatform as PoolProxyChannel calls it.
 */
public class BelbeTorGameTest extends BelbeTorTestSupport {

    @Test
    public void switchingAccountFromTheFloatBarReachesTheGame() {
        startGameAndAwaitInit();
        String first = register("sia", "pass123");
        String second = register("sib", "pass123");
        BelbeTorToken before = login(first, "pass123");

        // what the float extension bar does on "switch account"
        dropStarted();
        // Auto login is turned off so that the code-5 login result opens a sign-in screen, which
        // the await then waits for.
        HttpEngineApi.getInstance().getEngineConduits().writeAutoLogin(false);
        CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_LOGIN, 5, "", "");
        await(() -> shadowOfApp().peekNextStartedActivity() != null);
        signInOnScreen(second, "pass123", "switch");

        // The switch arrives through its own callback: game.calls gains "switch" and no second
        // login entry.
        BelbeTorToken after = game.switched;
        assertTrue(after.isSuccess());
        assertNotEquals(before.getUserId(), after.getUserId());
        assertEquals(after.getUserId(), server.belbetor().userIdForToken(after.getToken()));
        assertEquals(after.getUserId(), BelbeTorSDK.getInstance().getSDKUserID());
        assertEquals(List.of("init 1", "login 4", "switch"), game.calls);
    }

    private org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(app);
    }

    @Test
    public void resultCodesReachTheGameAsInitLoginAndPay() {
        startGameAndAwaitInit();
        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        sdk.onResult(4, "login success");        // waits for the verified token
        // Code 7 adds nothing either, so only the init entry is recorded so far.
        sdk.onResult(7, "The sdk has not been logged in yet.");
        assertEquals(List.of("init 1"), game.calls);
        sdk.onResult(0, "The network now is unavailable");
        sdk.onResult(5, "login cancel");
        sdk.onResult(11, "failed");
        sdk.onResult(33, "BT1");
        sdk.onResult(2, "init failed");
        // Codes 0 and 5 both map to login 5, 11 and 33 to pay 11, and 2 to init 2.
        assertEquals(List.of("init 1", "login 5", "login 5", "pay 11", "pay 11", "init 2"), game.calls);
        // Code 4 never got a verified token, so no token is stored.
        assertNull(game.token.getToken());
    }
}
