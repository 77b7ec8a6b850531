/*
 * Forwards debug, warning and error messages unchanged to android.util.Log, so the layer's logging
 * can be changed in one place; the private constructor keeps it from being instantiated.
 */
package com.belbetor.sdk.log;

/**
 * Log wrapper of the BelbeTor layer: every call goes to android.util.Log with the same tag and
 * message.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
