/*
 * Loads key/value settings from an XML asset into an in-memory map and serves them through typed
 * getters. parseConfigValue must run first; until it succeeds, every string getter returns "" and
 * every flag returns false. The map is swapped in whole only after the full document has parsed,
 * and both fields are volatile. A reader on another thread therefore sees either the empty map or
 * the complete new one, never a half-filled map.
 */
package com.hn669.sdk.inner.utils;

import android.content.Context;
import android.util.Xml;

import com.belbetor.sdk.utils.IoUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK config read from the asset hn669_config.xml: root &lt;config&gt;, one child element per
 * key, the text content is the value. A missing key reads as "" (false for a flag).
 */
public final class XmlUtils {
    private static final String TAG = XmlUtils.class.getSimpleName();
    private static final String CONFIG_FILE = "hn669_config.xml";

    /**
     * Replaced as a unit and never changed after it is published. It starts empty so the getters
     * work before parsing.
     */
    private static volatile Map<String, String> configValues = Collections.emptyMap();
    private static volatile boolean initFinished;

    private XmlUtils() {
    }

    /**
     * Reads the asset once into memory. On failure the values stay empty and isInitFinished()
     * stays false, so the next call tries again.
     */
    public static synchronized void parseConfigValue(Context context) {
        // Each call re-reads the asset and replaces the map; no check skips the work after an
        // earlier success.
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Map<String, String> values = new HashMap<>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only the children of the root element are keys.
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    String key = parser.getName();
                    // nextText moves to the element's END_TAG and throws if a child element sits
                    // inside, which fails the whole parse. A repeated key keeps its last value.
                    values.put(key, parser.nextText().trim());
                }
                event = parser.next();
            }
            // Published only after END_DOCUMENT is reached, so a failing call leaves both fields
            // as they were.
            configValues = values;
            // Written after the map, so a thread that reads true also sees the new values.
            initFinished = true;
        } catch (Exception e) {
            WL.e(TAG, "parseConfigValue ----> " + CONFIG_FILE + ": " + e);
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    public static boolean isInitFinished() {
        return initFinished;
    }

    /**
     * Maps an absent key to "", so callers never get null; for example, a file without a
     * platformSecret element gives "".
     */
    private static String get(String key) {
        String value = configValues.get(key);
        return value == null ? "" : value;
    }

    public static String getSdkChannelId() {
        return get("sdkChannelId");
    }

    public static String getSdkChannelKey() {
        return get("sdkChannelKey");
    }

    public static String getSdkVersionName() {
        return get("sdkVersionName");
    }

    public static String getChannelGameVersionCode() {
        return get("channelGameVersionCode");
    }

    public static String getChannelGameVersionName() {
        return get("channelGameVersionName");
    }

    public static String getSdkHNSSNProxyActivityClass() {
        return get("sdkHNSSNProxyActivityClass");
    }

    public static String getSdkFactoryClass() {
        return get("sdkFactoryClass");
    }

    public static String getAppletOriginalId() {
        return get("appletOriginalId");
    }

    public static String getPlatformPostUrl() {
        return get("platformPostUrl");
    }

    public static String getPlatformGetUrl() {
        return get("platformGetUrl");
    }

    public static String getPlatformSecret() {
        return get("platformSecret");
    }

    public static String getPlatformCustomKey() {
        return get("platformCustomKey");
    }

    public static String getPrivateUrl() {
        return get("privateUrl");
    }

    /**
     * Only the exact trimmed text "true" counts; "TRUE", "1" or a missing key all give false.
     */
    public static boolean isPutInChannel() {
        return "true".equals(get("putInChannel"));
    }

    public static boolean isNeedPrivate() {
        return "true".equals(get("needPrivate"));
    }

    public static boolean isRedPackageChannel() {
        return "true".equals(get("redPackageChannel"));
    }

    public static boolean showThirdLogin() {
        return "true".equals(get("showThirdLogin"));
    }
}
