/*
 * Polls the server until each named order is reported paid or the rounds run out. Callers
 * configure the shared instance with getInstance, set the ids with setConfirmIdsStr, then call
 * startOrderConfirmOp. All checks and callbacks run on the main looper. A round that fails on the
 * network still counts, and polling stops early when the activity is finishing.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms with the Pool server (config "paycheckurl" plus game, sdk and version) that the
 * orders the game names were paid. The first check runs after firstDelayMillis, further rounds
 * every intervalMillis; each paid order goes to onPaySuccess with its query id, each order still
 * unpaid after the last round to onPayFailed.
 */
public class PoolPayOrderConfirmHandler {
    private static PoolPayOrderConfirmHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private int intervalMillis;
    private int firstDelayMillis;
    private final List<String> pendingIds = new ArrayList<>();

    /**
     * Each call overwrites the activity and both delays on the one instance, which also changes
     * the timing of rounds already scheduled.
     */
    public static synchronized PoolPayOrderConfirmHandler getInstance(Activity activity, int intervalMillis, int firstDelayMillis) {
        if (instance == null) {
            instance = new PoolPayOrderConfirmHandler();
        }
        instance.activity = activity;
        instance.intervalMillis = intervalMillis;
        instance.firstDelayMillis = firstDelayMillis;
        return instance;
    }

    /** A JSON array of query ids, e.g. ["P1","P2"], or one query id. */
    public void setConfirmIdsStr(String confirmIds) {
        // Replaces, rather than adds to, any ids set before. Text that is not a JSON array, such
        // as "P1", becomes a single id.
        pendingIds.clear();
        try {
            JSONArray array = new JSONArray(confirmIds);
            for (int i = 0; i < array.length(); i++) {
                pendingIds.add(array.getString(i));
            }
        } catch (JSONException e) {
            pendingIds.add(confirmIds);
        }
    }

    public void startOrderConfirmOp(final PoolPayListener listener, final int rounds) {
        // A snapshot, so calling setConfirmIdsStr during polling does not change this run. The
        // copy then shrinks as orders are confirmed.
        final List<String> ids = new ArrayList<>(pendingIds);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check(ids, listener, rounds);
            }
        }, firstDelayMillis);
    }

    private void check(final List<String> ids, final PoolPayListener listener, final int roundsLeft) {
        JSONObject body = new JSONObject();
        try {
            body.put("queryIds", new JSONArray(ids));
        } catch (JSONException e) {
            PoolSdkLog.logException(e);
        }
        String url = String.format("%s/%s/%s/%s", PoolSdkConfig.getConfigByKey("paycheckurl"),
                PoolSdkConfig.getConfigByKey("gamesimplename"), PoolSdkConfig.getConfigByKey("sdksimplename"),
                PoolSdkConfig.getConfigByKey("sdkversioncode"));
        OkHttpClientManager.getInstance().post(url, body.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                PoolSdkLog.logError("pay check error:" + e.getMessage());
                next(ids, listener, roundsLeft);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray orders = new JSONObject(response).getJSONArray("orders");
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject order = orders.getJSONObject(i);
                        String queryId = order.getString("queryId");
                        // remove() returns false for an id that was already confirmed or never
                        // asked for, so each order gets at most one onPaySuccess.
                        if (order.optBoolean("paid") && ids.remove(queryId) && listener != null) {
                            listener.onPaySuccess(queryId);
                        }
                    }
                } catch (JSONException e) {
                    PoolSdkLog.logException(e);
                }
                // Runs even after a malformed reply, so that round simply counts as unanswered.
                next(ids, listener, roundsLeft);
            }
        });
    }

    private void next(final List<String> ids, final PoolPayListener listener, final int roundsLeft) {
        if (ids.isEmpty()) {
            return;
        }
        // Example with rounds 3: checks run at firstDelayMillis, then twice more, intervalMillis
        // apart. After the third check, with roundsLeft 1, any ids still left fail. Rounds of 0 or
        // 1 give a single check.
        if (roundsLeft > 1 && activity != null && !activity.isFinishing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    check(ids, listener, roundsLeft - 1);
                }
            }, intervalMillis);
        } else if (listener != null) {
            for (String queryId : ids) {
                listener.onPayFailed(queryId, "unpaid");
            }
        }
    }
}
