/*
 * Runs the SDK's HTTP requests one at a time on a single background thread. It is a lazily created
 * singleton that gives each request an integer id for later cancellation. The public request
 * methods stamp the device's Android id into their params or URL. They then build a POST or GET
 * HttpEngineTask, register it in the tasks map and queue it on the executor. Each task removes
 * itself from the map through cancelTask when it finishes. shutdown() drops the executor, and
 * after that every submit returns -1 without running anything.
 */
package com.belbetor.sdk.http;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.http.params.AlipayPwdRedRequestParams;
import com.belbetor.sdk.http.params.DeviceInfoRequestParams;
import com.belbetor.sdk.http.params.DevicePushTokenRequestParams;
import com.belbetor.sdk.http.params.JhInitRequestParams;
import com.belbetor.sdk.http.params.LoginRequestParams;
import com.belbetor.sdk.http.params.OrderInfoRequestParams;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.http.params.RoleInfoRequestParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.BelbeTorGUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpEngine {

    private static final String TAG = "HttpEngine";

    private static HttpEngine instance;

    private HttpEngine() {  }

    public static HttpEngine getInstance() {
        // Created on first use; every later call returns the same engine, its executor and its
        // task map.
        if (instance == null) instance = new HttpEngine();
        return instance;
    }

    /**
     * A single-thread executor runs tasks one after another in the order they were submitted, so a
     * slow request delays every request queued behind it.
     */
    ExecutorService httpThreadPool =Executors.newSingleThreadExecutor();

    /**
     * Maps task id to task so that cancelTask can find it. Each task removes its own entry when it
     * finishes, on the engine's thread, so the map is a concurrent one.
     */
    ConcurrentHashMap<Integer, HttpEngineTask> tasks = new ConcurrentHashMap<Integer, HttpEngineTask>();


    public void shutdown() {
        if (httpThreadPool != null && !httpThreadPool.isShutdown()) {
            // The field is nulled after shutdown, so this engine instance cannot accept tasks
            // again; isShutdown() then reports true.
            httpThreadPool.shutdown();
            httpThreadPool = null;
            Log.d(TAG, "Destroy HttpEngine thread pool");
        }
    }

    public boolean isShutdown() {
        if (httpThreadPool == null) return true;
        return httpThreadPool.isShutdown();
    }


    /**
     * Returns the task's id, or -1 when the executor is gone or shut down, in which case the task
     * is neither registered nor run. Task ids are never negative, so -1 cannot be mistaken for
     * one.
     */
    protected int submitTask(final HttpEngineTask task) {
        int taskId = -1;
        if (httpThreadPool != null && !httpThreadPool.isShutdown()) {

            taskId = task.getCurrentTaskId();
            // Registered before execute because the task calls cancelTask on itself at the end,
            // possibly at once on the pool thread. Registering afterwards could leave a finished
            // task stuck in the map.
            tasks.put(taskId, task);

            httpThreadPool.execute(task);
            Log.d(TAG, "Submit new task, id: " + taskId);
        }

        return taskId;
    }

    /**
     * Serves both outside cancellation and each task's own cleanup when it finishes. An unknown or
     * already removed id does nothing beyond the log line.
     */
    public void cancelTask(int taskId) {
        Log.d(TAG, "Cancel old task, id: " + taskId);
        HttpEngineTask task = tasks.remove(taskId);
        if (task != null) {
            // Only sets the task's flag; a running task notices it between reads and reports
            // onCancel instead of a result.
            task.cancel();
        }
    }

    protected int get(String url, AsyncResponseHandler handler) {

        // A null handler gives the task a null callback interface, so the request still runs but
        // no one is notified.
        return submitTask(HttpEngineTask.createHttpGetEngineTask (
                url,
                handler == null ? null : handler.getResponseHanderInterface()
        ));
    }

    protected int post(String url, PostRequestParams requestParams, AsyncResponseHandler handler) {

        return submitTask(HttpEngineTask.createHttpPostEngineTask(
                url,
                requestParams,
                handler == null ? null : handler.getResponseHanderInterface()
        ));
    }

    public int login(String url, LoginRequestParams params, AsyncResponseHandler handler) {
        // Each POST helper writes the device's Android id into its params before they are turned
        // into POST params.
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    public int alipayPwdRed(String url, AlipayPwdRedRequestParams params, AsyncResponseHandler handler) {
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    public int jhInit(String url, JhInitRequestParams params, AsyncResponseHandler handler) {
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    public int submitDeviceInfo(String url, DeviceInfoRequestParams params, AsyncResponseHandler handler) {
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    public int submitUserRoleInfo(String url, RoleInfoRequestParams params, AsyncResponseHandler handler) {
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    public int submitDevicePushToken(String url, DevicePushTokenRequestParams params, AsyncResponseHandler handler) {
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    public int getOrderId(String url, OrderInfoRequestParams params, AsyncResponseHandler handler) {
        params.setAndroid_id(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return post(url, PostRequestParams.createRequestParams(params), handler);
    }

    /**
     * Builds a path-style GET URL. Example: base "B", app 7, channel 3, order 42 gives
     * "B/check_order_pay/appID/7/channelID/3/channelOrderID/42/android_id/" followed by the
     * device's Android id.
     */
    public int queryOrderStatus(String baseUrl, String appId, String channelId, String channelOrderId, AsyncResponseHandler handler) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("/check_order_pay")
                  .append("/appID/").append(appId)
                  .append("/channelID/").append(channelId)
                  .append("/channelOrderID/").append(channelOrderId)
                  .append("/android_id/").append(BelbeTorGUtils.getAndroidId(BelbeTorSDK.getInstance().getContext()));
        return get(urlBuilder.toString(), handler);
    }


}
