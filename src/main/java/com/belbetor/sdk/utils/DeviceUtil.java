/*
 * Collects device identifiers and memory figures: the IMEI from the telephony service, a MAC
 * address from four sources tried in turn, and total and available memory formatted for display.
 * getMacAddress first returns a value cached in the "g_device_id.xml" preferences. It then tries
 * Wi-Fi connection info, the wlan0 sysfs file read through a cat process, the interface owning the
 * first non-loopback IPv4 address, and the wlan0 network interface, caching the first usable
 * result. The placeholder 02:00:00:00:00:00 is either turned into "" by a source or rejected by
 * the caller's check, so it is never cached.
 */
package com.belbetor.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.belbetor.sdk.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DeviceUtil {

    /**
     * Below Oreo uses getDeviceId; otherwise calls getImei (API 26) through reflection. Any failure
     * (missing method, denied permission) is caught and leaves "". A null result from the call is
     * returned as null.
     */
    public static String getIMEI(Context context) {
        String id = "";
        try{
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O)
            {
                id = mgr.getDeviceId();
            }
            else
            {
                Method method = mgr.getClass().getMethod("getImei");
                id = (String) method.invoke(mgr);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return id;
    }

    /**
     * Returns the cached MAC when present. Otherwise it walks the sources in order and commits the
     * first value that is non-empty and not 02:00:00:00:00:00. When all sources fail, the
     * placeholder is returned but not stored, so the next call retries every source.
     */
    public static String getMacAddress(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("g_device_id.xml", Context.MODE_PRIVATE);

        String id = preferences.getString("device_mac", null);

        Log.e("gamesdk", "id"+id);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }


        id = getMacFromWifiInfo(context);

        Log.e("gamesdk", "getMac1"+id);

        if (!TextUtils.isEmpty(id) && !"02:00:00:00:00:00".equals(id)) {
            // commit writes synchronously, so the value is stored before the method returns.
            preferences.edit().putString("device_mac", id).commit();
            return id;
        }

        id = getMacFromAddressFile();
        Log.e("gamesdk", "getMac1"+id);

        if (!TextUtils.isEmpty(id) && !"02:00:00:00:00:00".equals(id)) {
            preferences.edit().putString("device_mac", id).commit();
            return id;
        }

        id = getMacFromLocalIp();
        Log.e("gamesdk", "getMac1"+id);

        if (!TextUtils.isEmpty(id) && !"02:00:00:00:00:00".equals(id)) {
            preferences.edit().putString("device_mac", id).commit();
            return id;
        }


        id = getMacFromWlan0Interface();
        Log.e("gamesdk", "getMac1"+id);

        if (!TextUtils.isEmpty(id) && !"02:00:00:00:00:00".equals(id)) {
            preferences.edit().putString("device_mac", id).commit();
            return id;
        }


        id = "02:00:00:00:00:00"; // android 无法获取真实mac地址。

        return id;
    }

    /**
     * Returns null when there is no connection info, and "" when the address is the placeholder.
     */
    private static String getMacFromWifiInfo(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        if (wifiInfo != null) {
            String mac = wifiInfo.getMacAddress();
            if ("02:00:00:00:00:00".equals(mac)) {
                mac = "";
            }

            return mac;
        } else {
            return null;
        }
    }

    /**
     * 通过linux读文件获取
     */
    public static String getMacFromAddressFile()
    {
        String Mac = null;
        Process proc = null;
        try
        {
            String line = "";
            // Runs cat as a child process and keeps only the first line, trimmed; the loop exits
            // after that line or at end of stream. An IOException leaves Mac null.
            proc = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            LineNumberReader input = new LineNumberReader(is);

            while (line != null)
            {
                line = input.readLine();
                if (line != null)
                {
                    Mac = line.trim();
                    break;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Ends the process and closes its streams, which the reader reads from.
            if (proc != null) proc.destroy();
        }

        if ("02:00:00:00:00:00".equals(Mac)) {
            Mac = "";
        }
        return Mac;
    }


    /**
     * 通过NetworkInterface获取
     */
    public static String getMacFromLocalIp() {
        String macfromnetworkInterface = null;
        try {
            // If no IPv4 address was found, getByInetAddress receives null. That exception, like
            // any other in this block, is swallowed, leaving the result null.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(getLocalInetAddress());
            byte[] macBytes = networkInterface.getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                // Masking with 0xFF makes the byte unsigned, and a single hex digit is left-padded
                // with 0. For example, byte 0x0A gives "0a", which later becomes "0A".
                String str = Integer.toHexString(macBytes[i] & 0xFF);
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            // toUpperCase uses the default locale here.
            macfromnetworkInterface = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }

        if ("02:00:00:00:00:00".equals(macfromnetworkInterface)) {
            macfromnetworkInterface = "";
        }

        return macfromnetworkInterface;
    }

    /**
     * 获取本机第一个非回环的IPv4地址
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress returnIp = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    returnIp = en_ip.nextElement();
                    // Keeps the address only if it is not loopback and contains no colon, which
                    // means IPv4. Otherwise it resets to null, so an interface with only loopback
                    // or IPv6 addresses does not end the outer search.
                    if (!returnIp.isLoopbackAddress() && (returnIp.getHostAddress().indexOf(":") == -1))
                        break;
                    else
                        returnIp = null;
                }
                if (returnIp != null)
                    break;
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return returnIp;
    }

    public static String getMacFromWlan0Interface()
    {
        try {
            // Only an interface named wlan0, in any case, is examined. The method returns on the
            // first such interface, or null when that interface has no hardware address.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")){
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac==null){
                    return null;
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Each byte formats as two uppercase hex digits plus a colon, and the trailing
                    // colon is then removed. For example, bytes 0A and 1B give 0A:1B.
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length()>0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Returns a display string from Formatter.formatFileSize, not a raw byte count.
     */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return Formatter.formatFileSize(context, mi.totalMem);
    }

    /**
     * Same steps as getTotalMemory, but reports availMem from a separate memory snapshot.
     */
    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return Formatter.formatFileSize(context, mi.availMem);
    }
}
