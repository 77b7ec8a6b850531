/*
 * Builds a plain-text send intent from the game's JSON and reports the outcome once, under the
 * code the game passed in.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares what the game gives ({"title","text","url"}) through the system share sheet, then
 * tells the game through its SDK callback under the code it chose: "success" or "fail:" and the
 * reason.
 */
public class PoolSdkShare {

    public static void openShareSDK(Activity activity, String json, int callbackFunction) {
        // Read once up front; if no callback is set, the outcome is dropped without notice.
        PoolSDKCallBackListener callBack = PoolSdkHelper.mCallBackListener;
        try {
            JSONObject share = new JSONObject(json);
            String text = share.optString("text");
            String url = share.optString("url");
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, share.optString("title"));
            // The URL is appended after a space only when present: text "hi" with url "u" gives
            // "hi u", and with no url just "hi".
            send.putExtra(Intent.EXTRA_TEXT, url.isEmpty() ? text : text + " " + url);
            activity.startActivity(Intent.createChooser(send, share.optString("title")));
            // Success means the chooser opened, not that the user finished sharing.
            if (callBack != null) {
                callBack.poolSdkCallBack(callbackFunction, "success");
            }
        } catch (JSONException | ActivityNotFoundException e) {
            if (callBack != null) {
                callBack.poolSdkCallBack(callbackFunction, "fail:" + e.getMessage());
            }
        }
    }
}
