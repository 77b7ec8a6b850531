/*
 * Abstract base for a channel proxy: subclasses must supply getChannelParams, login and pay, and
 * every other hook has a default body. Lifecycle and window hooks do nothing, and most has*
 * queries answer false. Exit, expansion, logout, role and two-argument account-switch calls report
 * success straight to the listener that was set through the matching setter, and they skip the
 * call when that listener is null. Several requests return "" at once and deliver their real
 * outcome later through callBackListener as a numeric code with a message. Pay and event URLs are
 * built by joining config values from PoolSdkConfig with slashes.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.sybevio.app.sdk.framework.host.HostCheck;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PoolProxy {
    /**
     * This field is static, so one value is shared by every proxy instance; verifyRealName returns
     * it and it stays "" unless a subclass assigns it.
     */
    protected static String sdkVerifyRealName = "";

    /**
     * This listener receives the asynchronous results in this class: 1111/1211 for domain lookup,
     * 4021 for function state and 1550/1650 for image saving. Each call site checks it for null
     * first.
     */
    protected PoolSDKCallBackListener callBackListener;
    protected PoolChannelParams sdkChannelParams;
    protected PoolLoginListener loginListener;
    protected PoolLogoutListener logoutListener;
    protected PoolAccountListener switchAccountListener;
    protected PoolExpansionListener expansionListener;
    protected PoolPayListener payListenter;
    protected PoolRoleListener roleDataListener;
    protected PoolExitListener exitListener;
    protected PoolExitDialogListener exitDialogListener;
    public boolean isUseOaid = false;//区分渠道是否使用oaid
    public boolean isUseLastChannel = false;//区分渠道是否为最后一个调用渠道码

    protected String loginCustomString = "";
    /**
     * realNameInfoReport sends this value as openId after prefixing it with "", so a null here is
     * sent as the text "null".
     */
    protected String sdkUserId = "";

    public void activityOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * The default agrees at once without showing anything; a null callback is simply ignored.
     */
    public void agreementHandler(Activity context, PoolAgreement.AgreementCallBack callBack) {
        if (callBack != null)
            callBack.callback(PoolAgreement.AgreementState.AGREE, "agree");
    }

    public void applicationStart(Application application) {

    }

    /**
     * Only the four config-derived fields are filled here; result, token, openID and the rest keep
     * their PoolLoginInfo defaults until the subclass sets them.
     */
    protected PoolLoginInfo createLoginInfo() {
        PoolLoginInfo info = new PoolLoginInfo();

        info.setGameSimpleName(PoolSdkConfig.getConfigByKey("gamesimplename"));
        info.setSdkSimpleName(PoolSdkConfig.getConfigByKey("sdksimplename"));
        info.setSdkVersionCode(PoolSdkConfig.getConfigByKey("sdkversioncode"));
        info.setUserType(PoolSdkConfig.getConfigByKey("usertype"));

        return info;
    }

    protected String createPayCreateOrderUrl() {
        return String.format("%s/%s/%s/%s", PoolSdkConfig.getConfigByKey("payorderurl"),
                PoolSdkConfig.getConfigByKey("gamesimplename"), PoolSdkConfig.getConfigByKey("sdksimplename"),
                PoolSdkConfig.getConfigByKey("sdkversioncode"));
    }

    /**
     * Same layout as createPayCreateOrderUrl, but it starts from paycheckurl.
     */
    protected String createPayUrl() {
        return String.format("%s/%s/%s/%s", PoolSdkConfig.getConfigByKey("paycheckurl"),
                PoolSdkConfig.getConfigByKey("gamesimplename"), PoolSdkConfig.getConfigByKey("sdksimplename"),
                PoolSdkConfig.getConfigByKey("sdkversioncode"));
    }

    public boolean enterAmout() {
        return true;
    }

    /**
     * This default and the expansion, logout, role and two-argument switch-account defaults report
     * success without doing any work, so a subclass must override them to perform the real action.
     */
    public void exitGame(Activity context) {
        if (exitListener != null)
            exitListener.onExitGame();
    }

    public void expansionInterface(Activity context, String parameters) {
        if (expansionListener != null)
            expansionListener.onSuccess(parameters);
    }

    public abstract void getChannelParams();

    /**
     * Returns "" at once; the lookup result arrives later. Code 1111 carries the address when ret
     * is 1 and msg is non-empty; any other outcome gives 1211 with "fail:" prefixed. The key
     * defaults to "game", and a "key" entry is cast to String, so a value of another type throws
     * ClassCastException.
     */
    public String getDomainAddress(Map<Object, Object> paramsMap) {
        String key = "game";
        if (paramsMap != null && paramsMap.containsKey("key"))
            key = (String) paramsMap.get("key");
        PoolSdkHelper.getDomainAddressByKey(key, new HostCheck.CallBack() {
            @Override
            public void result(int ret, String msg) {
                if (ret == 1 && !TextUtils.isEmpty(msg)) {
                    if (callBackListener != null)
                        callBackListener.poolSdkCallBack(1111, msg);
                } else {
                    if (callBackListener != null)
                        callBackListener.poolSdkCallBack(1211, "fail:" + msg);
                }
            }
        });

        return "";
    }

    protected String getEventUrl() {
        String url = "";

        String loginCheckUrl = PoolSdkConfig.getConfigByKey("logincheckurl");
        try {
            String host = new URL(loginCheckUrl).getHost();
            String sdkSimpleName = PoolSdkConfig.getConfigByKey("sdksimplename");
            String versionCode = PoolSdkConfig.getConfigByKey("sdkversioncode");
            url = "https://" + host + "/event/" + PoolSdkConfig.getConfigByKey("gamesimplename") +
                    "/" + sdkSimpleName + "/" + versionCode;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * The "stateKeys" value must be a String[] or the cast fails. Each key is mapped to a boolean:
     * four keys go to local or helper checks, and hasUserCenter and hasChannelCenter share one
     * helper. Any other key goes to PoolSdkHelper.hasFunction. Repeated keys collapse into one map
     * entry. The map is sent as a JSON string with code 4021; if "stateKeys" is absent, no
     * callback is made. The return value is always "".
     */
    public String getFunctionStateByKeys(Map<Object, Object> paramsMap) {
        Map<String, Object> result = new HashMap<>();
        if (null != paramsMap && paramsMap.containsKey("stateKeys")) {
            String[] stateKeys = (String[]) paramsMap.get("stateKeys");
            for (String key : stateKeys) {
                /* 主动处理特殊回调 */
                if ("hasLogout".equals(key)) {
                    result.put(key, hasLogout());
                } else if ("hasSwitchAccount".equals(key)) {
                    result.put(key, hasSwitchAccount());
                } else if ("hasUserCenter".equals(key) || "hasChannelCenter".equals(key)) {
                    result.put(key, PoolSdkHelper.hasChannelCenter());
                } else if ("hasExitDialog".equals(key)) {
                    result.put(key, hasExitDialog());
                } else {
                    // 全量接口回调，如果上边没处理过的key，走此处代码处理。
                    result.put(key, PoolSdkHelper.hasFunction(key));
                }
            }
            if (callBackListener != null) {
                callBackListener.poolSdkCallBack(4021, new JSONObject(result).toString());
            }
        }
        return "";
    }

    public boolean hasAreaList() {
        return false;
    }

    public boolean hasChannelCenter(Activity context) {
        return false;
    }

    public boolean hasExitDialog() {
        return false;
    }

    /**
     * This is the only has* query here that defaults to true, since getFunctionStateByKeys has a
     * working default body.
     */
    public boolean hasGetFunctionStateByKeys() {
        return true;
    }

    public boolean hasLogout() {
        return false;
    }

    public boolean hasSwitchAccount() {
        return false;
    }

    public String imageSave2Photo(final Map<Object, Object> paramMap) {
        // The save runs as an idle task, so this method returns "" before the image is written and
        // the outcome comes later as 1550 or 1650.
        PoolThreadService.getInstance().addIdleTask(new Runnable() {
            @Override
            public void run() {
                if (null != paramMap && paramMap.containsKey("capture_data")) {
                    // Concatenating with "" turns a null entry into the text "null", which is then
                    // passed to the decoder unchanged.
                    String base64Image = "" + paramMap.get("capture_data");
                    boolean saved = PoolUtils.imageSave2Photo(PoolSdkHelper.getContext(), base64Image);
                    if (null == callBackListener) {
                        Log.e("PoolSDK", "callBackListener is null");
                    } else {
                        if (saved) {
                            callBackListener.poolSdkCallBack(1550, "success");
                        } else {
                            callBackListener.poolSdkCallBack(1650, "fail");
                        }
                    }
                }
            }
        });

        return "";
    }

    public abstract void login(Activity context, String customString);

    public void logout(Activity context) {
        if (logoutListener != null)
            logoutListener.onLogoutSuccess();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttachedToWindow() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onCreate(Activity context) {
    }

    public void onCreate(Activity context, Bundle savedInstanceState) {
    }

    public void onDestroy(Activity context) {
    }

    public void onDetachedFromWindow() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Activity context, Intent intent) {
    }

    public void onPause(Activity context) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Deprecated
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart(Activity context) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume(Activity context) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart(Activity context) {
    }

    public void onStop(Activity context) {
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void openChannelCenter(Activity context) {
    }

    public void openForum(Activity context) {
    }

    public abstract void pay(Activity context, PoolPayInfo info);

    /**
     * A null or empty jsonQueryIds is only logged and no confirmation starts. Otherwise activity
     * must be non-null, because the order-confirm handler is created and started on its UI thread
     * with payListenter as the listener for the result.
     */
    protected void paymentSuccess(final Activity activity, final String jsonQueryIds) {
        if (null == jsonQueryIds || jsonQueryIds.length() <= 0) {
            PoolSdkLog.logError("game jsonQueryIds is " + jsonQueryIds);
        } else {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    PoolPayOrderConfirmHandler confirmHandler = PoolPayOrderConfirmHandler.getInstance(activity, 1500, 1100);
                    confirmHandler.setConfirmIdsStr(jsonQueryIds);
                    confirmHandler.startOrderConfirmOp(payListenter, 1);
                }
            });
        }
    }

    /**
     * Builds the same event URL as getEventUrl inline, then posts a JSON body with openId, action
     * "real_name_report", userType and type set to state. Results go to the listener passed in,
     * not to callBackListener: an HTTP error gives -21 with the exception message and a response
     * gives 21 with the body. A malformed URL, JSONException or IOException is only printed, so
     * the listener gets no call at all.
     */
    protected void realNameInfoReport(String state, final PoolSDKCallBackListener sdkCallBackListener) {
        String url = "";

        String loginCheckUrl = PoolSdkConfig.getConfigByKey("logincheckurl");
        try {
            String host = new URL(loginCheckUrl).getHost();
            String sdkSimpleName = PoolSdkConfig.getConfigByKey("sdksimplename");
            String versionCode = PoolSdkConfig.getConfigByKey("sdkversioncode");
            url = "https://" + host + "/event/" + PoolSdkConfig.getConfigByKey("gamesimplename") +
                    "/" + sdkSimpleName + "/" + versionCode;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openId", "" + sdkUserId);
            jsonObject.put("action", "real_name_report");
            jsonObject.put("userType", PoolSdkConfig.getConfigByKey("usertype"));
            jsonObject.put("type", state);

            String paramJson = jsonObject.toString();

            PoolSdkLog.logInfo(url + ":paramJson:" + paramJson);
            OkHttpClientManager.getInstance().post(url, paramJson, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    PoolSdkLog.logError("eventException:" + e.getMessage());
                    if (sdkCallBackListener != null)
                        sdkCallBackListener.poolSdkCallBack(-21, "" + e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    PoolSdkLog.logInfo("result:" + response);
                    if (sdkCallBackListener != null)
                        sdkCallBackListener.poolSdkCallBack(21, "" + response);
                }
            });
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    public void setExitDialogListener(PoolExitDialogListener exitDialogListener) {
        this.exitDialogListener = exitDialogListener;
    }

    public void setExitListener(PoolExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setExpansionListener(PoolExpansionListener expansionListener) {
        this.expansionListener = expansionListener;
    }

    public void setLoginListener(PoolLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(PoolLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setPayListener(PoolPayListener payListenter) {
        this.payListenter = payListenter;
    }

    public void setPoolSDKCallBackListener(PoolSDKCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setRoleDataListener(PoolRoleListener roleDataListener) {
        this.roleDataListener = roleDataListener;
    }

    public void setSwitchAccountListener(PoolAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }

    /*
     * 退出对话框
     **/
    public void showExitDialog(Activity context) {

    }

    /**
     * info is dereferenced only when roleDataListener is set; in that case a null info throws.
     */
    public void submitRoleData(Activity context, PoolRoleInfo info) {
        if (roleDataListener != null)
            roleDataListener.onRoleDataSuccess(info.getCustom());
    }

    /**
     * This overload does nothing by default; only the two-argument form below notifies
     * switchAccountListener.
     */
    public void switchAccount(Activity context) {

    }

    public void switchAccount(Activity context, String parameters) {
        if (switchAccountListener != null)
            switchAccountListener.onSwitchAccount(parameters);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> properties) {
    }

    public void trackEventToNebula(Context context, String eventName, Map<String, Object> properties) {
    }

    /**
     * Returns the shared static sdkVerifyRealName, which is "" unless a subclass has assigned it.
     */
    public String verifyRealName(Activity activity) {
        return sdkVerifyRealName;
    }
}
