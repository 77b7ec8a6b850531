/*
 * Wraps one shared OkHttp client for asynchronous GET and JSON POST calls. Each call ends in
 * exactly one callback: onResponse with the body text, or onError. That callback is always posted
 * to the main looper, so callers can touch views. Errors cover a request the builder rejects, a
 * network failure, an unreadable body and any non-2xx status.
 */
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The Pool SDK's HTTP client: asynchronous calls on OkHttp, each result handed to the callback on
 * the main thread. A reply other than 2xx counts as an error.
 */
public class OkHttpClientManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClientManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    /**
     * Allows 10 s to connect and 15 s per read; every call shares these timeouts.
     */
    private OkHttpClientManager() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /** Posts the JSON text as the request body. */
    public void post(String url, String json, ResultCallback<String> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        } catch (IllegalArgumentException e) {
            deliverError(null, e, callback);
            return;
        }
        enqueue(request, callback);
    }

    public void get(String url, ResultCallback<String> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            deliverError(null, e, callback);
            return;
        }
        enqueue(request, callback);
    }

    private void enqueue(Request request, final ResultCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read before the status check so that a failed reply's text goes
                    // into the error, for example "HTTP 500: " followed by the body.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        deliverError(response.request(), new IOException("HTTP " + response.code() + ": " + body), callback);
                        return;
                    }
                    // OkHttp runs this method on its own thread, so the body is handed over to the
                    // main thread, where callback.onResponse runs.
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Posts rather than calling directly, so onError also runs on the main thread, even for the
     * synchronous builder failure in get and post.
     */
    private void deliverError(final Request request, final Exception e, final ResultCallback<String> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
