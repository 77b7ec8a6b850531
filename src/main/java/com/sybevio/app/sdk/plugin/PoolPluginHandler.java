/*
 * Singleton that turns two config values into integer switches and stands in for the xz login and
 * pay path. xzSdkSwitchInit must run after the config is read; otherwise both switches parse ""
 * and stay 0. pluginLogoutListener is a fixed forwarder, so it can be handed out once while the
 * game's logout listener is set or replaced later.
 */
package com.sybevio.app.sdk.plugin;

import android.app.Activity;

import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;

/**
 * Holds the two routing switches. The config switch above 0 hides the channel from feature calls
 * (above 1 also from lifecycle and init); the xz switch above 0 routes login, pay and logout to
 * the xz plugin. Both are 0, the plain channel path, unless the config's "configswitch" /
 * "xzswitch" set them. No xz plugin is in this build: login and pay routed to it fail.
 */
public class PoolPluginHandler {
    private static PoolPluginHandler instance;

    private int configSwitchState = 0;
    private int xzSwitchState = 0;
    private PoolLogoutListener logoutListener;

    private final PoolLogoutListener pluginLogoutListener = new PoolLogoutListener() {
        @Override
        public void onLogoutSuccess() {
            // Reads the listener current at logout time, so with none set the logout goes
            // unreported.
            if (logoutListener != null) {
                logoutListener.onLogoutSuccess();
            }
        }
    };

    public static synchronized PoolPluginHandler getInstance() {
        if (instance == null) {
            instance = new PoolPluginHandler();
        }
        return instance;
    }

    public int getConfigSwitchState() {
        return configSwitchState;
    }

    public int getXzSwitchState() {
        return xzSwitchState;
    }

    public void xzSdkSwitchInit(Activity activity) {
        // Both switches come from the "config" section, not from cpconfig.
        configSwitchState = number(PoolSdkConfig.getConfigByKey("configswitch"));
        xzSwitchState = number(PoolSdkConfig.getConfigByKey("xzswitch"));
    }

    /**
     * Any non-integer, including "" or " 1" with a space, becomes 0; "2" gives 2.
     */
    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reports failure synchronously through the given listener, before this method returns.
     */
    public void login(Activity activity, String openId, String custom, PoolLoginListener listener) {
        PoolSdkLog.logError("xz login: no xz plugin in this build");
        listener.onLoginFailed("xz plugin not available");
    }

    public void pay(Activity activity, PoolPayInfo payInfo, PoolPayListener listener) {
        PoolSdkLog.logError("xz pay: no xz plugin in this build");
        // Passes the order's custom value back with the failure.
        listener.onPayFailed(payInfo.getCustom(), "xz plugin not available");
    }

    public void setLogoutCallback(PoolLogoutListener listener) {
        this.logoutListener = listener;
    }

    public PoolLogoutListener getLogoutListener() {
        return logoutListener;
    }

    public PoolLogoutListener getPluginLogoutListener() {
        return pluginLogoutListener;
    }
}
