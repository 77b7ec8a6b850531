/*
 * Loads the SDK's JSON settings from the app's assets into three static maps on the first
 * successful call, then serves lookups from memory. Every method locks on the class, so a lookup
 * that runs during the read waits for it to finish instead of seeing half-filled maps. Lookups
 * never return null: a missing string is empty and a missing host list is a fresh empty list.
 * readPoolSdkConfigData must run before any getter, or all of them answer empty.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Pool SDK settings, read once from assets/poolsdk_config.json: "config" (game and sdk names,
 * server URLs, custom value), "cpconfig" (the channel parameters) and "domains" (host lists by
 * key). A key that is not there reads as "".
 */
public class PoolSdkConfig {
    public static final String CONFIG_FILE = "poolsdk_config.json";

    /**
     * Values of the "config" section; PoolPluginHandler reads its routing switches from here.
     */
    private static final Map<String, String> config = new HashMap<>();
    private static final Map<String, String> cpConfig = new HashMap<>();
    /**
     * Host lists by key; HostHandler probes them in stored order, so the order in the JSON sets
     * priority.
     */
    private static final Map<String, List<String>> domains = new HashMap<>();
    /**
     * Set only after the whole file has parsed, so a missing or malformed file is logged and read
     * again on the next call.
     */
    private static boolean loaded = false;

    public static synchronized void readPoolSdkConfigData(Context context) {
        if (loaded) {
            return;
        }
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(out.toString("UTF-8"));
            readStrings(root.optJSONObject("config"), config);
            readStrings(root.optJSONObject("cpconfig"), cpConfig);
            JSONObject domainObject = root.optJSONObject("domains");
            if (domainObject != null) {
                Iterator<String> keys = domainObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getJSONArray throws when a value is not an array, which abandons the rest of
                    // the read through the catch below.
                    JSONArray array = domainObject.getJSONArray(key);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                    domains.put(key, list);
                }
            }
            loaded = true;
        } catch (Exception e) {
            PoolSdkLog.logError("read " + CONFIG_FILE + " failed", e);
        }
    }

    private static void readStrings(JSONObject object, Map<String, String> into) throws Exception {
        if (object == null) {
            return;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, object.getString(key));
        }
    }

    public static synchronized String getConfigByKey(String key) {
        String value = config.get(key);
        return value == null ? "" : value;
    }

    public static synchronized String getCpConfigByKey(String key) {
        String value = cpConfig.get(key);
        return value == null ? "" : value;
    }

    public static synchronized List<String> getDomainArrayByKey(String key) {
        List<String> list = domains.get(key);
        // Hands out a copy, so a caller changing its list cannot alter the stored one.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
