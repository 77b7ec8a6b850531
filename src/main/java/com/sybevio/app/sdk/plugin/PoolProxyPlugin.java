/*
 * No-op singleton that mirrors the SDK's public calls: lifecycle events, login, pay, role data and
 * the extra entry points. Every body is empty, so these calls change no state and need no setup,
 * and callers may invoke any hook at any time and in any order.
 */
package com.sybevio.app.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolRoleInfo;

import java.util.Map;

/**
 * The hook through which PoolSdkHelper mirrors each game call to the SDK's plugins (analytics,
 * ads and the like). No plugin is part of this build, so every hook is empty.
 */
public class PoolProxyPlugin {
    private static PoolProxyPlugin instance;

    /**
     * Created on first use; the hooks hold no state, so one shared instance is enough.
     */
    public static synchronized PoolProxyPlugin getInstance() {
        if (instance == null) {
            instance = new PoolProxyPlugin();
        }
        return instance;
    }

    public void applicationStart(Application application) { }

    /**
     * Generic entry that takes a name and a parameter map; it ignores both.
     */
    public void callFunc(String name, Map<Object, Object> params) { }

    public void exitGame(Activity activity) { }

    public void expansionInterface(Activity activity, String parameters) { }

    public void getAreaListAndMatches(Activity activity) { }

    public void initConfig(Activity activity) { }

    public void init(Activity activity) { }

    public void login(Activity activity, String custom) { }

    public void loginSuccess(Activity activity, PoolLoginInfo info) { }

    public void loginFail(Activity activity, String msg) { }

    public void logout(Activity activity) { }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }

    public void onAttachedToWindow() { }

    public void onBackPressed() { }

    public void onConfigurationChanged(Configuration newConfig) { }

    public void onDestroy(Activity activity) { }

    public void onDetachedFromWindow() { }

    /**
     * Returns false, leaving the key event unconsumed so the caller's normal handling continues.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Activity activity, Intent intent) { }

    public void onPause(Activity activity) { }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { }

    public void onRestart(Activity activity) { }

    public void onRestoreInstanceState(Bundle savedInstanceState) { }

    public void onResume(Activity activity) { }

    public void onSaveInstanceState(Bundle outState) { }

    public void onStart(Activity activity) { }

    public void onStop(Activity activity) { }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) { }

    public void onWindowFocusChanged(boolean hasFocus) { }

    public void openChannelCenter(Activity activity) { }

    public void openForum(Activity activity) { }

    public void paymentSuccess(Activity activity, String jsonQueryIds) { }

    public void setH5GameWebView(Activity activity, WebView webView) { }

    public void setMatchArea(Activity activity, String area) { }

    public void showExitDialog(Activity activity) { }

    public void startCreateOrder(Activity activity, PoolPayInfo info) { }

    public void submitRoleData(Activity activity, PoolRoleInfo info) { }

    public void switchAccount(Activity activity) { }

    public void trackEvent(Context context, String eventName, Map<String, Object> properties) { }
}
