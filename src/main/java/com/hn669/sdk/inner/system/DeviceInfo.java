/*
 * Static helpers that read device facts and return them as strings or flags. They cover memory
 * sizes from ActivityManager, CPU frequency and name from kernel files, labels of non-system apps,
 * whether two specific apps are installed, and a MAC address. The three frequency getters share
 * readFileContent, which runs cat in a child process. getMacAddress tries four sources in a fixed
 * order and takes the first non-empty result, treating 02:00:00:00:00:00 as no answer.
 */
package com.hn669.sdk.inner.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.hn669.sdk.inner.utils.WL;
import com.belbetor.sdk.utils.IoUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 设备信息
 *
 */
public final class DeviceInfo {

    private static final String TAG = DeviceInfo.class.getSimpleName();

    private DeviceInfo() {
    }

    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // formatFileSize turns the raw byte count into a short human-readable size with a unit,
        // using the context's locale.
        return Formatter.formatFileSize(context, memoryInfo.totalMem);
    }

    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(context, memoryInfo.availMem);
    }

    /**
     * Appends Hz to the file text as it is, without scaling the number; when the read fails the
     * result is N/AHz. The min and current getters below work the same way.
     */
    public static String getMaxCpuFreq() {
        StringBuilder result = new StringBuilder();
        final String path = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        result.append(readFileContent(path));
        result.append("Hz");
        return result.toString();
    }

    public static String getMinCpuFreq() {
        StringBuilder result = new StringBuilder();
        final String path = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
        result.append(readFileContent(path));
        result.append("Hz");
        return result.toString();
    }

    public static String getCurCpuFreq() {
        StringBuilder result = new StringBuilder();
        final String path = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
        result.append(readFileContent(path));
        result.append("Hz");
        return result.toString();
    }

    /**
     * Reads only the first line of /proc/cpuinfo and splits it at the first colon followed by
     * whitespace. For example, "Processor : AArch64 rev 4" yields "AArch64 rev 4". An empty file,
     * or a first line without that separator, leaves the default text.
     */
    public static String getCpuName() {
        String result = "unkown";
        BufferedReader br = null;
        InputStream is = null;
        InputStreamReader ir = null;
        try {
            is = new FileInputStream("/proc/cpuinfo");
            ir = new InputStreamReader(is, "utf-8");
            br = new BufferedReader(ir);
            String text = br.readLine();
            String[] array = text != null ? text.split(":\\s+", 2) : new String[0];
            if (array.length >= 2) {
                result = array[1];
            }
        } catch (UnsupportedEncodingException e) {
            WL.e(TAG, "getCpuName ---> UnsupportedEncodingException");
        } catch (FileNotFoundException e) {
            WL.e(TAG, "getCpuName ---> FileNotFoundException");
        } catch (IOException e) {
            WL.e(TAG, "getCpuName ---> IOException");
        } finally {
            IoUtils.closeSilently(br);
            IoUtils.closeSilently(ir);
            IoUtils.closeSilently(is);
        }

        return result;
    }

    /**
     * Collects labels of packages without FLAG_SYSTEM into a comma-separated list. It returns the
     * literal text null, not a null reference, when none are found.
     */
    public static String getAllApp(Context context) {
        StringBuilder sb = new StringBuilder();

        List<PackageInfo> installPackages = context.getPackageManager().getInstalledPackages(0);
        if (installPackages != null) {
            for (PackageInfo packInfo : installPackages) {
                if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    //非系统应用
                    String appName = packInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    sb.append(appName).append(",");
                }
            }
        }

        String apps = sb.toString();
        if (TextUtils.isEmpty(apps)) {
            return "null";
        }

        // Drops the trailing comma, so "A,B," becomes "A,B".
        return apps.substring(0, Math.max(apps.length() - 1, 0));
    }

    /**
     * Skips system packages and stops at the first package whose package name or process name
     * equals the fixed package string, or whose lowercased label equals one of two label strings.
     * Lowercasing makes the Latin label match in any case.
     */
    public static boolean isInstalledWeChat(Context context) {
        WL.d(TAG, "isInstalledWeChat ------->");
        boolean ret = false;
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> installPackages = manager.getInstalledPackages(0);
        for (PackageInfo packInfo : installPackages) {
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                //是否是微信PackageName
                if (TextUtils.equals("com.tencent.mm", packInfo.applicationInfo.packageName)) {
                    ret = true;
                    break;
                }

                //是否是微信ProcessName
                if (TextUtils.equals("com.tencent.mm", packInfo.applicationInfo.processName)) {
                    ret = true;
                    break;
                }
                //是否是微信ApplicationName(Label)
                String name = packInfo.applicationInfo.loadLabel(manager).toString().toLowerCase();
                if (TextUtils.equals(name, "wechat") || TextUtils.equals(name, "微信")) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Same scan as the method above, with its own package string and a single label string.
     */
    public static boolean isInstalledUnionPay(Context context) {
        WL.d(TAG, "isInstalledUnionPay ------->");
        boolean ret = false;
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> installPackages = manager.getInstalledPackages(0);
        for (PackageInfo packInfo : installPackages) {
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                //是否是云闪付PackageName
                if (TextUtils.equals("com.unionpay" , packInfo.applicationInfo.packageName)) {
                    ret = true;
                    break;
                }

                //是否是云闪付ProcessName
                if (TextUtils.equals("com.unionpay", packInfo.applicationInfo.processName)) {
                    ret = true;
                    break;
                }
                //是否是云闪付ApplicationName(Label)
                String name = packInfo.applicationInfo.loadLabel(manager).toString().toLowerCase();
                if (TextUtils.equals(name, "云闪付")) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Each source is tried only when the previous one gave null or empty, and each one already
     * maps 02:00:00:00:00:00 to empty except the wlan0 interface lookup.
     */
    public static String getMacAddress(Context context) {
        String mac = getMacFromWifiInfo(context);
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        mac = getMacFromAddressFile();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        //获取内网Ip地址（wlan0）的mac地址
        mac = getMacFromLocalIp();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        mac = getMacFromWlan0Interface();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        // Returned when none of the four sources produced a value.
        return "02:00:00:00:00:00";
    }

    private static String getMacFromWifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
            // An empty result makes getMacAddress move on to the next source; null means there is
            // no connection info.
            return "02:00:00:00:00:00".equals(info.getMacAddress()) ? "" : info.getMacAddress();
        } else {
            return null;
        }
    }

    /**
     * 读取wlan0的MAC地址文件
     */
    public static String getMacFromAddressFile() {
        String strMacAddr = null;
        Process process = null;
        LineNumberReader input = null;
        try {
            // Runs cat as a child process rather than opening the file directly, and keeps only
            // the first line of its output, trimmed.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);

            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    strMacAddr = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeSilently(input);
            if (process != null) {
                process.destroy();
            }
        }
        // A null result from a failed run passes through as null, which getMacAddress treats the
        // same as empty.
        return ("02:00:00:00:00:00".equals(strMacAddr)) ? "" : strMacAddr;
    }

    public static String getMacFromLocalIp() {
        String mac = null;
        try {
            // Looks up the interface that holds the first non-loopback IPv4 address. If there is
            // no such address, or the interface reports no hardware address, the resulting
            // exception is caught and the method returns null.
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < hardwareAddress.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(hardwareAddress[i] & 0xFF);
                // 0 + str is string concatenation that pads one-digit values: byte 0x0A gives "a"
                // and then "0a", which the uppercase step turns into "0A".
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            mac = buffer.toString().toUpperCase();
        } catch (Exception e) {
            Log.e("51wan", "error" + (e.getMessage()));
            e.printStackTrace();
        }
        if ("02:00:00:00:00:00".equals(mac)) {
            return "";
        }
        return mac;
    }

    /**
     * 获取内网IP地址
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Accepts an address only if it is not loopback and its text has no colon,
                    // which excludes IPv6. Otherwise ip is reset so a rejected last address is not
                    // returned.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                // Stops scanning further interfaces once one has produced an accepted address.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Matches the interface name wlan0 case-insensitively. Returns null when there is no such
     * interface, it has no hardware address, or enumeration throws.
     */
    public static String getMacFromWlan0Interface() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface iF : interfaces) {
                if (iF.getName().equalsIgnoreCase("wlan0")) {
                    byte[] addr = iF.getHardwareAddress();
                    if (addr == null) return null;
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // %02X on a byte prints its unsigned value as two uppercase digits, so -1
                        // becomes FF. Each byte adds one trailing colon, and the last colon is
                        // removed below.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                    return buf.toString();
                }
            }
        } catch (Exception ex) { 	ex.printStackTrace();
        }
        return null;
    }

    /**
     * Runs /system/bin/cat with the path as a separate argument and reads all of standard output
     * in 24-character chunks. A missing file sends output only to the error stream, which is not
     * read, so the result is empty rather than N/A. N/A appears only when starting or reading the
     * process throws. The result is trimmed, which drops the trailing newline.
     */
    private static final String readFileContent(String filePath) {
        StringBuilder builder = new StringBuilder();

        final String cat = "/system/bin/cat";
        Process process = null;
        InputStream is = null;
        InputStreamReader ir = null;
        try {
            String[] args = {cat, filePath};
            ProcessBuilder pb = new ProcessBuilder(args);
            process = pb.start();
            is = process.getInputStream();
            ir = new InputStreamReader(is, "utf-8");
            char[] buffer = new char[24];
            int readCount = -1;
            while ((readCount = ir.read(buffer)) != -1) {
                builder.append(buffer, 0, readCount);
            }
        } catch (UnsupportedEncodingException e) {
            WL.e(TAG, "getMaxCpuFreq ---> UnsupportedEncodingException");
            builder.delete(0, builder.length());
            builder.append("N/A");
        } catch (IOException e) {
            WL.e(TAG, "getMaxCpuFreq ---> IOException");
            builder.delete(0, builder.length());
            builder.append("N/A");
        } finally {
            IoUtils.closeSilently(ir);
            IoUtils.closeSilently(is);
            // destroy also closes the process's other streams, its error stream among them.
            if (process != null) {
                process.destroy();
            }
        }
        return builder.toString().trim();
    }

}
