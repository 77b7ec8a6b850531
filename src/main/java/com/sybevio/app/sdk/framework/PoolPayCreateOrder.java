/*
 * Posts the payment details and the user id as JSON to the order URL the caller supplies, showing
 * a progress dialog until the reply arrives. A reply with result "1" becomes a PoolPayOrderInfo
 * for onCreateOrderSuccess. Any other result, a network error or a malformed reply goes to
 * onCreateOrderFailed. The listener is called exactly once.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.ProgressDialog;

import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the Pool order for a payment on the Pool server (config "payorderurl" plus game, sdk
 * and version). The order is for the user the login check accepted.
 */
public class PoolPayCreateOrder {
    private final PoolPayInfo payInfo;
    private final String sdkUserId;
    private final String createOrderUrl;

    public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkUserId, String createOrderUrl) {
        this.payInfo = payInfo;
        this.sdkUserId = sdkUserId;
        this.createOrderUrl = createOrderUrl;
    }

    public void createOrder(Activity activity, final PoolPayOrderListener listener) {
        // Shown directly here, so createOrder must run on the main thread. The dialog is dismissed
        // before the listener is called, on every path.
        final ProgressDialog loading = ProgressDialog.show(activity, null, PoolSDKCode.POOLSDK_CREATE_ORDER_LOADING_MSG);

        JSONObject body = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so fields left unset in
            // PoolPayInfo are left out of the body.
            body.put("openId", sdkUserId);
            body.put("amount", payInfo.getAmount());
            body.put("productId", payInfo.getProductId());
            body.put("productName", payInfo.getProductName());
            body.put("roleId", payInfo.getRoleID());
            body.put("roleName", payInfo.getRoleName());
            body.put("roleLevel", payInfo.getRoleLevel());
            body.put("serverId", payInfo.getServerID());
            body.put("serverName", payInfo.getServerName());
            body.put("custom", payInfo.getCustom());
        } catch (JSONException e) {
            PoolSdkLog.logException(e);
        }

        PoolSdkLog.logInfo(createOrderUrl + ":paramJson:" + body);
        OkHttpClientManager.getInstance().post(createOrderUrl, body.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loading.dismiss();
                listener.onCreateOrderFailed("create order error:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                loading.dismiss();
                try {
                    JSONObject reply = new JSONObject(response);
                    if ("1".equals(reply.optString("result"))) {
                        // getString throws for a missing field. A "1" reply that lacks queryId,
                        // postAmount, productId or payUrl therefore ends as a failure prefixed
                        // "create order reply:".
                        listener.onCreateOrderSuccess(new PoolPayOrderInfo(reply.getString("queryId"),
                                reply.getString("postAmount"), reply.getString("productId"), reply.getString("payUrl")));
                    } else {
                        // A result other than "1" passes on the server's msg, which may be "".
                        listener.onCreateOrderFailed(reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    listener.onCreateOrderFailed("create order reply:" + e.getMessage());
                }
            }
        });
    }
}
