package com.sybevio.app.sdk.application;

import android.content.Context;
import android.content.res.Configuration;

import com.belbetor.sdk.IJHToolsApplicationListener;
import com.belbetor.sdk.BelbeTorApplication;

/**
 * 这里不支持Application生命周期，依赖JHToolsApplication框架
 */
public class PoolSDKApplication extends BelbeTorApplication implements IJHToolsApplicationListener {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * All proxy hooks are empty, so this class adds nothing beyond what BelbeTorApplication itself
     * does in the lifecycle.
     */
    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {

    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
