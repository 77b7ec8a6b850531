/*
 * Wraps BelbeTorSDK for the game behind one lazily created singleton. init must run first: it
 * stores the game's listener in the shared PlatformListener and registers that with the SDK before
 * starting it, so every later result reaches the game through the listener's code mapping. The
 * other calls fetch the user plugin at call time and log an error instead of acting when it is
 * missing. A payment goes to the server first, which creates an order whose number is put on the
 * pay params before the SDK's pay runs.
 */
package com.belbetor.sdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserAdapter;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.analytics.BelbeTorManager;
import com.belbetor.sdk.analytics.BelbeTorUserLog;
import com.belbetor.sdk.base.DefaultBelbeTorSDKListener;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.BelbeTorGUtils;
import com.belbetor.sdk.verify.BelbeTorOrder;
import com.belbetor.sdk.verify.BelbeTorProxy;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

/**
 * The game's entry to the channel layer. It turns BelbeTorSDK's results into the game listener's
 * calls and sends the game's calls to the user and pay plugins.
 */
public class BelbeTorPlatform {

    private static final String TAG = "BelbeTorPlatform";

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static BelbeTorPlatform instance;

    /**
     * One listener object for the platform's lifetime; init only swaps its gameListener, so
     * calling init again sends later results to the new game listener.
     */
    private final PlatformListener sdkListener = new PlatformListener();

    private BelbeTorPlatform() {
    }

    public static BelbeTorPlatform getInstance() {
        if (instance == null) {
            instance = new BelbeTorPlatform();
        }
        return instance;
    }

    public void init(Activity activity, BelbeTorInitV2Listener listener) {
        sdkListener.gameListener = listener;
        // Registered before init so that results sent while init runs, such as code 1 or 2,
        // already find the listener.
        BelbeTorSDK.getInstance().setSDKListener(sdkListener);
        BelbeTorSDK.getInstance().init(activity);
    }

    public void login(Activity activity) {
        // Fetched on each call, not cached, so a plugin created by init is found as soon as it
        // exists.
        BelbeTorUserAdapter user = BelbeTorSDK.getInstance().getUserPlugin();
        if (user != null) {
            user.login();
        } else {
            Log.e(TAG, "login ----> the SDK is not initialized");
        }
    }

    public void logout() {
        BelbeTorUserAdapter user = BelbeTorSDK.getInstance().getUserPlugin();
        if (user != null) {
            user.logout(true);
        } else {
            Log.e(TAG, "logout ----> the SDK is not initialized");
        }
    }

    /**
     * The role goes to the user plugin and, as a role report, to the BelbeTor server.
     */
    public void submitExtraData(BelbeTorUserExtraData extraData) {
        BelbeTorUserAdapter user = BelbeTorSDK.getInstance().getUserPlugin();
        if (user == null) {
            Log.e(TAG, "submitExtraData ----> the SDK is not initialized");
            return;
        }
        // The plugin gets the data before the server report is built; if this call throws, no
        // report is sent.
        user.submitExtraData(extraData);

        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        BelbeTorUserLog log = new BelbeTorUserLog();
        // The report takes the SDK's current user, app and channel, so it names whoever is logged
        // in at the moment of the call.
        log.setOpType(extraData.getDataType());
        log.setUserID(sdk.getSDKUserID());
        log.setAppID(sdk.getAppID());
        log.setChannelID(sdk.getCurrChannel());
        // The server id is turned into text with String.valueOf, e.g. 3 becomes "3".
        log.setServerID(String.valueOf(extraData.getServerID()));
        log.setServerName(extraData.getServerName());
        log.setRoleID(extraData.getRoleID());
        log.setRoleName(extraData.getRoleName());
        log.setRoleLevel(extraData.getRoleLevel());
        // The device id is read through the SDK's context, not taken from the passed data.
        log.setDeviceID(BelbeTorGUtils.getDeviceID(sdk.getContext()));
        BelbeTorManager.getInstance().submitUserInfo(sdk.getContext(), sdk.getAuthURL(), "", log);
    }

