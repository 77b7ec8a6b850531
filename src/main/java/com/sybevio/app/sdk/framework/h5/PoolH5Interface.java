/*
 * Exposes a JavaScript object to the game's WebView and relays SDK results back by evaluating
 * script in the page. The singleton keeps the activity and WebView from
 * initGameJavaScriptInterface, and callPage does nothing until that call. Bridge methods run on
 * the WebView's background thread, so every reply is moved onto the UI thread before it is
 * evaluated.
 */
package com.sybevio.app.sdk.framework.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolRoleListener;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.json.JSONObject;

/**
 * The bridge for H5 games: the game page calls window.PoolSDK.login(custom),
 * .submitRoleData(json) and .logout(); results come back as calls of the page's own functions
 * onPoolLoginSuccess(openId, token), onPoolLoginFailed(msg) and onPoolRoleData(custom).
 */
public class PoolH5Interface {
    private static PoolH5Interface instance;

    private Activity activity;
    private WebView gameWebView;

    public static synchronized PoolH5Interface getInstance() {
        if (instance == null) {
            instance = new PoolH5Interface();
        }
        return instance;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initGameJavaScriptInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.gameWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // Only the methods in Bridge marked @JavascriptInterface are reachable from the page.
        webView.addJavascriptInterface(new Bridge(), "PoolSDK");
    }

    /** Tells the game page that the SDK is loading: calls its onPoolSdkLoad() if it has one. */
    public void loadJs() {
        callPage("onPoolSdkLoad");
    }

    private void callPage(String function, String... args) {
        if (activity == null || gameWebView == null) {
            return;
        }
        // The && guard makes the call a no-op when the page does not define the function.
        StringBuilder call = new StringBuilder("window.").append(function).append(" && window.").append(function).append("(");
        for (int i = 0; i < args.length; i++) {
            // quote turns each argument into an escaped JSON string literal: a login success with
            // "id7" and "t" yields window.onPoolLoginSuccess &&
            // window.onPoolLoginSuccess("id7","t").
            call.append(i > 0 ? "," : "").append(JSONObject.quote(args[i]));
        }
        final String script = call.append(")").toString();
        // evaluateJavascript must run on the UI thread, while the callers of callPage may be on
        // other threads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameWebView.evaluateJavascript(script, null);
            }
        });
    }

    private class Bridge {
        @JavascriptInterface
        public void login(String custom) {
            PoolSdkHelper.login(custom, new PoolLoginListener() {
                @Override
                public void onLoginSuccess(PoolLoginInfo info) {
                    callPage("onPoolLoginSuccess", info.getOpenID(), info.getToken());
                }

                @Override
                public void onLoginFailed(String errorMsg) {
                    callPage("onPoolLoginFailed", errorMsg);
                }
            });
        }

        @JavascriptInterface
        public void submitRoleData(String json) {
            PoolSdkHelper.submitRoleData(new PoolRoleInfo(json), new PoolRoleListener() {
                @Override
                public void onRoleDataSuccess(String custom) {
                    callPage("onPoolRoleData", custom);
                }
            });
        }

        @JavascriptInterface
        public void logout() {
            // Logout sends nothing back to the page from here.
            PoolSdkHelper.logout(activity);
        }
    }
}
