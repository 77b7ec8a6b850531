/*
 * Loads key=value settings from an asset once and answers every lookup from the Properties it
 * holds. Loading never throws; any read error leaves the params empty.
 */
package com.belbetor.sdk;

import android.content.Context;

import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK params: key=value lines of a properties file in the app's assets. A missing key reads as
 * null, and as 0 through getInt.
 */
public class BelbeTorSDKParams {

    private static final String TAG = "BelbeTorSDKParams";

    private final Properties configs;

    private BelbeTorSDKParams(Properties configs) {
        this.configs = configs;
    }

    /**
     * A file that cannot be read gives empty params; the error is logged.
     */
    public static BelbeTorSDKParams load(Context context, String assetFileName) {
        Properties configs = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(assetFileName);
            // Read through a UTF-8 reader, because Properties.load on a raw stream would decode
            // the bytes as ISO-8859-1.
            configs.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "load " + assetFileName + " ----> " + e.getMessage());
        } finally {
            // In the finally block, so the stream is closed after both a good read and a failed
            // one.
            IoUtils.closeSilently(in);
        }
        return new BelbeTorSDKParams(configs);
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    public int getInt(String key) {
        // Examples: " 42 " gives 42 after trim. "abc" or "3000000000" fails parseInt and gives 0,
        // and a missing key fails on null and also gives 0.
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
