/*
 * Lifecycle hooks for an Application subclass. BelbeTorApplication calls onProxyAttachBaseContext
 * first, and calls onProxyCreate only after BelbeTorSDK has the application.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle hooks that BelbeTorApplication calls on an Application implementing them.
 */
public interface IJHToolsApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyTerminate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
