/*
 * Supplies the device values that requests carry: the android id and device id come straight from
 * AndroidDeviceGenerator, and the screen density is read from the activity's display metrics and
 * returned as text.
 */
package com.belbetor.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.hn669.sdk.inner.utils.AndroidDeviceGenerator;

/**
 * Device values sent with the BelbeTor requests. The ids are the ones the 669 SDK sends.
 */
public final class BelbeTorGUtils {

    private BelbeTorGUtils() {
    }

    public static String getAndroidId(Context context) {
        return AndroidDeviceGenerator.getAndroidId(context);
    }

    public static String getDeviceID(Context context) {
        return AndroidDeviceGenerator.getDeviceID(context);
    }

    /**
     * The screen density in dots per inch, e.g. "480".
     */
    public static String getScreenDpi(Activity activity) {
        return String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
    }
}
