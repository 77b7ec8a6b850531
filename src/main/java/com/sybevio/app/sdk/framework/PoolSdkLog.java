/*
 * Routes all SDK logging to Logcat under one shared tag, so every line can be filtered together.
 */
package com.sybevio.app.sdk.framework;

import android.util.Log;

/**
 * Logcat output of the Pool SDK. Info lines show only while PoolSdkHelper.isDebug is on; errors
 * always show.
 */
public class PoolSdkLog {
    public static final String LOG_TAG = "PoolSDK";

    public static void logInfo(String msg) {
        // The flag is read on every call, so turning it on affects only lines logged afterwards.
        if (PoolSdkHelper.isDebug) {
            Log.i(LOG_TAG, msg);
        }
    }

    public static void logError(String msg) {
        Log.e(LOG_TAG, msg);
    }

    public static void logError(String msg, Exception e) {
        Log.e(LOG_TAG, msg, e);
    }

    public static void logException(Exception e) {
        Log.e(LOG_TAG, "exception", e);
    }
}