    /**
     * Creates the BelbeTor order first; its number becomes the payment's order id. Without a login
     * no order is asked for, and the pay plugin answers code 7.
     */
    public void pay(Activity activity, final BelbeTorPayParams params) {
        // getOrder returns a task id at once; the payment continues only in the callbacks below.
        int task = BelbeTorProxy.getOrder(params, new AsyncResponseHandler() {
            @Override
            public void onAsyncSendRequest(int requestID) {
            }

            @Override
            public void onAsyncResponseSuccess(int requestID, String response) {
                BelbeTorOrder order = BelbeTorProxy.parseOrderResult(response);
                // TextUtils.isEmpty covers both null and "", so a response without an order number
                // ends the payment as code 11 and the pay plugin is never reached.
                if (TextUtils.isEmpty(order.getOrder())) {
                    BelbeTorSDK.getInstance().onResult(11, "create order failed");
                    return;
                }
                // The server's order number replaces the order id on the game's params, so the
                // plugin pays for that order.
                params.setOrderID(order.getOrder());
                BelbeTorSDK.getInstance().pay(params);
            }

            @Override
            public void onAsyncCancel(int requestID) {
                // Cancel and exception both become code 11, which PlatformListener forwards to
                // onPayResult.
                BelbeTorSDK.getInstance().onResult(11, "create order cancelled");
            }

            @Override
            public void onAsyncException(int requestID, Exception exception) {
                BelbeTorSDK.getInstance().onResult(11, "create order failed: " + exception.getMessage());
            }
        });
        // With a negative task id the payment goes straight to the plugin with the params exactly
        // as the game built them.
        if (task < 0) {
            BelbeTorSDK.getInstance().pay(params);
        }
    }

    /**
     * The channel's exit when the user plugin has one, otherwise the game's own.
     */
    public void exitGame(BelbeTorExitListener listener) {
        BelbeTorUserAdapter user = BelbeTorSDK.getInstance().getUserPlugin();
        // Both a plugin and its declared support for "exit" are needed; otherwise the game's
        // listener runs, so it must not be null in that case.
        if (user != null && user.isSupportMethod("exit")) {
            user.exit();
        } else {
            listener.onGameExit();
        }
    }

    /**
     * Result codes: 1 and 2 init; 0 (no network) and 5 login failure, while login success waits for
     * the verified token (onAuthResult); 10 and 11 pay, 33 (cancel) as 11.
     */
    private static final class PlatformListener extends DefaultBelbeTorSDKListener {

        /**
         * Set by BelbeTorPlatform.init; init must have run before any result arrives.
         */
        BelbeTorInitV2Listener gameListener;

        @Override
        public void onResult(int resultCode, String msg) {
            switch (resultCode) {
                case 1:
                case 2:
                    gameListener.onInitResult(resultCode, msg);
                    break;
                case 0:
                case 5:
                    // Both codes report login failure as 5 with a fresh token whose success flag
                    // is false, so the game always gets a non-null token.
                    gameListener.onLoginResult(5, new BelbeTorToken());
                    break;
                case 10:
                case 11:
                    gameListener.onPayResult(resultCode, msg);
                    break;
                case 33:
                    // The game's listener knows success (10) and failure (11): a cancel is a failure.
                    gameListener.onPayResult(11, msg);
                    break;
                // Any code not listed is only written to the debug log and never reaches the game.
                default:
                    Log.d(TAG, "onResult ----> " + resultCode + " " + msg);
                    break;
            }
        }

        @Override
        public void onAuthResult(BelbeTorToken token) {
            // The token's success flag picks 4 or 5, and the token goes along either way.
            gameListener.onLoginResult(token.isSuccess() ? 4 : 5, token);
        }

        @Override
        public void onSwitchAccount() {
            // The SDK's current token; when there is none, an empty token is sent, so the game
            // never receives null.
            BelbeTorToken token = BelbeTorSDK.getInstance().getBelbeTorToken();
            gameListener.onSwitchAccount(token != null ? token : new BelbeTorToken());
        }

        @Override
        public void onLogout() {
            gameListener.onLogout();
        }

        @Override
        public void onPreventAddictionResult(BelbeTorVerify belbeTorVerify) {
            gameListener.onPreventAddictionResult(belbeTorVerify);
        }

        @Override
        public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {
            gameListener.onProductQueryResult(result);
        }
    }
}
