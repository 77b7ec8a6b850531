/*
 * Runs the channel flow for one game activity. init loads the asset params, reports the device and
 * fetches the server config, and that config decides when sdkInit builds the user and pay plugins.
 * The plugins report back through onResult, onLoginResult, onSwitchAccount and onLogout. Each
 * login is verified with the server before tokenData is set and the listeners hear the outcome.
 * While a payment is in flight, a channel success is held back and listeners hear 10 or 11 only
 * from onPurchaseResult.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.belbetor.sdk.analytics.BelbeTorManager;
import com.belbetor.sdk.base.IJHToolsSDKListener;
import com.belbetor.sdk.dialog.GameNoticeDialogNew;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.verify.BelbeTorConfig;
import com.belbetor.sdk.verify.BelbeTorProxy;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.google.gson.Gson;
import com.hn669.sdk.inner.ui.activity.ActivityInitTipActivity;
import com.hn669.sdk.inner.utils.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The core of the channel layer. It holds the game activity, the SDK params, the user and pay
 * plugins and the verified login, hands the plugins' results to the registered listeners and
 * forwards the game activity's lifecycle to the registered activity callback.
 */
public class BelbeTorSDK {

    private static final String TAG = "BelbeTorSDK";
    /** The SDK params file in the app's assets. */
    private static final String SDK_PARAMS_FILE = "belbetor_sdk.properties";

    /**
     * Created lazily by getInstance; all the state below is shared by every caller through this
     * one object.
     */
    private static BelbeTorSDK instance;

    /**
     * The application, set by onAppCreate and again by init; getMetaData falls back to it before
     * any activity exists.
     */
    private Context appContext;
    /**
     * The game activity from init; the notice dialog, the tip screen and both plugins are all
     * built on it.
     */
    private Activity context;
    private BelbeTorSDKParams sdkParams;
    /**
     * The registered listeners. Callbacks loop over a copy from listeners(), so a listener may
     * register another one while it is being notified.
     */
    private final List<IJHToolsSDKListener> listeners = new ArrayList<>();
    private BelbeTorActivityCallback activityCallback;
    private BelbeTorUserAdapter userPlugin;
    private IJHToolsPay payPlugin;
    /**
     * The verified login: only a token that reports success is kept here, and a failed verify or a
     * logout sets it back to null.
     */
    private BelbeTorToken tokenData;
    private String channelSdkId;
    /** The payment in flight and the channel's success message, kept until its order is checked. */
    private BelbeTorPayParams payParams;
    /**
     * The channel's message from its code 10, handed to the listeners by onPurchaseResult when the
     * order turns out paid.
     */
    private String payResult;

    private BelbeTorSDK() {
    }

    public static BelbeTorSDK getInstance() {
        if (instance == null) {
            instance = new BelbeTorSDK();
        }
        return instance;
    }

    /**
     * Called by BelbeTorApplication, so the meta-data can be read before init.
     */
    public void onAppCreate(Application application) {
        appContext = application;
    }

