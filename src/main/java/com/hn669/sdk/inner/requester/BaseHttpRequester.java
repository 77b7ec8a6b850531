/*
 * Opens HTTP connections for GET or POST, follows redirects by hand and returns the response body
 * as a stream. getInputStream first checks connectivity. getStreamFromNetwork then builds each
 * connection through createConnection, which applies timeouts and headers and then calls
 * createRequestMethod to set the verb and, for POST, write the body. The stream is returned only
 * for status 200; any other status closes it and throws. Subclasses can override createConnection,
 * createRequestMethod or shouldBeProcessed to change one step without touching the others.
 */
package com.hn669.sdk.inner.requester;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hn669.sdk.inner.params.PostRequestParams;
import com.hn669.sdk.inner.utils.NetworkUtils;
import com.hn669.sdk.inner.utils.WL;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 网络请求基础类
 *
 */
public class BaseHttpRequester implements HttpRequester {

    /**
     * Used by the single-argument constructor and passed unchanged to setConnectTimeout; the read
     * timeout below goes to setReadTimeout.
     */
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000; // milliseconds
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000; // milliseconds
    private static final String TAG = BaseHttpRequester.class.getSimpleName();

    /** {@value} */
    protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    /** {@value} */
    private static final int MAX_REDIRECT_COUNT = 5;

    protected final Context context;
    protected final int connectTimeout;
    protected final int readTimeout;

    public BaseHttpRequester(Context context) {
        this(context, DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT);
    }

    public BaseHttpRequester(Context context, int connectTimeout, int readTimeout) {
        // Holding the application context rather than the caller's context means a long-lived
        // requester does not keep an Activity reachable.
        this.context = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public InputStream getInputStream(String url, Method method, PostRequestParams params) throws NetworkErrorException,
            IOException {
        // Fails before any socket is opened when the connectivity check returns false, so callers
        // can tell a missing network apart from an HTTP failure.
        if (!NetworkUtils.isConnectedByState(context)) {
            throw new NetworkErrorException("The device doesn't currently have access to the network.");
        }
        return getStreamFromNetwork(url, method, params);
    }

    protected InputStream getStreamFromNetwork(String url, HttpRequester.Method method, PostRequestParams params)
            throws IOException {
        HttpURLConnection conn = createConnection(url, method, params);

        int redirectCount = 0;
        // Any 3xx status opens a fresh connection to the Location header with the same method and
        // params, so a POST body is sent again on each hop. The loop allows at most 5 redirects.
        // If the response is still 3xx after that, shouldBeProcessed rejects it because it is not
        // 200.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
            conn = createConnection(conn.getHeaderField("Location"), method, params);
            redirectCount++;
        }

        InputStream stream;
        try {
            stream = conn.getInputStream();
        } catch (IOException e) {
            // For error statuses HttpURLConnection throws from getInputStream. The error body is
            // drained and closed before the exception is rethrown, so that stream is not left
            // open.
            IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }
        // Catches statuses that did not throw but are not accepted, such as 201 or 204; the body
        // stream is closed before the exception is thrown.
        if (!shouldBeProcessed(conn)) {
            IoUtils.closeSilently(stream);
            throw new IOException("WanSDK request failed with response code " + conn.getResponseCode());
        }
        return stream;
    }

    protected HttpURLConnection createConnection(String url, HttpRequester.Method method, PostRequestParams params) throws IOException {
        String encodedUrl = Uri.encode(url, ALLOWED_URI_CHARS);
        WL.d(TAG, "Http request url: " + encodedUrl);

        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // Every request sets this content type, GET included.
        conn.setRequestProperty("content-type", "application/json");
        conn.setUseCaches(false);

        // Runs last because POST opens the output stream, and request properties can no longer be
        // set once the connection is connected.
        createRequestMethod(conn, method, params);

        return conn;
    }

    protected void createRequestMethod(HttpURLConnection conn, HttpRequester.Method method, PostRequestParams params) {
        // Any other method value only logs a warning, so the connection keeps HttpURLConnection's
        // default verb.
        if (HttpRequester.Method.POST == method) {
            post(conn, params);
        } else if (HttpRequester.Method.GET == method) {
            get(conn);
        } else {
            WL.w(TAG, "This HTTP method doesn't support");
        }
    }

    /**
     * params must not be null because toParamsString is called on it directly. Failures while
     * setting the verb or writing the body are logged and swallowed, and the caller still goes on
     * to read the response.
     */
    protected void post(HttpURLConnection conn, PostRequestParams params) {
        OutputStream out = null;
        try {
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod(HttpRequester.Method.POST.name());

            String data = params.toParamsString();
            WL.d(TAG, "http post data: " + data);
            // An empty parameter string sends no body; the connection is still marked POST with
            // output enabled.
            if (!TextUtils.isEmpty(data)) {
                out = conn.getOutputStream();
                out.write(data.getBytes("UTF-8"));
                out.flush();                
            }

        } catch (ProtocolException e) {
            WL.e(TAG, "Invalid HTTP method: " + HttpRequester.Method.POST.name());
        } catch (UnsupportedEncodingException e) {
            WL.e(TAG, "Unsupported Encoding Exception");
        } catch (IOException e) {
            WL.e(TAG, "protocol doesn't support output: " + e.getLocalizedMessage());
        } finally {
            // The output is closed here, once the body is written, and the response is read later
            // by getStreamFromNetwork.
            IoUtils.closeSilently(out);
        }
    }

    /**
     * Sets only the verb, so any query parameters must already be part of the URL passed in.
     */
    protected void get(HttpURLConnection conn) {
        try {
            conn.setDoInput(true);
            conn.setRequestMethod(HttpRequester.Method.GET.name());                    
        } catch (ProtocolException e) {
            WL.e(TAG, "Invalid HTTP method: " + Method.GET.name());
        }
    }

    protected boolean shouldBeProcessed(HttpURLConnection conn) throws IOException {
        // Only 200 counts as success; override this to accept other statuses.
        return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
    }

}
