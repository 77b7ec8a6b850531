/*
 * Stateless static helpers: reflective instance creation, format checks for digits, mobile numbers
 * and 18-character ID numbers, permission and installed-app checks, foreground activity detection,
 * launching WeChat, and file system helpers. The format checks return false for null input instead
 * of throwing.
 */
package com.hn669.sdk.inner.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.hn669.sdk.inner.system.DeviceInfo;

import java.io.File;
import java.util.List;

/**
 * Small helpers: reflection, input checks, permissions, installed apps.
 */
public final class ToolsUtils {
    private static final String TAG = ToolsUtils.class.getSimpleName();
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    private ToolsUtils() {
    }

    /**
     * A new instance through the public no-arg constructor, or null when the name is empty or the
     * class cannot be created.
     */
    public static Object createInstance(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // Catching LinkageError as well covers failures in loading or initialising the class,
            // such as NoClassDefFoundError or ExceptionInInitializerError, which are not
            // Exceptions; a class without a no-arg constructor lands in the same catch and gives
            // null.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            WL.e(TAG, "createInstance ----> " + className + ": " + e);
            return null;
        }
    }

    /**
     * Digits only, at least one.
     */
    public static boolean checkNumber(String text) {
        // matches needs the whole string to match, so "" and "12a" are false, and only ASCII 0-9
        // count.
        return text != null && text.matches("[0-9]+");
    }

    public static boolean isNumberType(String text) {
        return checkNumber(text);
    }

    /**
     * Mainland mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean checkCellphone(String phone) {
        // Example: "13812345678" passes; "12812345678" fails on the second digit, and
        // "+8613812345678" fails on its prefix and length.
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * 18-character resident ID number: 17 digits and a check character (ISO 7064 MOD 11-2, X for 10).
     */
    public static boolean checkIdentityCardNumber(String id) {
        if (id == null || !id.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        // The weighted digit sum mod 11 picks the expected check character. Example: seventeen 1s
        // sum to the weights' total, 100; 100 % 11 = 1, and ID_CARD_CHECK_CODES.charAt(1) is '0',
        // so "111111111111111110" passes. A remainder of 2 maps to 'X', and toUpperCase lets a
        // lowercase x match.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return ID_CARD_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * Whether this app holds the permission (same check as ContextCompat.checkSelfPermission).
     */
    public static boolean checkAppSelfPermission(Context context, String permission) {
        // Checks the permission against this process's own pid and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isInstallWeixin(Context context) {
        return DeviceInfo.isInstalledWeChat(context);
    }

    public static boolean isInstallUnionPay(Context context) {
        return DeviceInfo.isInstalledUnionPay(context);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that case
     * returns false.
     */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the top activity of this app's front task is the named class; false when unknown.
     */
    public static boolean isActivityForeground(Context context, String className) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) asks only for the most recent task; any failure, including a null
            // manager, gives false.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return false;
            }
            ComponentName top = tasks.get(0).topActivity;
            return top != null && top.getClassName().equals(className);
        } catch (Exception e) {
            WL.e(TAG, "isActivityForeground ----> " + e);
            return false;
        }
    }

    /**
     * Opens WeChat, where the user finds the official account; the ids are only logged (no
     * WeChat SDK here). False when WeChat cannot be started.
     */
    public static boolean startWeChatPublicNumber(Context context, String weChatAppId, String appId) {
        WL.d(TAG, "startWeChatPublicNumber ----> weChatAppId: " + weChatAppId + ", id: " + appId);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            return false;
        }
        // FLAG_ACTIVITY_NEW_TASK lets the launch work when the context is not an Activity, where
        // startActivity would otherwise fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            WL.e(TAG, "startWeChatPublicNumber ----> " + e);
            return false;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Makes the parent directory of the file if needed; true when it exists afterwards.
     */
    public static boolean checkAndMakeStorageDirectory(File file) {
        File parent = file.getParentFile();
        // isDirectory is tried first, so an existing directory returns true without calling
        // mkdirs; a file with no parent path, such as new File("a.txt"), gives false.
        return parent != null && (parent.isDirectory() || parent.mkdirs());
    }
}