    /**
     * The application meta-data, or null when it has none.
     */
    public Bundle getMetaData() {
        // The activity is preferred once init has run; before that only the application from
        // onAppCreate is available. A missing package is logged and gives null.
        Context ctx = context != null ? context : appContext;
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getMetaData ----> " + e.getMessage());
            return null;
        }
    }

    /**
     * Reports the device, then asks the server for the init config. Its notices show over the game;
     * with a customer-service popup the tip screen opens and sdkInit runs when it closes, otherwise
     * sdkInit runs at once. Without a config the init fails (code 2).
     */
    public void init(Activity activity) {
        // The activity and params must be set first, because getAuthURL below reads sdkParams and
        // the response handler uses context.
        context = activity;
        appContext = activity.getApplicationContext();
        // A missing params file gives empty params rather than an error, so getAuthURL then reads
        // null.
        sdkParams = BelbeTorSDKParams.load(activity, SDK_PARAMS_FILE);

        // Fired before the config request and not waited on; its result does not affect init.
        BelbeTorManager.getInstance().submitDeviceInfo(activity, getAuthURL(), "init");
        BelbeTorManager.getInstance().jhInit(getAuthURL(), new AsyncResponseHandler() {
            @Override
            public void onAsyncSendRequest(int requestID) {
            }

            @Override
            public void onAsyncResponseSuccess(int requestID, String response) {
                // Null covers a state code other than 1, missing data and unparsable JSON alike,
                // and all of these end as code 2.
                BelbeTorConfig config = parseConfig(response);
                if (config == null) {
                    onResult(2, "init config: " + response);
                    return;
                }
                if (config.getNewPopup() != null) {
                    // The drawables are found by resource name at run time, so these names must
                    // exist in the app's resources.
                    Drawable normal = context.getDrawable(ResUtils.getDrawableIdentifier(context, "hnssn_gamenotice_list_nomal"));
                    Drawable select = context.getDrawable(ResUtils.getDrawableIdentifier(context, "hnssn_gamenotice_list_select"));
                    new GameNoticeDialogNew.Builder(context).setData(config.getNewPopup(), normal, select).create().show();
                }
                if (config.getKefuPopup() != null) {
                    Intent intent = new Intent(context, ActivityInitTipActivity.class);
                    intent.putExtra("popup", config.getKefuPopup());
                    context.startActivity(intent);
                } else {
                    sdkInit();
                }
            }

            @Override
            public void onAsyncCancel(int requestID) {
                // Code 2 is not 10, so onResult passes it straight to the listeners.
                onResult(2, "init config cancelled");
            }

            @Override
            public void onAsyncException(int requestID, Exception exception) {
                Log.e(TAG, "jhInit ----> " + exception.getMessage());
                onResult(2, "init config: " + exception.getMessage());
            }
        });
    }

    /**
     * The data of a successful init config reply, or null.
     */
    private static BelbeTorConfig parseConfig(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // For {"state":{"code":1},"data":{...}}, Gson turns the data object into a
            // BelbeTorConfig. A state code of 0 or "data":null gives null, and a reply with no
            // "state" throws and also gives null.
            if (json.getJSONObject("state").getInt("code") != 1 || json.isNull("data")) {
                Log.d(TAG, "jhInit ----> " + response);
                return null;
            }
            return new Gson().fromJson(json.getJSONObject("data").toString(), BelbeTorConfig.class);
        } catch (JSONException | RuntimeException e) {
            // The catch also covers runtime errors, including Gson's parse errors, so a bad reply
            // never escapes to the caller and always ends as null.
            Log.e(TAG, "jhInit ----> " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates the user and pay plugins once; creating the user plugin starts the channel init.
     */
    public void sdkInit() {
        // The null checks make a repeated sdkInit keep the existing plugins. Both plugins are
        // built on the activity from init, so init must come first.
        if (userPlugin == null) {
            userPlugin = new QuickProxyUser(context);
        }
        if (payPlugin == null) {
            payPlugin = new QuickProxyPay(context);
        }
    }

    public BelbeTorUserAdapter getUserPlugin() {
        return userPlugin;
    }

    public Activity getContext() {
        return context;
    }

    public BelbeTorSDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * These getters read the params loaded by init, so they need init to have run first. getInt
     * gives 0 and getString gives null for a missing key.
     */
    public int getAppID() {
        return sdkParams.getInt("BelbeTor_AppID");
    }

    public int getCurrChannel() {
        return sdkParams.getInt("BelbeTor_Channel");
    }

    public int getSubChannel() {
        return sdkParams.getInt("BelbeTor_SubChannel");
    }

    public String getSDKVersionCode() {
        return sdkParams.getString("BelbeTor_SDKVersionCode");
    }

    public String getAuthURL() {
        return sdkParams.getString("BelbeTor_AuthURL");
    }

    public String getOrderURL() {
        return sdkParams.getString("BelbeTor_OrderURL");
    }

    public String getChannelSdkId() {
        return channelSdkId;
    }

    public void setChannelSdkId(String channelSdkId) {
        this.channelSdkId = channelSdkId;
    }

    public BelbeTorToken getBelbeTorToken() {
        return tokenData;
    }

    public void setBelbeTorToken(BelbeTorToken token) {
        tokenData = token;
    }

    /**
     * The BelbeTor user id, or null before the login is verified.
     */
    public String getSDKUserID() {
        return tokenData == null ? null : tokenData.getUserId();
    }

    /**
     * Registers a listener once.
     */
    public void setSDKListener(IJHToolsSDKListener listener) {
        // contains uses equals, so adding the same listener twice still notifies it only once.
        // Nothing here removes a listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A snapshot, so listeners added during a callback do not disturb the loop in progress.
     */
    private List<IJHToolsSDKListener> listeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * The channel's success (10) waits for the BelbeTor server: polling the order status gives the
     * result in onPurchaseResult.
     */
    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult ----> " + code + " " + msg);
        // Example: with a payment in flight, code 10 "ok" is kept as payResult and the order check
        // starts, and the listeners hear nothing yet. Code 10 with no payment in flight, or any
        // other code such as 2, goes straight to the listeners.
        if (code == 10 && payParams != null) {
            payResult = msg;
            BelbeTorProxy.queryOrderResult(payParams);
            return;
        }
        for (IJHToolsSDKListener listener : listeners()) {
            listener.onResult(code, msg);
        }
    }

    /**
     * The channel login: its user is verified with the BelbeTor server, then onAuthResult.
     */
    public void onLoginResult(String result) {
        // Listeners get the raw channel result first; the verified token follows later through
        // onAuthResult.
        for (IJHToolsSDKListener listener : listeners()) {
            listener.onLoginResult(result);
        }
        auth(result, false);
    }

    /**
     * The channel switched to another user: it is verified, then onSwitchAccount().
     */
    public void onSwitchAccount(String result) {
        for (IJHToolsSDKListener listener : listeners()) {
            listener.onSwitchAccount(result);
        }
        auth(result, true);
    }

    /**
     * One handler serves both login and switch; switchAccount only decides which listener method
     * reports the outcome.
     */
    private void auth(String extension, final boolean switchAccount) {
        BelbeTorProxy.auth(extension, new AsyncResponseHandler() {
            @Override
            public void onAsyncSendRequest(int requestID) {
            }

            @Override
            public void onAsyncResponseSuccess(int requestID, String response) {
                onAuth(BelbeTorProxy.parseAuthResult(response), switchAccount);
            }

            @Override
            public void onAsyncCancel(int requestID) {
                // Cancel and exception pass a newly made token instead of dropping the callback,
                // so the listeners always hear back. tokenData keeps that token only if it reports
                // success.
                onAuth(new BelbeTorToken(), switchAccount);
            }

            @Override
            public void onAsyncException(int requestID, Exception exception) {
                Log.e(TAG, "auth ----> " + exception.getMessage());
                onAuth(new BelbeTorToken(), switchAccount);
            }
        });
    }

    private void onAuth(BelbeTorToken token, boolean switchAccount) {
        // Set before the listeners run, so getSDKUserID inside their callbacks already reflects
        // this verify. A failed verify also drops any earlier login.
        tokenData = token.isSuccess() ? token : null;
        for (IJHToolsSDKListener listener : listeners()) {
            if (switchAccount) {
                // The switch callback carries no argument; listeners read the new login through
                // getBelbeTorToken.
                listener.onSwitchAccount();
            } else {
                listener.onAuthResult(token);
            }
        }
    }

    public void onLogout() {
        // Cleared before the listeners run, so getSDKUserID returns null inside onLogout.
        tokenData = null;
        for (IJHToolsSDKListener listener : listeners()) {
            listener.onLogout();
        }
    }

    /**
     * Hands the payment, its order id set, to the pay plugin.
     */
    public void pay(BelbeTorPayParams params) {
        // Recorded before the plugin runs, so a code 10 the plugin reports during pay is already
        // matched to this payment. A new pay replaces an earlier one that is still in flight.
        payParams = params;
        if (payPlugin != null) {
            payPlugin.pay(params);
        } else {
            Log.e(TAG, "pay ----> the SDK is not initialized");
        }
    }

    /**
     * The order status poll's final answer: 10 with the channel's message when the server has the
     * order paid, otherwise 11.
     */
    public void onPurchaseResult(BelbeTorPayParams params) {
        // Cleared first, so a later code 10 with no new pay goes straight to the listeners.
        // payResult is simply overwritten the next time.
        payParams = null;
        // Example: order A7 with paySuccess false gives 11 and "The order A7 is not paid."; with
        // paySuccess true it gives 10 and the held channel message.
        int code = params.isPaySuccess() ? 10 : 11;
        String msg = params.isPaySuccess() ? payResult : "The order " + params.getOrderID() + " is not paid.";
        for (IJHToolsSDKListener listener : listeners()) {
            listener.onResult(code, msg);
        }
    }

    public void setActivityCallback(BelbeTorActivityCallback callback) {
        activityCallback = callback;
    }

    /**
     * Each forward does nothing when no callback is registered. The game activity must call these
     * from its own lifecycle methods for the callback to hear anything.
     */
    public void onStart() {
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
