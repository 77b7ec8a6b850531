/*
 * Fetches the area list with a GET and merges it with the locally stored match area before handing
 * both to the game callback. The reply must be a JSON object with a "list" array; anything else
 * ends in 1212, the same as a network error.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's area (server) list from the Pool server (config "areaurl"), handed to the game as
 * 1112 with {"list":[...],"match":area} where match is the area stored with setMatchArea, or as
 * 1212 with "fail:" and the reason.
 */
public class PoolAreaUtils {
    private static final String PREFS = "pool_area";

    public static void getAreaListFromServer(final Activity activity, final PoolSDKCallBackListener callBack) {
        OkHttpClientManager.getInstance().get(PoolSdkConfig.getConfigByKey("areaurl"), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callBack.poolSdkCallBack(1212, "fail:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("list", new JSONObject(response).getJSONArray("list"));
                    // Empty string when replaceMatchAreaFromSp has never been called.
                    result.put("match", activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("match", ""));
                    callBack.poolSdkCallBack(1112, result.toString());
                } catch (JSONException e) {
                    callBack.poolSdkCallBack(1212, "fail:" + e.getMessage());
                }
            }
        });
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk later, so the next list fetch
     * already sees the new area.
     */
    public static void replaceMatchAreaFromSp(Activity activity, String area) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("match", area).apply();
    }
}
