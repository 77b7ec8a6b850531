/*
 * Sends the login info to the server as JSON and shows a progress dialog while waiting. It then
 * writes the server's reply back into the same PoolLoginInfo. The listener gets exactly one call:
 * onLoginSuccess with that updated object, or onLoginFailed with a message. The dialog is shown
 * only when PoolSdkHelper has an activity.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.ProgressDialog;

import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has the Pool server check a channel login (config "logincheckurl"). The reply fills the
 * result fields of the login info; result "1" is a good login.
 */
public class PoolLoginChecker {
    private final PoolLoginInfo loginInfo;
    private final PoolLoginListener listener;
    /**
     * Set on the UI thread. It stays null when there was no activity, which closeLoading allows
     * for.
     */
    private ProgressDialog loading;

    public PoolLoginChecker(PoolLoginInfo loginInfo, PoolLoginListener listener) {
        this.loginInfo = loginInfo;
        this.listener = listener;
    }

    public void startCheck() {
        final Activity activity = PoolSdkHelper.getContext();
        if (activity != null) {
            // Both the dialog show and the network reply are posted to the main thread. The show
            // is queued first, so closeLoading finds the dialog already showing.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = ProgressDialog.show(activity, null, PoolSDKCode.POOLSDK_LOGIN_CHECK_LOADING_MSG);
                }
            });
        }

        JSONObject body = new JSONObject();
        try {
            body.put("gameSimpleName", loginInfo.getGameSimpleName());
            body.put("sdkSimpleName", loginInfo.getSdkSimpleName());
            body.put("sdkVersionCode", loginInfo.getSdkVersionCode());
            body.put("userType", loginInfo.getUserType());
            body.put("openId", loginInfo.getOpenID());
            body.put("userName", loginInfo.getUsername());
            body.put("token", loginInfo.getToken());
            body.put("timestamp", loginInfo.getTimestamp());
            body.put("other", loginInfo.getOther());
            body.put("custom", loginInfo.getCustom());
        } catch (JSONException e) {
            PoolSdkLog.logException(e);
        }

        String url = PoolSdkConfig.getConfigByKey("logincheckurl");
        PoolSdkLog.logInfo(url + ":paramJson:" + body);
        OkHttpClientManager.getInstance().post(url, body.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeLoading();
                listener.onLoginFailed("login check error:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                closeLoading();
                try {
                    JSONObject reply = new JSONObject(response);
                    // optString gives "" for a missing key, so an incomplete reply fails the "1"
                    // check below rather than throwing. Only text that is not a JSON object
                    // reaches the catch.
                    loginInfo.setResult(reply.optString("result"));
                    loginInfo.setMsg(reply.optString("msg"));
                    loginInfo.setServerSign(reply.optString("serverSign"));
                    loginInfo.setBindInfo(reply.optJSONObject("bindInfo"));
                    loginInfo.setPluginInfo(reply.optString("pluginInfo", "{}"));
                    loginInfo.setSdkExt(reply.optString("sdkExt"));
                } catch (JSONException e) {
                    listener.onLoginFailed("login check reply:" + e.getMessage());
                    return;
                }
                // On failure the listener gets the server's msg, which may be "".
                if ("1".equals(loginInfo.getResult())) {
                    listener.onLoginSuccess(loginInfo);
                } else {
                    listener.onLoginFailed(loginInfo.getMsg());
                }
            }
        });
    }

    private void closeLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
