/*
 * Static entry point: init picks one NotchBase subclass from the API level or the manufacturer and
 * keeps it in a shared field that the getters delegate to. Before init, or when no type matches,
 * the getters return zero or false.
 */
package com.utils.notch;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class NotchUtils {
    private static NotchBase notchBase=null;

    public static void init(Context context) {
        NotchType type = getNotchType();
        // NONE has no case, so the stored instance is left unchanged, and it stays null if init
        // never assigned one.
        switch (type) {
            case XiaoMi:
                notchBase = new NotchXiaoMi(context);
                break;
            case OPPO:
                notchBase = new NotchOppo(context);
                break;
            case VIVO:
                notchBase = new NotchVivo(context);
                break;
            case HuaWei:
                notchBase = new NotchHuaWei(context);
                break;
            case AndroidP:
                notchBase = new NotchAndroidP(context);
                break;
        }
    }

    private static NotchType getNotchType() {
        // API 28 and newer always use the platform path, ahead of any manufacturer check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return NotchType.AndroidP;
        }
        // The root locale keeps uppercasing independent of the device language; for example
        // "Xiaomi" becomes "XIAOMI" and matches the second check.
        String upperManufacturer = android.os.Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        Log.i("Notch","phoneUpperModel:"+ upperManufacturer);
        if (upperManufacturer.contains("HUAWEI")) {// 华为设备
            return NotchType.HuaWei;
        } else if (upperManufacturer.contains("XIAOMI")) {//小米设备
            return NotchType.XiaoMi;
        } else if (upperManufacturer.contains("OPPO")) {
            return NotchType.OPPO;
        }
        else if (upperManufacturer.contains("VIVO")) {
            return NotchType.VIVO;
        }
        return NotchType.NONE;
    }

    /**
     * 获取刘海高度
     */
    public static int getNotchHeight() {
        if(notchBase==null)
            return 0;
        return notchBase.getNotchHeight();
     }

    /**
     * 安全绘制区域高度
     */
    public static int getSafeBottomHeight(){
        if(notchBase==null)
            return 0;
        return notchBase.getSafeBottomHeight();
    }

    /**
     * 是否有刘海
     */
    public static boolean hasNotch() {
        if(notchBase==null)
            return false;
        return notchBase.hasNotch();
    }

    /**
     * Reports done when no instance exists, including before init.
     */
    public static boolean isInitDone() {
        if(notchBase==null)
            return true;
        return notchBase.IsInit();
    }

}
