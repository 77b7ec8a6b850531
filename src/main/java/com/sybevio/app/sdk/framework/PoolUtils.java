/*
 * Static helpers shared across the SDK. They read manifest metadata and package details, make
 * lowercase MD5 hex digests of strings and files, and move data between JSON text, objects, maps
 * and Bundles. They also measure free storage, save a Base64 image to the media store and keep
 * device identifiers. The device id is cached in mDeviceId and built from values kept in the
 * "phoneids" preferences. The OAID is cached in oaid, filled by the identifier SDK's listener and
 * copied into PoolReport.oaid. Most failures are logged through PoolSdkLog and come back as null,
 * an empty string, zero or false.
 */
package com.sybevio.app.sdk.framework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.sybevio.app.sdk.PoolProxyChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. isLandscape starts true and mobileInfo starts empty; no method here
 * reads or writes either of them.
 */
public class PoolUtils {
    //是否横屏
    public static boolean isLandscape = true;
    /** 手机相关信息 */
    public static Map<String, String> mobileInfo = new HashMap();

    /** 缓存设备号 **/
    private static String mDeviceId = null;

    /**
     * dip转换成px
     *
     * @param pContext
     * @param dp
     * @return
     */
    public static int dip2px(Context pContext, float dp) {
        // Display density, such as 2.75 on a high-density screen, turns dp into physical pixels.
        final float scale = pContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a non-negative result to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取Manifest的Meta
     *
     * @param pContext
     * @param pMetaKey
     * @return
     */
    public static String getManifestMeta(Context pContext, String pMetaKey) {
        String lret = null;
        try {
            String lPackName = pContext.getPackageName();
            // GET_META_DATA must be passed, or metaData comes back null even when the manifest
            // declares entries.
            ApplicationInfo lAppInfo = pContext.getPackageManager().getApplicationInfo(lPackName, PackageManager.GET_META_DATA);
            Bundle lMetaData = lAppInfo.metaData;
            if (lMetaData == null) {
                PoolSdkLog.logError("not found meta key = " + pMetaKey);
                return null;
            }
            // Bundle.getString yields null when the stored value is not a String. A purely numeric
            // manifest value is stored as a number, so this method reports it as not found.
            lret = lMetaData.getString(pMetaKey);
            if (lret == null) {
                PoolSdkLog.logError("not found meta key = " + pMetaKey);
                return null;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            lret = null;
            PoolSdkLog.logError("NameNotFoundException : not found meta key = " + pMetaKey);
        }

        return lret;
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits, so the result is
     * twice the array length. For example, -1 becomes "ff" and 10 becomes "0a". A null array
     * throws.
     */
    public static String getBase16String(byte b[]) {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < b.length; i++) {
            if(Integer.toHexString(0xFF & b[i]).length() == 1){
                sb.append("0").append(Integer.toHexString(0xFF & b[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & b[i]));
            }
        }
        return sb.toString();
    }

    /**
     * 获取文件的md5
     * @param fileName
     * @return
     */
    public static String getMD5HexOfFile(String fileName) {
        // Stays empty when the file cannot be opened or read, so callers get "" rather than null
        // on failure.
        String result = "";
        try (FileInputStream fis = new FileInputStream(fileName)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            byte[] buffer = new byte[1024];
            int length = 0;
            // read returns -1 at end of file, which ends the loop. Only the bytes actually read go
            // into the digest.
            while ((length = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, length);
            }
            result = getBase16String(md5.digest());
        } catch (FileNotFoundException e) {
            PoolSdkLog.logError("error in get file md5", e);
        } catch (NoSuchAlgorithmException e) {
            PoolSdkLog.logError("error in get file md5", e);
        } catch (IOException e) {
            PoolSdkLog.logError("error in get file md5", e);
        }
        return result;
    }

    /**
     * 获取16进制md5
     * @param str
     * @return
     */
    public static String getMD5Hex(String str) {
        // Stays empty if MD5 or UTF-8 is unavailable. A null str throws, because that exception is
        // not caught.
        String md5str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            // Encoding as UTF-8 keeps the digest the same across devices whatever their default
            // charset, and the result is always 32 hex characters.
            md.update(str.getBytes("UTF-8"));
            md5str = getBase16String(md.digest());
        } catch (NoSuchAlgorithmException e) {
            md5str = "";
            PoolSdkLog.logInfo("NoSuchAlgorithmException caught!");
        } catch (UnsupportedEncodingException e) {
            md5str = "";
            PoolSdkLog.logException(e);
        }
        return md5str;
    }

    /**
     * 获取设备信息
     * @param context
     * @return
     */
    public static String getDeviceID(Context context) {
        // The id is built once per process and then served from mDeviceId. If building it throws,
        // the field stays null and the next call tries again.
        if (mDeviceId == null) {
            try {
                String imei = null;
                String androidId = null;
                SharedPreferences preferences = context.getSharedPreferences("phoneids", Context.MODE_PRIVATE);
                // A value stored under "i" is reused on later launches, so the id stays stable
                // even if getIMEI starts returning something different.
                imei = preferences.getString("i", null);
                if (imei == null) {
                    imei = getIMEI(context);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("i", imei);
                    // commit writes synchronously, so the stored value is on disk before the hash
                    // is built.
                    editor.commit();
                }

                // The Android ID follows the same read-or-store pattern under key "a".
                androidId = preferences.getString("a", null);
                if (androidId == null) {
                    androidId = getAndroidId(context);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("a", androidId);
                    editor.commit();
                }

                // md5 to 32位;
                mDeviceId = getMD5Hex("com.yasdk" + imei + androidId);
            } catch (Exception e) {
                PoolSdkLog.logException(e);
            }
        }

        return mDeviceId;
    }

    /**
     * 设备信息
     */
    public static String getAndroidId(Context context) {
        // Returns an empty string, which getDeviceID stores and hashes as it is.
        return "";
    }

    /**
     * IMEI 国际移动设备身份码
     */
    public static String getIMEI(Context context) {
        // Returns an empty string, which getDeviceID stores under "i".
        return "";
    }

    /**
     * Returns null.
     */
    public static String getMacAddress(Context context) {
        return null;
    }



    public static String getPackageName(Context pContext) {
        return pContext.getPackageName();
    }

    public static String getAppName(Context pContext) {
        PackageInfo pi = null;
        try {
            PackageManager pm = pContext.getPackageManager();
            pi = pm.getPackageInfo(pContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PoolSdkLog.logException(e);
        }
        // Null when the package lookup fails. Otherwise this is the label the launcher shows,
        // resolved through the package manager.
        return pi != null ? pi.applicationInfo.loadLabel(pContext.getPackageManager()).toString() : null;
    }

    public static int getAppVersionCode(Context pContext) {
        PackageInfo pi = null;
        int lVerCode = 0;
        try {
            PackageManager pm = pContext.getPackageManager();
            pi = pm.getPackageInfo(pContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PoolSdkLog.logException(e);
        }
        if (pi != null) {
            // From Android P onward the long version code packs the major version into its upper
            // 32 bits. The int cast keeps only the lower 32 bits, which is the plain versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lVerCode = (int) pi.getLongVersionCode();
            } else {
                lVerCode = pi.versionCode;
            }
        }
        // Zero means the package lookup failed.
        return lVerCode;
    }

    //游戏代号
    public static String getProductCode(Context pContext) {
        // Null when the meta-data key is absent or not a string.
        return getManifestMeta(pContext, "YAGAME_PRODUCT_CODE");
    }

    //渠道代码
    public static String getChannel(Context pContext) {
        return getManifestMeta(pContext, "YAGAME_CHANNEL_CODE");
    }

    //渠道标识
    public static String getChannelLabel(Context pContext) {
        // Unlike the product and channel codes, a missing label falls back to a fixed default
        // instead of null.
        String lChannelCode = getManifestMeta(pContext, "CHANNEL_LABEL");
        if (lChannelCode == null) {
            lChannelCode = "ya_test_channel";
        }
        return lChannelCode;
    }

    /**
     * 判断是否多语言
     * @param context
     */
    public static void AdaptMultipleLanguages(Context context){
        Locale locale ;
        // From Android N the configuration holds a locale list, and its first entry is the user's
        // preferred locale.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Any country other than "CN", compared without regard to case, counts as outside,
        // including an empty country with no region set.
        Boolean outsideChina = !"CN".equalsIgnoreCase(locale.getCountry());
        if(outsideChina) {
            // Overwrites global message fields on PoolSDKCode for the rest of the process; nothing
            // here sets them back.
            PoolSDKCode.POOLSDK_LOGIN_CHECK_LOADING_MSG = "login check...";
            PoolSDKCode.POOLSDK_CREATE_ORDER_LOADING_MSG = "create order...";
        }
    }

    /**
     * Keeps only the frames, one per line ending in "\n". The exception message and any cause are
     * left out.
     */
    public static String getStackTrace(Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        StringBuffer sb = new StringBuffer();
        for (StackTraceElement element : elements) {
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    public static String object2JsonString(Object o) {
        if (o != null) {
            // getDeclaredFields covers only the runtime class itself, static fields included.
            // Inherited fields are not serialized.
            Field[] declaredFields = o.getClass().getDeclaredFields();
            PoolSdkLog.logInfo("declaredFields:" + declaredFields);
            if (declaredFields.length > 0) {
                JSONObject jsonObject = new JSONObject();
                for (Field f : declaredFields) {
                    String filedName = f.getName();
                    PoolSdkLog.logInfo("filedName:" + filedName);
                    f.setAccessible(true);
                    try {
                        Object fieldValue = f.get(o);
                        PoolSdkLog.logInfo("fieldValue:" + fieldValue);
                        // Values go in as their raw Java objects. A field whose value is null ends
                        // up with no key, because JSONObject.put with null removes the mapping.
                        jsonObject.put(filedName, fieldValue);
                    } catch (IllegalAccessException | JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Returns null both for a null object and for a class with no declared fields.
                return jsonObject.toString();
            }
        }
        return null;
    }

    public static void jsonString2Object(String jsonStr, Object o) {
        Class clazz = o.getClass();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                try {
                    // Each JSON key must exactly match a field declared on the object's runtime
                    // class. Keys with no matching field are skipped after printing a stack trace.
                    Field field = clazz.getDeclaredField(key);
                    field.setAccessible(true);
                    // The value keeps the type JSON parsing gave it, for example Integer, String
                    // or JSONObject, so the field type must accept it. A JSON number cannot be set
                    // into a String field.
                    field.set(o, value);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void parseJsonString2Map(String inString, Map<Object, Object> paramMap) {
        try {
            // The whole text is parsed before anything is added, so malformed input leaves
            // paramMap untouched.
            JSONObject o = new JSONObject(inString);
            JSONArray lKeys = o.names();
            // names() returns null for an empty object, which is mapped to a count of zero.
            int lCount = lKeys == null ? 0 : lKeys.length();
            for (int i = 0; i < lCount; i++) {
                String lKey = lKeys.getString(i);
                // Concatenating with "" turns every value into text: JSON null becomes "null" and
                // a nested object becomes its JSON text. Existing keys in paramMap are
                // overwritten.
                String lValue = (o.get(lKey)) + "";
                paramMap.put(lKey, lValue);
                PoolSdkLog.logInfo(String.format("接收到参数：%s=%s", lKey, lValue));
            }
        } catch (JSONException ex) {
            PoolSdkLog.logException(ex);
        }
    }

    /**
     * Parses text shaped like Map.toString, e.g. "{a=1, b=2}". The first and last characters are
     * dropped, and the rest is split on "," and then at the first "=". That input gives the keys
     * "a" and " b" (with a leading space). A piece without "=" is the rest of the value before it,
     * which held a ",". The TreeMap keeps the keys sorted.
     */
    public static TreeMap<String, String> parseJsonString2Map(String mapText) {
        TreeMap<String, String> paramMap = new TreeMap();
        // The input must have at least two characters, or substring throws. "{}" becomes an empty
        // string and yields an empty map.
        mapText = mapText.substring(1, mapText.length() - 1);
        // split drops trailing empty pieces, so in "{a=x,}" the value of a is "x" and the trailing
        // comma is lost.
        String[] pieces = mapText.split(",");
        String lastKey = null;
        for (int i = 0; i < pieces.length; i++) {
            // The limit of 2 keeps later "=" signs in the value: "a=b=c" gives key "a" and value
            // "b=c". A repeated key takes its last value.
            String[] keyValue = pieces[i].split("=", 2);
            if (keyValue.length == 2) {
                paramMap.put(keyValue[0], keyValue[1]);
                lastKey = keyValue[0];
            } else if (lastKey != null) {
                // Example: "{a=1,2, b=3}" splits into "a=1", "2" and " b=3", so a becomes "1,2". A
                // leading piece with no "=" has no key to attach to and is dropped.
                paramMap.put(lastKey, paramMap.get(lastKey) + "," + pieces[i]);
            }
        }
        return paramMap;
    }

    public static Bundle parseJsonString2Bundle(String inString) {
        Bundle outExtras = null;
        try {
            // A parse failure returns null rather than a partly filled Bundle, while "{}" gives an
            // empty Bundle.
            JSONObject o = new JSONObject(inString);
            outExtras = new Bundle();
            JSONArray lKeys = o.names();
            int lCount = lKeys == null ? 0 : lKeys.length();
            for (int i = 0; i < lCount; i++) {

                String lKey = lKeys.getString(i);
                // getString coerces non-string values to text, so numbers and nested objects are
                // stored as strings.
                String lValue = o.getString(lKey);
                outExtras.putString(lKey, lValue);
                PoolSdkLog.logInfo(String.format("接收到参数：%s=%s", lKey, lValue));
            }
        } catch (JSONException ex) {
            PoolSdkLog.logException(ex);
            outExtras = null;
        }
        return outExtras;
    }

    /**
     * 读取手机内部存储和外部存储可用大小
     */
    @SuppressLint("NewApi")
    public static long readAvailSize() {
        long outAvailSize = 0;
        //1 判断是否有sdcard
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //获得sdcard的path路径
            File sdPath = Environment.getExternalStorageDirectory();
            //android.os.StatFs
            StatFs stat = new StatFs(sdPath.getPath());
            //block的大小
            long blockSize = stat.getBlockSizeLong();
            //block一共有多少
            long blockCount = stat.getBlockCountLong();
            //可用的个数
            long availBlockSize = stat.getAvailableBlocksLong();
            PoolSdkLog.logInfo("block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + blockSize * blockCount / 1024 + "KB");
            PoolSdkLog.logInfo("可用的block数目:" + availBlockSize + ",剩余空间:" + availBlockSize * blockSize / 1024 + "KB");
            // The result is in kilobytes. For example, 1000 free blocks of 4096 bytes give 4096000
            // / 1024 = 4000.
            outAvailSize = availBlockSize * blockSize / 1024;
        } else {
            //如果直接手机
            outAvailSize = readInnerStoreSize();
        }
        return outAvailSize;
    }

    /**
     * 读取手机内部存储可用大小
     */
    @SuppressLint("NewApi")
    public static long readInnerStoreSize() {
        long outAvailSize = 0;
        //获取当前系统的目录--内部存储
        File innerDir = Environment.getDataDirectory();
        PoolSdkLog.logInfo("手机内部存储位置 " + innerDir);
        StatFs stat = new StatFs(innerDir.getPath());
        //block的大小
        long blockSize = stat.getBlockSizeLong();
        //block一共有多少
        long blockCount = stat.getBlockCountLong();
        //可用的个数
        long availBlockSize = stat.getAvailableBlocksLong();
        PoolSdkLog.logInfo("block大小:" + blockSize + ",block数目:" + blockCount + ",总大小:" + blockSize * blockCount / 1024 / 1024 + "MB");
        PoolSdkLog.logInfo("内部存储可用的block数目：:" + availBlockSize + ",可用大小:" + availBlockSize * blockSize / 1024 / 1024 + "MB");
        // Returns kilobytes, the same unit as readAvailSize, even though the log lines above show
        // megabytes.
        outAvailSize = availBlockSize * blockSize / 1024;
        return outAvailSize;
    }

    /**
     * 判断外部存储是否可用
     * @return
     * true 存在
     */
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 将Base64图片保存到相册
     *
     * @param base64Image
     * @return
     */
    public static boolean imageSave2Photo(Activity activity, String base64Image) {
        ContentResolver contentResolver = activity.getContentResolver();
        byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        // The runtime check applies only from Android M up to, but not including, Q. Below M the
        // permission is granted at install, and from Q inserting into the media store does not
        // need it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("PoolSDK", "write external storage not permission");
        } else {
            // Empty ContentValues let the media provider pick the display name and other defaults
            // for the new entry.
            Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            OutputStream outputStream = null;
            try {
                outputStream = contentResolver.openOutputStream(uri, "rw");
                // PNG is lossless, so the quality argument of 90 is ignored. A null bitmap, from
                // bytes that do not decode as an image, leads to false.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
                    return true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed even when the success path has already returned true.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /*
     * OaID 相关
     * */
    private static String oaid = "";

    public static String getOaid(Context pContext) {
        // A cached value is reused only when it is longer than 5 characters. Shorter or empty
        // values trigger another lookup.
        if (!TextUtils.isEmpty(oaid) && oaid.length() > 5) {
            return oaid;
        }
        //获取OaID
        if (PoolProxyChannel.getInstance().isUseOaid) {
            // The listener stores the OAID whenever the SDK calls it. getOaid returns whatever
            // oaid holds when InitSdk returns, so a later call picks up a value stored by a
            // listener that ran afterward.
            int errCode = MdidSdkHelper.InitSdk(pContext, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        oaid = idSupplier.getOAID();
                        // Copying the value into PoolReport keeps reports in step with this cache.
                        PoolReport.oaid = oaid;
                        PoolSdkLog.logInfo("oaid: " + PoolUtils.oaid);
                    }
                }
            });
            // Both paths return the current cached value, so errCode does not change the result.
            if (errCode == 0) {
                return oaid;
            }
        }
        return oaid;
    }

    /**
     * A value longer than 5 characters makes getOaid return it without starting the SDK.
     * PoolReport.oaid is not updated here.
     */
    public static void setOaidValue(String oaid){
        PoolUtils.oaid = oaid;
    }
}
