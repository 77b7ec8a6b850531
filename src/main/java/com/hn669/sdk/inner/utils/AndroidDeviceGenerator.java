/*
 * Collects device identifiers for requests. getDeviceID prefers ANDROID_ID and otherwise creates a
 * random UUID once and keeps it in private preferences; generateAndroidDeviceUUID hashes that id
 * together with the IMEI into a stable UUID. The telephony getters all go through telephony() and
 * nonNull, and turn any exception, whether from a missing permission or a null TelephonyManager,
 * into an empty string.
 */
package com.hn669.sdk.inner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identifiers sent with the requests. Each method returns "" instead of throwing when the
 * value is unavailable (no permission, no telephony, Android 10+ restrictions).
 */
public final class AndroidDeviceGenerator {
    private static final String TAG = AndroidDeviceGenerator.class.getSimpleName();
    private static final String PREFS_NAME = "hn669_device";
    private static final String KEY_DEVICE_ID = "device_id";

    private AndroidDeviceGenerator() {
    }

    /**
     * ANDROID_ID, or when it is empty a random UUID kept in the "hn669_device" preferences, so the
     * value stays the same for this install.
     */
    public static synchronized String getDeviceID(Context context) {
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // The method is synchronized on the class, so two threads cannot both find no stored id
        // and each save a different UUID; commit writes synchronously, so the id is stored before
        // it is returned.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    public static String getAndroidId(Context context) {
        try {
            return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            WL.e(TAG, "getAndroidId ----> " + e);
            return "";
        }
    }

    /**
     * A name-based UUID of the device id and the IMEI.
     */
    public static String generateAndroidDeviceUUID(Context context) {
        // With no IMEI the seed is just the device id; nameUUIDFromBytes builds a name-based
        // (version 3) UUID, so the same seed always gives the same result.
        String seed = getDeviceID(context) + getImei(context);
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * IMEI (needs READ_PHONE_STATE; always "" for normal apps on Android 10+).
     */
    public static String getImei(Context context) {
        try {
            // A null TelephonyManager makes this line throw, and the catch turns that into "",
            // just as it does a SecurityException when READ_PHONE_STATE is not granted.
            return nonNull(telephony(context).getDeviceId());
        } catch (Exception e) {
            WL.e(TAG, "getImei ----> " + e);
            return "";
        }
    }

    /**
     * IMSI (same restrictions as the IMEI).
     */
    public static String getSubscriberId(Context context) {
        try {
            return nonNull(telephony(context).getSubscriberId());
        } catch (Exception e) {
            WL.e(TAG, "getSubscriberId ----> " + e);
            return "";
        }
    }

    public static String getLine1Number(Context context) {
        try {
            return nonNull(telephony(context).getLine1Number());
        } catch (Exception e) {
            WL.e(TAG, "getLine1Number ----> " + e);
            return "";
        }
    }

    public static String getSimOperatorName(Context context) {
        try {
            return nonNull(telephony(context).getSimOperatorName());
        } catch (Exception e) {
            WL.e(TAG, "getSimOperatorName ----> " + e);
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Maps null to "" so callers can concatenate or compare without null checks.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
