/*
 * Builds and sends the SDK's server requests through HttpEngine: login, order creation,
 * order-status polling and push-token registration. It also parses the login and create-order
 * replies into BelbeTorToken and BelbeTorOrder. Each request takes its app and channel IDs from
 * the BelbeTorSDK singleton. Login and order creation also attach device identifiers and the
 * values stored in the "wansdksy" shared preferences. Order creation needs a prior login, because
 * it refuses to send while the SDK holds no token. Status polling uses a private handler that
 * re-sends on a Handler until it passes one final result to BelbeTorSDK.onPurchaseResult.
 */
package com.belbetor.sdk.verify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.http.HttpEngine;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.http.params.DevicePushTokenRequestParams;
import com.belbetor.sdk.http.params.LoginRequestParams;
import com.belbetor.sdk.http.params.OrderInfoRequestParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.AndroidEmulatorChecker;
import com.belbetor.sdk.utils.DeviceUtil;
import com.belbetor.sdk.utils.BelbeTorGUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BelbeTorProxy {

    private static final String TAG = BelbeTorProxy.class.getSimpleName();

    /**
     * Builds the login payload and posts it to the auth URL, returning whatever int HttpEngine
     * gives for the request. The payload holds the app, channel and sub-channel IDs as strings,
     * the SDK version, device identifiers, and the oaid, quick_id and sdkUID preference entries.
     * Each preference entry is sent as "" when it has not been stored yet.
     */
    public static int auth(String extension, AsyncResponseHandler handler) {
        LoginRequestParams params = new LoginRequestParams();
        params.setAppID(String.valueOf(BelbeTorSDK.getInstance().getAppID()));
        params.setChannelID(String.valueOf(BelbeTorSDK.getInstance().getCurrChannel()));
        params.setSubChannelID(String.valueOf(BelbeTorSDK.getInstance().getSubChannel()));
        params.setExtension(extension);
        params.setSdkVersionCode(BelbeTorSDK.getInstance().getSDKVersionCode());
        params.setDeviceID(BelbeTorGUtils.getDeviceID(BelbeTorSDK.getInstance().getContext()));
        SharedPreferences pref = BelbeTorSDK.getInstance().getContext().getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        params.setOaid(pref.getString("oaid", ""));
        params.setQuickid(pref.getString("quick_id", ""));
        params.setMacAddress(DeviceUtil.getMacAddress(BelbeTorSDK.getInstance().getContext()));
        String imei = DeviceUtil.getIMEI(BelbeTorSDK.getInstance().getContext());
        // TextUtils.isEmpty treats null as empty, so a missing IMEI is sent as "" and the field is
        // never null.
        params.setImei(TextUtils.isEmpty(imei) ? "" : imei);
        params.setIsEmulator(String.valueOf(AndroidEmulatorChecker.isAndroidEmulator()));
        params.setSdkUID(pref.getString("sdkUID", ""));
        params.setSdkIDFA(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        params.setSdkPackageID(BelbeTorSDK.getInstance().getContext().getPackageName());

        // Only the request is started here; the handler receives the reply, and parseAuthResult
        // can turn that reply text into a token.
        return HttpEngine.getInstance().login(BelbeTorSDK.getInstance().getAuthURL(), params, handler);
    }

    /**
     * Each call makes a fresh polling handler, so every purchase check starts its own send count
     * at 0 and keeps its own pay params.
     */
    public static int queryOrderResult(final BelbeTorPayParams payParams) {
        AsyncResponseHandler handler = new QueryOrderStatusResponseHandler(payParams);
        return queryOrderResult(payParams, handler);
    }

    /**
     * Sends one status query for the order ID in payParams to the order URL. Retries pass the same
     * handler back in, so its count carries across sends.
     */
    private static int queryOrderResult(final BelbeTorPayParams payParams, AsyncResponseHandler handler) {
        String orderUrl = BelbeTorSDK.getInstance().getOrderURL();
        String appID = String.valueOf(BelbeTorSDK.getInstance().getAppID());
        String channelID = String.valueOf(BelbeTorSDK.getInstance().getCurrChannel());
        String orderID = payParams.getOrderID();
        return HttpEngine.getInstance().queryOrderStatus(orderUrl, appID, channelID, orderID, handler);
    }

    /**
     * Registers a push token for the user on the auth URL, with the device OS fixed at "1".
     */
    public static int pushDeviceToken(String uID, String deviceToken, String extension) {
        Log.d(TAG, "pushDeviceToken ---------->deviceToken: " + deviceToken);
        DevicePushTokenRequestParams pushTokenRequestParams = new DevicePushTokenRequestParams();
        pushTokenRequestParams.setAppID(String.valueOf(BelbeTorSDK.getInstance().getAppID()));
        pushTokenRequestParams.setChannelID(String.valueOf(BelbeTorSDK.getInstance().getCurrChannel()));
        pushTokenRequestParams.setDeviceOS("1");
        pushTokenRequestParams.setPushToken(deviceToken);
        pushTokenRequestParams.setuID(uID);
        // The extension sent is built from the current sub-channel by generateExtension.
        pushTokenRequestParams.setExtension(generateExtension());
        String authUrl = BelbeTorSDK.getInstance().getAuthURL();
        // The anonymous handler only logs each callback, so a failed or cancelled registration is
        // neither retried nor reported to the SDK.
        return HttpEngine.getInstance().submitDevicePushToken(authUrl, pushTokenRequestParams, new AsyncResponseHandler() {
            @Override
            public void onAsyncSendRequest(int requestID) {
                Log.d(TAG, "onAsyncSendRequest -------->requestID: " + requestID);
            }

            @Override
            public void onAsyncResponseSuccess(int requestID, String response) {
                Log.d(TAG, "onAsyncResponseSuccess -------->result: " + response);
            }

            @Override
            public void onAsyncCancel(int requestID) {
                Log.d(TAG, "onAsyncCancel -------->requestID: " + requestID);
            }

            @Override
            public void onAsyncException(int requestID, Exception exception) {
                Log.d(TAG, "onAsyncException -------->requestID: " + requestID);
            }
        });
    }

    /**
     * Produces a JSON object string with the single key subChannelID, whose value is the
     * sub-channel in string form; for example, sub-channel 3 gives {"subChannelID":"3"}. If put
     * throws, the stack trace is printed and "{}" is returned.
     */
    private static String generateExtension() {
        JSONObject extension = new JSONObject();

        try {
            extension.put("subChannelID", String.valueOf(BelbeTorSDK.getInstance().getSubChannel()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extension.toString();
    }

    /**
     * Creates a server-side order for a purchase. It returns -1 without sending anything when
     * there is no token, because the order must carry the logged-in user's ID.
     */
    public static int getOrder(BelbeTorPayParams params, AsyncResponseHandler handler) {
        BelbeTorToken token = BelbeTorSDK.getInstance().getBelbeTorToken();
        if (token == null) {
            Log.e("BelbeTorSDK", "The user not logined. the token is null");
            return -1;
        }

        OrderInfoRequestParams requestParams = new OrderInfoRequestParams();
        requestParams.setAppID(String.valueOf(BelbeTorSDK.getInstance().getAppID()));
        requestParams.setChannelID(String.valueOf(BelbeTorSDK.getInstance().getCurrChannel()));
        requestParams.setMoney(String.valueOf(params.getPrice()));
        requestParams.setExtension(params.getExtension());
        requestParams.setProduct_desc(params.getProductDesc());
        requestParams.setProduct_id(params.getProductId());
        requestParams.setProduct_name(params.getProductName());
        requestParams.setRole_id(params.getRoleId());
        requestParams.setRole_name(params.getRoleName());
        requestParams.setSdkid(BelbeTorSDK.getInstance().getChannelSdkId());
        requestParams.setServer_id(params.getServerId());
        requestParams.setServer_name(params.getServerName());
        requestParams.setUser_id(token.getUserId());

        // Attaches the same device and preference fields as auth, read the same way, so login and
        // order requests carry matching identifiers.
        SharedPreferences pref = BelbeTorSDK.getInstance().getContext().getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        requestParams.setOaid(pref.getString("oaid", ""));
        requestParams.setQuickid(pref.getString("quick_id", ""));
        requestParams.setMacAddress(DeviceUtil.getMacAddress(BelbeTorSDK.getInstance().getContext()));
        String imei = DeviceUtil.getIMEI(BelbeTorSDK.getInstance().getContext());
        requestParams.setImei(TextUtils.isEmpty(imei) ? "" : imei);
        requestParams.setIsEmulator(String.valueOf(AndroidEmulatorChecker.isAndroidEmulator()));
        requestParams.setDeviceID(BelbeTorGUtils.getDeviceID(BelbeTorSDK.getInstance().getContext()));
        requestParams.setSdkUID(pref.getString("sdkUID", ""));
        requestParams.setSdkIDFA(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        requestParams.setSdkPackageID(BelbeTorSDK.getInstance().getContext().getPackageName());
        // The notify URL comes from the caller's pay params, not from SDK configuration.
        requestParams.setNotify_url(params.getPayNotifyUrl());

        String authUrl = BelbeTorSDK.getInstance().getAuthURL();
        // Posts to the auth URL; only the status polling in queryOrderResult uses the order URL.
        return HttpEngine.getInstance().getOrderId(authUrl, requestParams, handler);
    }

    /**
     * Turns a create-order reply into a BelbeTorOrder and never returns null. Null or empty input
     * gives an order built with "". So does a state code other than 1, or a missing state or data
     * object, since getJSONObject throws into the catch.
     */
    public static BelbeTorOrder parseOrderResult(String orderStr) {
        if (orderStr == null || TextUtils.isEmpty(orderStr)) {
            return new BelbeTorOrder("");
        }

        final BelbeTorOrder order = new BelbeTorOrder("");
        try {
            JSONObject jsonObject = new JSONObject(orderStr);
            JSONObject state = jsonObject.getJSONObject("state");
            int code = state.getInt("code");
            // Only code 1 counts as success. Any other code is logged and toasted, and the empty
            // order is returned.
            if (code != 1) {
                String msg = state.getString("msg");
                Log.d("BelbeTorSDK", "auth failed. the state is code: " + code + " msg: " + msg);
                // Appends the code in parentheses to the server message; for example, msg "fail"
                // with code 2 shows "fail(2)".
                msg = new StringBuilder(msg).append("(").append(code).append(")").toString();
                // Toast.makeText needs a thread with a Looper, so calling this parser from another
                // thread throws a RuntimeException that the JSONException catch does not stop.
                Toast.makeText(BelbeTorSDK.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
                return order;
            }

            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null) {
                // Every key missing from data becomes "", so on the success path no order field is
                // left null.
                order.setOrder(data.has("order_no") ? data.getString("order_no") : "");
                order.setChannelOrderId(data.has("channelOrderID") ? data.getString("channelOrderID") : "");
                order.setExtension(data.has("extension") ? data.getString("extension") : "");
                order.setAppId(data.has("appID") ? data.getString("appID") : "");
                order.setChannelId(data.has("channelID") ? data.getString("channelID") : "");
                order.setCurrency(data.has("currency") ? data.getString("currency") : "");
                order.setMoney(data.has("money") ? data.getString("money") : "");
                order.setRealMoney(data.has("realMoney") ? data.getString("realMoney") : "");
                order.setUsername(data.has("username") ? data.getString("username") : "");
                order.setChannelUserId(data.has("channelUserID") ? data.getString("channelUserID") : "");
                order.setUserId(data.has("userID") ? data.getString("userID") : "");
                order.setRoleId(data.has("roleID") ? data.getString("roleID") : "");
                order.setRoleName(data.has("roleName") ? data.getString("roleName") : "");
                order.setServerId(data.has("serverID") ? data.getString("serverID") : "");
                order.setServerName(data.has("serverName") ? data.getString("serverName") : "");
                order.setCreatedTime(data.has("createdTime") ? data.getString("createdTime") : "");
                order.setProductId(data.has("productID") ? data.getString("productID") : "");
                order.setProductName(data.has("productName") ? data.getString("productName") : "");
                order.setProductDesc(data.has("productDesc") ? data.getString("productDesc") : "");
                order.setNotifyUrl(data.has("notifyUrl") ? data.getString("notifyUrl") : "");
                order.setSdkId(data.has("sdkid") ? data.getString("sdkid") : "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Turns a login reply into a BelbeTorToken and never returns null. Success requires state.code
     * to be 1 and both a data object and a data.user object. Only then is the success flag set to
     * true. Null or empty input, any other code, or any JSON error returns a freshly built token
     * instead. A code other than 1 is also toasted as msg(code).
     */
    public static BelbeTorToken parseAuthResult(String authStr) {
        if (authStr == null || TextUtils.isEmpty(authStr)) {
            return new BelbeTorToken();
        }

        try {
            JSONObject jsonObject = new JSONObject(authStr);
            JSONObject state = jsonObject.getJSONObject("state");
            int code = state.getInt("code");
            if (code != 1) {
                String msg = state.getString("msg");
                Log.d("BelbeTorSDK", "auth failed. the state is code: " + code + " msg: " + msg);
                msg = new StringBuilder(msg).append("(").append(code).append(")").toString();
                Toast.makeText(BelbeTorSDK.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
                return new BelbeTorToken();
            }

            JSONObject data = jsonObject.getJSONObject("data");
            // A missing data or user object throws here, and the catch turns that into a fresh
            // token.
            JSONObject user = data.getJSONObject("user");
            BelbeTorToken token = new BelbeTorToken();
            if (user != null) {
                // The success flag is set before the fields are read. If a later read throws, the
                // catch returns a new token and drops this partly filled one, unlike
                // parseOrderResult, which keeps partial data.
                token.setSuccess(true);
                token.setUserId(user.has("id") ? user.getString("id") : "");
                token.setAppId(user.has("appID") ? user.getString("appID") : "");
                token.setChannelID(user.has("channelID") ? user.getString("channelID") : "");
                token.setChannelName(user.has("channelName") ? user.getString("channelName") : "");
                token.setChannelUserID(user.has("channelUserID") ? user.getString("channelUserID") : "");
                token.setChannelUserName(user.has("channelUserName") ? user.getString("channelUserName") : "");
                token.setChannelUserNick(user.has("channelUserNick") ? user.getString("channelUserNick") : "");
                token.setCreateTime(user.has("createTime") ? user.getString("createTime") : "");
                // lastLoginTime is read as a long and defaults to 0 when absent. A value that
                // cannot be read as a number throws, and the whole result becomes a fresh token.
                token.setLastLoginTime(user.has("lastLoginTime") ? user.getLong("lastLoginTime") : 0);
                token.setName(user.has("name") ? user.getString("name") : "");
                token.setToken(user.has("token") ? user.getString("token") : "");
            }
            return token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException has been caught.
        return new BelbeTorToken();
    }

    /**
     * Polls order status after a purchase. A status above 0 reports success. Any other status
     * repeats the query every 3.5 s until DEFAULT_MAX_RETRY_COUNT sends have been counted, and then
     * failure is reported.
     */
    private static class QueryOrderStatusResponseHandler extends AsyncResponseHandler implements Handler.Callback {
        private static final String TAG = QueryOrderStatusResponseHandler.class.getSimpleName();
        /**
         * Caps sends, not replies, because onAsyncSendRequest does the counting.
         */
        private static final int DEFAULT_MAX_RETRY_COUNT = 5;
        private final BelbeTorPayParams mToolsPayParams;
        /**
         * Built with new Handler(this) on the constructing thread's Looper, so retries run on that
         * thread. Constructing this handler on a thread without a Looper throws.
         */
        private final Handler mDelayHandler;
        private int mRetryCount;

        public QueryOrderStatusResponseHandler(BelbeTorPayParams payParams) {
            mToolsPayParams = payParams;
            mDelayHandler = new Handler(this);
            mRetryCount = 0;
        }

        @Override
        public void onAsyncSendRequest(int requestID) {
            // Runs once per send, including each retry, and this count is what bounds the polling
            // loop.
            mRetryCount++;
        }

        @Override
        public void onAsyncResponseSuccess(int requestID, String response) {
            Log.d(TAG, "onAsyncResponseSuccess -------->mRetryCount: " + mRetryCount + " ,response: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without a status key, or unparseable JSON, reports failure at once, as a
                // transport exception does.
                if (jsonObject.has("status")) {
                    int status = jsonObject.getInt("status");
                    // Any positive status counts as paid. When realMoney is present, it replaces
                    // the price with the server's amount before the result is reported.
                    if (status > 0) {
                        mToolsPayParams.setPaySuccess(true);
                        if (jsonObject.has("realMoney")) {
                            mToolsPayParams.setPrice(jsonObject.getInt("realMoney"));
                        }
                        BelbeTorSDK.getInstance().onPurchaseResult(mToolsPayParams);
                    } else {
                        // With status 0 on every reply, send 1 makes the count 1, and 1 < 5
                        // schedules a retry. The same happens up to send 4. Send 5 makes the count
                        // 5 and reports failure. That is five queries with four waits of 3.5 s,
                        // about 14 s in all.
                        if (mRetryCount < DEFAULT_MAX_RETRY_COUNT) {
                            // The message's what value is ignored. handleMessage sends the next
                            // query with this same handler, so the count carries on.
                            mDelayHandler.sendEmptyMessageDelayed(0, 3500);
                        } else {
                            mToolsPayParams.setPaySuccess(false);
                            BelbeTorSDK.getInstance().onPurchaseResult(mToolsPayParams);
                        }
                    }
                } else {
                    // A reply without a status key goes through onAsyncException, so it fails at
                    // once through the same reporting path as a transport error.
                    onAsyncException(requestID, new JSONException("No status: " + response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // This also catches a non-integer status from getInt, which likewise ends polling
                // with a failure.
                onAsyncException(requestID, e);
            }
        }

        @Override
        public void onAsyncCancel(int requestID) {
            // A cancel reports no purchase result. Raising the count to the cap means a later
            // reply with a pending status reports failure instead of scheduling another retry.
            mRetryCount = DEFAULT_MAX_RETRY_COUNT;
        }

        @Override
        public void onAsyncException(int requestID, Exception exception) {
            // Raises the count to the cap before reporting failure, so any reply handled
            // afterwards cannot schedule another retry.
            mRetryCount = DEFAULT_MAX_RETRY_COUNT;
            mToolsPayParams.setPaySuccess(false);
            BelbeTorSDK.getInstance().onPurchaseResult(mToolsPayParams);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the delay handler's thread and passes this handler back in, so the retry
            // shares the same count and pay params.
            queryOrderResult(mToolsPayParams, this);
            // Returning true marks the message as handled.
            return true;
        }
    }
}
