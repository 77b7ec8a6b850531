/*
 * Static helpers: isNullOrEmpty is true only for null and "", so "  " counts as a value;
 * isNetworkAvailable defers to NetworkUtils.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.hn669.sdk.inner.utils.NetworkUtils;

/**
 * Small static helpers.
 */
public final class BelbeTorSDKTools {

    private BelbeTorSDKTools() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnectedByState(context);
    }

    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
