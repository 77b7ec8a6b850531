/*
 * STAND-IN for the Quick SDK (com.quicksdk), a sign-in and billing aggregator that cannot be had
 * here. A thin adapter onto the project's own account SDK, WanSDK (com.hn669.sdk.inner), with only
 * the members that com.belbetor.sdk.QuickProxy* call.
 */
package com.quicksdk;

import android.content.Context;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.utils.AndroidDeviceGenerator;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.XmlUtils;

/**
 * Device id and channel values, from WanSDK and its config.
 */
public class Extend {

    private static Extend instance;

    private Extend() {
    }

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    /**
     * The 669 device id; works before init.
     */
    public String getDeviceID(Context context) {
        return AndroidDeviceGenerator.getDeviceID(context);
    }

    /**
     * "appid" is the 669 game id, "channelid" the 669 channel; other keys have no value.
     */
    public String getExtrasConfig(String key) {
        if ("appid".equals(key)) {
            return WanSDK.getInstance().getGameId();
        } else if ("channelid".equals(key)) {
            return XmlUtils.isInitFinished() ? XmlUtils.getSdkChannelId() : null;
        }
        return null;
    }

    /**
     * The 669 channel id, 0 before WanSDK has read its config.
     */
    public int getChannelType() {
        String channel = XmlUtils.isInitFinished() ? XmlUtils.getSdkChannelId() : null;
        return ToolsUtils.isNumberType(channel) ? Integer.parseInt(channel) : 0;
    }
}
