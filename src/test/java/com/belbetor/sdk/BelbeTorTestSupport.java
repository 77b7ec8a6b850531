/*
 * Base for the channel-layer tests. startGame builds a plain Activity, hands BelbeTorPlatform.init
 * a recording Game listener and runs the SDK's onStart and onResume; register, verifyRealName and
 * login build on that through the login-screen helpers of the parent class. Game turns every
 * listener callback into a string such as "init 1" in calls, so tests await and compare those
 * strings. After each test the server's popup switches go back off, and the static instance field
 * of each singleton is nulled by reflection, so the next getInstance builds fresh objects.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belbetor.sdk.platform.BelbeTorInitV2Listener;
import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.ui.LoginScreenSupport;

import org.junit.After;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the channel layer as PoolProxyChannel does: a game activity, BelbeTorPlatform.init with
 * the game's listener, then login through the 669 login screen. Singletons of the layer and of the
 * Quick stand-in are dropped after each test, as a new process would start them.
 */
public abstract class BelbeTorTestSupport extends LoginScreenSupport {

    protected Activity activity;
    protected Game game;

    /** What the game's BelbeTorInitV2Listener was told, in order. */
    public static final class Game implements BelbeTorInitV2Listener {
        public final List<String> calls = new ArrayList<>();
        /**
         * The last token passed to onLoginResult, or null until a login callback comes; the
         * failure tests read isSuccess on it.
         */
        public BelbeTorToken token;
        public BelbeTorToken switched;
        /**
         * Message of the latest pay callback, which BelbeTorPayTest compares with the text naming
         * the order.
         */
        public String payMsg;

        @Override
        public void onInitResult(int code, String msg) {
            calls.add("init " + code);
        }

        @Override
        public void onLoginResult(int code, BelbeTorToken token) {
            calls.add("login " + code);
            this.token = token;
        }

        @Override
        public void onLogout() {
            calls.add("logout");
        }

        @Override
        public void onPayResult(int code, String msg) {
            calls.add("pay " + code);
            payMsg = msg;
        }

        /**
         * Real-name and product-query results are not recorded, so no test can await them through
         * calls.
         */
        @Override
        public void onPreventAddictionResult(BelbeTorVerify verify) {
        }

        @Override
        public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {
        }

        @Override
        public void onSwitchAccount(BelbeTorToken token) {
            calls.add("switch");
            switched = token;
        }
    }

    @After
    public void dropSingletons() throws Exception {
        // Both switches go back off so that a later test sees neither the init tip nor the notices
        // unless it turns them on itself.
        server.belbetor().setKefuPopup(false);
        server.belbetor().setNotices(false);
        // Each listed class must declare a static field named exactly instance; if one is missing,
        // getDeclaredField throws NoSuchFieldException and every test fails in this teardown.
        for (String type : new String[]{"com.belbetor.sdk.BelbeTorSDK", "com.belbetor.sdk.platform.BelbeTorPlatform",
                "com.belbetor.sdk.QuickProxySDK", "com.quicksdk.QuickSDK", "com.quicksdk.User"}) {
            Field field = Class.forName(type).getDeclaredField("instance");
            field.setAccessible(true);
            // For a static field the target argument is ignored, hence null for both the object
            // and the new value.
            field.set(null, null);
        }
    }

    /** The game activity starts and inits the platform, as PoolProxyChannel.onCreate does. */
    protected void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new Game();
        BelbeTorPlatform.getInstance().init(activity, game);
        // The init result is reported later through the listener, which is why callers await "init
        // 1" instead of checking right away.
        BelbeTorSDK.getInstance().onStart();
        BelbeTorSDK.getInstance().onResume();
    }

    protected void startGameAndAwaitInit() {
        startGame();
        await(() -> game.calls.contains("init 1"));
    }

    /**
     * Static, so the counter keeps rising across tests in one JVM; together with the nanoTime
     * suffix it keeps names distinct from accounts already on the server.
     */
    private static int accounts;

    /** Registers a new account, named prefix and a number, and returns its name. */
    protected String register(String prefix, String password) {
        // For example, with accounts at 2 and nanoTime % 100000 equal to 4711, register("pia", …)
        // yields "pia34711".
        String name = prefix + (++accounts) + (System.nanoTime() % 100000);
        Reply<RegisterResponseParams> reply = new Reply<>(RegisterResponseParams.class);
        api().register(name, password, reply);
        // State code 1 is the success reply; any other code fails here rather than in a later
        // login.
        assertEquals(1, reply.await().getState().getCode());
        return name;
    }

    /** The signed-in player passes real-name verification (no phone), so the account may pay. */
    protected void verifyRealName() {
        Reply<BindPhoneResponseParams> reply = new Reply<>(BindPhoneResponseParams.class);
        // Empty phone and code arguments with a name and id number make this a real-name binding
        // without a phone.
        api().bindPhoneNumber("", "", "Ada", "110105199003070025", reply);
        assertEquals(1, reply.await().getState().getCode());
    }

    /** The next activity that was asked for, dropping nothing; null when none. */
    protected Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next one in the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Pops intents until none are left, so later checks see only activities started after this
     * point.
     */
    protected void dropStarted() {
        while (nextStarted() != null) {
        }
    }

    /** Fills in the 669 login screen that the platform's login opened and closes the phone prompt. */
    protected void signInOnScreen(String name, String password, String outcome) {
        launchStarted();
        // The protocol box must be ticked before submit, or the submit does not go through.
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", name);
        type("activity_login_password_et", password);
        tap("activity_login_submit_btn");
        // Awaited before tapping finish, because the finish button exists only once the bind
        // prompt is on top.
        awaitTop("realname");           // the server asks a phoneless account to bind one
        tap("activity_bindphone_finish_btn");
        // outcome is the listener entry to wait for, such as "login 4" from login below.
        await(() -> game.calls.contains(outcome));
    }

    /** The platform's login through the 669 login screen, up to the game's onLoginResult. */
    protected BelbeTorToken login(String name, String password) {
        dropStarted();
        BelbeTorPlatform.getInstance().login(activity);
        // "login 4" is the entry a successful sign-in gives the game here.
        signInOnScreen(name, password, "login 4");
        // The token stored by the game's onLoginResult, which is null if the callback carried
        // none.
        return game.token;
    }
}
