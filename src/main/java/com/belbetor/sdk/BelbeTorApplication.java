/*
 * Hooks BelbeTorSDK and optional proxy listeners into the application lifecycle. Each override
 * calls super first. Then, if the concrete application also implements
 * IJHToolsApplicationListener, it calls the matching onProxy method on itself; otherwise the hook
 * is skipped.
 */
package com.belbetor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The application base: gives BelbeTorSDK the application (its meta-data is read before any
 * activity inits the SDK) and calls the IJHToolsApplicationListener hooks when the application
 * implements them.
 */
public class BelbeTorApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (this instanceof IJHToolsApplicationListener) {
            ((IJHToolsApplicationListener) this).onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before onProxyCreate, so code in that hook can already call
        // BelbeTorSDK.getMetaData, which falls back to this application when no activity has
        // called init.
        BelbeTorSDK.getInstance().onAppCreate(this);
        if (this instanceof IJHToolsApplicationListener) {
            ((IJHToolsApplicationListener) this).onProxyCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (this instanceof IJHToolsApplicationListener) {
            ((IJHToolsApplicationListener) this).onProxyTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this instanceof IJHToolsApplicationListener) {
            ((IJHToolsApplicationListener) this).onProxyConfigurationChanged(newConfig);
        }
    }
}
