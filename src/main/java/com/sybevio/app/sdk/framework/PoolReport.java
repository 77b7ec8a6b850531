/*
 * Builds event JSON objects with shared device fields and posts each one, fire-and-forget, to a
 * URL built from four config values. initOpenCount should run once per start before any reporting,
 * since openCount and oaid stay 0 and "" until then. An event sent before PoolSdkHelper has an
 * activity is only logged and dropped, not queued. Server replies and errors are only logged.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK events to the Pool server (config "eventurl" plus game, sdk and version), each a JSON
 * object with "event", the device, the open count and the time. Nothing is sent before
 * PoolSdkHelper has an activity.
 */
public class PoolReport {
    public static final String INIT = "init";
    public static final String OPEN_SDK = "openSDK";
    public static final String EXIT_SDK = "exitSDK";
    public static final String ENTERGAME = "enterGame";
    public static final String ROLE_UPGRADE = "roleUpgrade";

    /**
     * Public and static, so other code can overwrite it; initOpenCount sets it from PoolUtils.
     */
    public static String oaid = "";

    private static final String PREFS = "pool_report";
    /**
     * Held in memory for this process only; the persisted copy lives under open_count.
     */
    private static int openCount;

    /** Counts this start of the game. */
    public static void initOpenCount(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // For example, a stored 4 gives 5 for this start and writes 5 back; a first start gives 1.
        openCount = prefs.getInt("open_count", 0) + 1;
        prefs.edit().putInt("open_count", openCount).apply();
        oaid = PoolUtils.getOaid(activity);
    }

    /** Reports the device as active, once a day. */
    public static void activeHandler() {
        Context context = PoolSdkHelper.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Formatted in the device's default time zone, with Locale.US keeping the digits ASCII.
        // The day is stored before sending, so a failed send is not retried that day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("active_day", ""))) {
            prefs.edit().putString("active_day", today).apply();
            send(event("active"));
        }
    }

    public static void reportSDK(String type) {
        send(event(type));
    }

    public static void reportEventWithEventType(String eventType) {
        JSONObject event = event("event");
        // The event name is always "event"; the caller's type travels in eventType.
        put(event, "eventType", eventType);
        send(event);
    }

    public static void reportRoleDataEvent(String type, String roleId, String roleName, Integer level, String serverId, String serverName) {
        JSONObject event = event(type);
        put(event, "roleId", roleId);
        put(event, "roleName", roleName);
        put(event, "roleLevel", level);
        put(event, "serverId", serverId);
        put(event, "serverName", serverName);
        send(event);
    }

    public static void reportChat(String type, String senderId, String receiverId, String msg, int voc, String serverId, String serverName) {
        JSONObject event = event("chat");
        // The type is stored as chatType because "event" already holds "chat".
        put(event, "chatType", type);
        put(event, "senderId", senderId);
        put(event, "receiverId", receiverId);
        put(event, "msg", msg);
        put(event, "voc", voc);
        put(event, "serverId", serverId);
        put(event, "serverName", serverName);
        send(event);
    }

    private static JSONObject event(String name) {
        JSONObject event = new JSONObject();
        put(event, "event", name);
        // Milliseconds since the epoch, taken when the event is built rather than when it is sent.
        put(event, "time", System.currentTimeMillis());
        put(event, "openCount", openCount);
        put(event, "oaid", oaid);
        if (PoolSdkHelper.getContext() != null) {
            put(event, "deviceId", PoolUtils.getDeviceID(PoolSdkHelper.getContext()));
        }
        return event;
    }

    /**
     * In org.json, a null value removes the key, so null role or chat fields are simply absent
     * from the sent event.
     */
    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            PoolSdkLog.logException(e);
        }
    }

    private static void send(final JSONObject event) {
        if (PoolSdkHelper.getContext() == null) {
            PoolSdkLog.logInfo("report before init:" + event);
            return;
        }
        // The URL is eventurl followed by gamesimplename, sdksimplename and sdkversioncode, joined
        // with slashes.
        String url = String.format("%s/%s/%s/%s", PoolSdkConfig.getConfigByKey("eventurl"),
                PoolSdkConfig.getConfigByKey("gamesimplename"), PoolSdkConfig.getConfigByKey("sdksimplename"),
                PoolSdkConfig.getConfigByKey("sdkversioncode"));
        OkHttpClientManager.getInstance().post(url, event.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                PoolSdkLog.logError("report " + event.optString("event") + " failed:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                PoolSdkLog.logInfo("report " + event.optString("event") + ":" + response);
            }
        });
    }
}
