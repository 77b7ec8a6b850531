/*
 * Thin static pass-throughs to android.util.Log at four levels. The caller supplies the tag, and
 * the private constructor stops anyone creating an instance.
 */
package com.hn669.sdk.inner.utils;

import android.util.Log;

/**
 * Log wrapper of the SDK: every call goes to android.util.Log with the same tag and message.
 */
public final class WL {

    private WL() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
