/*
 * Builds request parameter objects for role info, init and device info, fills them from the SDK
 * context, the "wansdksy" shared preferences, device utilities and the given activity, and passes
 * them to HttpEngine, returning the int that HttpEngine returns. Both submit methods attach a
 * SimpleAsyncCallback that parses the JSON reply's "state" object and logs any code other than 1
 * as a failure. On success, the device submit searches the whole reply for a sdkUID and stores it
 * under the "sdkUID" preference key. Later user or device submits read that key back, so a role
 * submit sends an empty sdkUID until the key holds a value.
 */
package com.belbetor.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorSDKTools;
import com.belbetor.sdk.http.HttpEngine;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.http.params.DeviceInfoRequestParams;
import com.belbetor.sdk.http.params.JhInitRequestParams;
import com.belbetor.sdk.http.params.RoleInfoRequestParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.AndroidEmulatorChecker;
import com.belbetor.sdk.utils.DeviceUtil;
import com.belbetor.sdk.utils.BelbeTorGUtils;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BelbeTorManager {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static BelbeTorManager INSTANCE;

    private BelbeTorManager() {

    }

    public static BelbeTorManager getInstance() {
        if(INSTANCE == null)
            INSTANCE = new BelbeTorManager();
        return INSTANCE;
    }

    /**
     * Copies the role fields from log into RoleInfoRequestParams, turning app ID, channel ID and
     * op type into strings by concatenating them with "". It then adds the same device identifiers
     * that submitDeviceInfo sends, and passes url through to HttpEngine unchanged.
     */
    public int submitUserInfo(Activity activity, String url, String state, BelbeTorUserLog log) {

        Log.d("BelbeTorSDK", "begin submit user info to jhtoolsserver:" + log.getOpType());

        RoleInfoRequestParams params = new RoleInfoRequestParams();

        params.setUserID(log.getUserID());
        params.setAppID(log.getAppID() + "");
        params.setChannelID(log.getChannelID() + "");
        params.setServerID(log.getServerID());
        params.setServerName(log.getServerName());
        params.setRoleID(log.getRoleID());
        params.setRoleName(log.getRoleName());
        params.setRoleLevel(log.getRoleLevel());
        params.setDeviceID(log.getDeviceID());
        params.setOpType(log.getOpType() + "");

        // This is the same preference file that submitDeviceInfo writes sdkUID into. Keys that are
        // missing fall back to an empty string rather than null.
        SharedPreferences mPreferences = BelbeTorSDK.getInstance().getContext().getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        params.setOaid(mPreferences.getString("oaid", ""));
        params.setQuickid(mPreferences.getString("quick_id", ""));
        params.setMacAddress(DeviceUtil.getMacAddress(BelbeTorSDK.getInstance().getContext()));
        String imei = DeviceUtil.getIMEI(BelbeTorSDK.getInstance().getContext());
        // TextUtils.isEmpty treats null as empty, so a missing IMEI is sent as an empty string.
        params.setImei(TextUtils.isEmpty(imei) ? "" : imei);
        // The boolean is sent as the text "true" or "false".
        params.setIsEmulator(String.valueOf(AndroidEmulatorChecker.isAndroidEmulator()));

        params.setSdkUID(mPreferences.getString("sdkUID", ""));
        params.setSdkIDFA(BelbeTorGUtils.getAndroidId(activity));
        params.setSdkPackageID(activity.getPackageName());

        // The callback only logs the outcome; nothing in this class changes state from a role
        // submit reply.
        return HttpEngine.getInstance().submitUserRoleInfo(url, params, new SimpleAsyncCallback() {
            @Override
            public void onAsyncResponseSuccess(int requestID, String response) {
                super.onAsyncResponseSuccess(requestID, response);

                if (!BelbeTorSDKTools.isNullOrEmpty(response)) {

                    try {
                        JSONObject jsoResponse = new JSONObject(response);
                        JSONObject jsStates = jsoResponse.getJSONObject("state");
                        int code = jsStates.getInt("code");
                        // Any code other than 1 counts as a failure and its msg is logged. A reply
                        // that lacks state, code or msg throws JSONException, which is caught and
                        // printed rather than passed on.
                        if (code != 1) {
                            String message = jsStates.getString("msg");

                            Log.d("BelbeTorSDK", "submit user info failed. the state is code: " + code + " msg: " + message);
                        } else {
                            Log.d("BelbeTorSDK", "submit user info success");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAsyncException(int requestID, Exception exception) {
                super.onAsyncException(requestID, exception);
                // If the exception has no message, the log line ends in "null".
                Log.d("BelbeTorSDK", "submit user info failed.\n" + exception.getMessage());
            }

        });
    }

    /**
     * Sends only the SDK's app ID and current channel as strings. The caller's handler receives
     * the raw response directly, with no parsing here.
     */
    public int jhInit(String url, AsyncResponseHandler responseHandler) {

        JhInitRequestParams params = new JhInitRequestParams();

        params.setAppID(BelbeTorSDK.getInstance().getAppID()+"");
        params.setChannelID(BelbeTorSDK.getInstance().getCurrChannel()+"");

        return HttpEngine.getInstance().jhInit(url, params, responseHandler);
    }

    /**
     * Sends the identifier set used by submitUserInfo plus OS, memory, brand, model, OS release
     * and screen DPI. Here the device ID comes from BelbeTorGUtils.getDeviceID instead of a user
     * log.
     */
    public int submitDeviceInfo(Activity activity, String url, String state) {

        Log.d("BelbeTorSDK", "begin submit device info to jhtoolsserver");

        DeviceInfoRequestParams params = new DeviceInfoRequestParams();

        params.setAppID(BelbeTorSDK.getInstance().getAppID() + "");
        params.setChannelID(BelbeTorSDK.getInstance().getCurrChannel() + "");
        params.setDeviceID(BelbeTorGUtils.getDeviceID(activity));

        SharedPreferences mPreferences = BelbeTorSDK.getInstance().getContext().getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        params.setOaid(mPreferences.getString("oaid", ""));
        params.setQuickid(mPreferences.getString("quick_id", ""));
        params.setMacAddress(DeviceUtil.getMacAddress(BelbeTorSDK.getInstance().getContext()));
        String imei = DeviceUtil.getIMEI(BelbeTorSDK.getInstance().getContext());
        params.setImei(TextUtils.isEmpty(imei) ? "" : imei);
        params.setIsEmulator(String.valueOf(AndroidEmulatorChecker.isAndroidEmulator()));

        params.setSdkUID(mPreferences.getString("sdkUID", ""));
        params.setSdkIDFA(BelbeTorGUtils.getAndroidId(activity));
        params.setSdkPackageID(activity.getPackageName());

        params.setDeviceOS("1");
        params.setTotalMemory(DeviceUtil.getTotalMemory(activity));
        params.setAvailMemory(DeviceUtil.getAvailMemory(activity));
        params.setBrand(Build.BRAND);
        params.setModel(Build.MODEL);
        params.setSystemVersion(Build.VERSION.RELEASE);
        params.setDeviceDpi(BelbeTorGUtils.getScreenDpi(activity));

        return HttpEngine.getInstance().submitDeviceInfo(url, params, new SimpleAsyncCallback() {
            @Override
            public void onAsyncResponseSuccess(int requestID, String response) {
                super.onAsyncResponseSuccess(requestID, response);

                if (!BelbeTorSDKTools.isNullOrEmpty(response)) {

                    try {
                        JSONObject jsoResponse = new JSONObject(response);
                        JSONObject jsStates = jsoResponse.getJSONObject("state");
                        int code = jsStates.getInt("code");
                        if (code != 1) {
                            String message = jsStates.getString("msg");

                            Log.d("BelbeTorSDK", "submit device info failed. the state is code: " + code + " msg: " + message);
                        } else {
                            Log.d("BelbeTorSDK", "submit device info success");
                            // The reply is searched only when code is 1. If no sdkUID is found,
                            // the cached value is left as it was and a warning is logged.
                            String sdkUID = findSdkUID(jsoResponse);
                            if (!TextUtils.isEmpty(sdkUID)) {
                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background. mPreferences is the effectively final
                                // local that the anonymous callback captures.
                                mPreferences.edit().putString("sdkUID", sdkUID).apply();
                                Log.d("BelbeTorSDK", "cached sdkUID from addDevice response = " + sdkUID);
                            } else {
                                Log.w("BelbeTorSDK", "addDevice succeeded but response did not contain sdkUID");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAsyncException(int requestID, Exception exception) {
                super.onAsyncException(requestID, exception);
                Log.d("BelbeTorSDK", "submit device info failed.\n" + exception.getMessage());
            }

        });
    }

    // Recursively searches the JSON tree for a key named sdkUID, ignoring case and underscores.
    private static String findSdkUID(Object responseNode) throws JSONException {
        // Objects are scanned key by key in the order keys() yields them, and arrays index by
        // index. The first non-empty match found depth-first is returned, so a deeper match under
        // an earlier key beats a shallower match under a later key.
        if (responseNode instanceof JSONObject) {
            JSONObject object = (JSONObject) responseNode;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                // Removing underscores and lowercasing with Locale.ROOT makes sdkUID, sdk_uid and
                // SDKUID all match; for example, "Sdk_Uid" becomes "sdkuid". Locale.ROOT keeps the
                // lowercasing independent of the device locale.
                if ("sdkuid".equals(key.replace("_", "").toLowerCase(Locale.ROOT))) {
                    // JSON null is skipped. Other values go through String.valueOf, so a numeric
                    // 42 becomes "42". A match whose text is empty falls through to the nested
                    // search below.
                    if (value != null && value != JSONObject.NULL) {
                        String result = String.valueOf(value);
                        if (!TextUtils.isEmpty(result)) {
                            return result;
                        }
                    }
                }
                // Every value is descended into, matched or not, so a matching key whose value is
                // an object or array is also searched inside.
                String nested = findSdkUID(value);
                if (!TextUtils.isEmpty(nested)) {
                    return nested;
                }
            }
        } else if (responseNode instanceof JSONArray) {
            JSONArray array = (JSONArray) responseNode;
            for (int i = 0; i < array.length(); i++) {
                String nested = findSdkUID(array.opt(i));
                if (!TextUtils.isEmpty(nested)) {
                    return nested;
                }
            }
        }
        // Strings, numbers, null, and subtrees with no match all give an empty string, which the
        // callers treat as "not found".
        return "";
    }

    /**
     * A no-op base class for the two anonymous callbacks, so each overrides only the success and
     * exception events. Send and cancel events are ignored.
     */
    private static class SimpleAsyncCallback extends AsyncResponseHandler {
        @Override
        public void onAsyncSendRequest(int requestID) {
        }

        @Override
        public void onAsyncResponseSuccess(int requestID, String response) {
        }

        @Override
        public void onAsyncException(int requestID, Exception exception) {
        }

        @Override
        public void onAsyncCancel(int requestID) {
        }
    }
}
