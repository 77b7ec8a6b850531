/*
 * Decides whether the app runs on an emulator by adding weighted signals from Build fields, system
 * properties and device files, then comparing the total with a threshold of 3. isAndroidEmulator
 * lowercases the Build strings and adds each matched signal's weight through addReason, which also
 * records a name+weight entry for the debug log. The total is compared only once, after every
 * check has run. System properties go through getString, which turns a failed or missing read into
 * "unknown", so the native-bridge check and getStringList treat that value as absent.
 */
package com.belbetor.sdk.utils;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public final class AndroidEmulatorChecker {
    /**
     * Any single weight-3 signal reaches this alone, while weight-1 and weight-2 signals must
     * combine. For example, emulator-product 2 plus x86-abi 1 gives 3.
     */
    private static final int EMULATOR_SCORE_THRESHOLD = 3;
    private static final String TAG = "AndroidEmulatorChecker";
    /**
     * Default and failure value of getString; callers compare against it case-insensitively to
     * tell an unread property from a real one.
     */
    public static final String UNKNOWN = "unknown";

    private AndroidEmulatorChecker() {
    }

    /**
     * Every check runs even after the threshold is met, so the log lists all matching reasons.
     * Example: hardware "ranchu" adds 3 and an x86_64 ABI adds 1, giving a score of 4 and a result
     * of true.
     */
    public static boolean isAndroidEmulator() {
        int score = 0;
        StringBuilder reasons = new StringBuilder();
        // lower maps null to "", so the contains and startsWith checks below never see null.
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String manufacturer = lower(Build.MANUFACTURER);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        String brand = lower(Build.BRAND);
        String device = lower(Build.DEVICE);
        String[] abis;
        if (containsAny(hardware, "goldfish", "ranchu", "vbox", "nox", "ttvm")) {
            score += addReason(reasons, "virtual-hardware", 3);
        }
        if (containsAny(model, "google_sdk", "emulator", "android sdk built for", "sdk_gphone")) {
            score += addReason(reasons, "emulator-model", 3);
        }
        if (containsAny(product, "sdk_gphone", "sdk_phone", "google_sdk", "vbox", "nox", "ttvm")) {
            score += addReason(reasons, "emulator-product", 2);
        }
        if (containsAny(manufacturer, "genymotion", "\u900d\u9065", "netease", "microvirt", "bluestacks")) {
            score += addReason(reasons, "emulator-manufacturer", 3);
        }
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            score += addReason(reasons, "generic-fingerprint", 1);
        }
        // Both brand and device must start with generic; either one alone adds nothing.
        if (brand.startsWith("generic") && device.startsWith("generic")) {
            score += addReason(reasons, "generic-brand-device", 1);
        }
        // SUPPORTED_ABIS exists from Lollipop onward; older releases only have the two CPU_ABI
        // fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        if (containsX86(abis)) {
            score += addReason(reasons, "x86-abi", 1);
        }
        // A missing or unreadable property yields "unknown", which never equals x86, so it adds
        // nothing.
        if (TextUtils.equals("x86", getString("ro.dalvik.vm.isa.arm"))) {
            score += addReason(reasons, "arm-isa-translated-to-x86", 1);
        }
        String nativeBridge = getString("ro.dalvik.vm.native.bridge");
        // Counts the bridge only when it has a real value: empty, "unknown" in any case, and "0"
        // all mean no bridge. The value is embedded in the reason so the log shows which bridge
        // was found.
        if (!(TextUtils.isEmpty(nativeBridge) || UNKNOWN.equalsIgnoreCase(nativeBridge) || "0".equals(nativeBridge))) {
            score += addReason(reasons, "native-bridge=" + nativeBridge, 1);
        }
        // Either file alone adds the full weight of 3; exists reports false when access is denied.
        if (exists("/dev/socket/qemud") || exists("/dev/qemu_pipe")) {
            score += addReason(reasons, "qemu-device-file", 3);
        }
        boolean emulator = score >= EMULATOR_SCORE_THRESHOLD;
        // Logs the raw Build values rather than the lowercased copies, and logs "none" when no
        // reason matched.
        Log.d(TAG, "isAndroidEmulator=" + emulator + ", score=" + score + ", threshold=" + EMULATOR_SCORE_THRESHOLD + ", reasons=" + (reasons.length() == 0 ? "none" : reasons.toString()) + ", fingerprint=" + Build.FINGERPRINT + ", model=" + Build.MODEL + ", manufacturer=" + Build.MANUFACTURER + ", hardware=" + Build.HARDWARE + ", product=" + Build.PRODUCT + ", abis=" + join(abis));
        return emulator;
    }

    /**
     * True only for the exact value libnb.so; "unknown" or any other bridge gives false.
     */
    public static boolean isSupportedNativeBridge() {
        return TextUtils.equals("libnb.so", getString("ro.dalvik.vm.native.bridge"));
    }

    /**
     * A missing key returns UNKNOWN through the default argument. A RuntimeException from the
     * platform read is logged and also mapped to UNKNOWN, so callers never get an exception.
     */
    public static String getString(String key) {
        try {
            return SystemProperties.get(key, UNKNOWN);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unable to read system property: " + key, e);
            return UNKNOWN;
        }
    }

    /**
     * Returns an empty array for an empty, missing or unreadable property. Otherwise it splits as
     * String.split does, dropping trailing empty strings, so "a,b," with regex "," gives [a, b].
     */
    public static String[] getStringList(String key, String regex) {
        String value = getString(key);
        if (TextUtils.isEmpty(value) || UNKNOWN.equalsIgnoreCase(value)) {
            return new String[0];
        }
        return value.split(regex);
    }

    /**
     * Appends comma-separated entries such as "x86-abi+1" and returns the weight, so the caller
     * can add it to the score in one expression.
     */
    private static int addReason(StringBuilder reasons, String reason, int score) {
        if (reasons.length() > 0) {
            reasons.append(',');
        }
        reasons.append(reason).append('+').append(score);
        return score;
    }

    /**
     * Candidates are lowercased with Locale.ROOT to match the already lowercased value; value must
     * not be null.
     */
    private static boolean containsAny(String value, String... values) {
        for (String candidate : values) {
            if (value.contains(candidate.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches exactly x86 or x86_64, ignoring case; a null entry just fails equalsIgnoreCase.
     */
    private static boolean containsX86(String[] abis) {
        if (abis == null) {
            return false;
        }
        for (String abi : abis) {
            if ("x86".equalsIgnoreCase(abi) || "x86_64".equalsIgnoreCase(abi)) {
                return true;
            }
        }
        return false;
    }

    private static boolean exists(String path) {
        try {
            return new File(path).exists();
        } catch (SecurityException e) {
            Log.w(TAG, "Unable to inspect emulator indicator: " + path, e);
            return false;
        }
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }

    /**
     * Returns "" for a null or empty array; otherwise joins the values with commas, writing null
     * entries as "null".
     */
    private static String join(String[] values) {
        if (values == null || values.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
