/*
 * Opens an HttpURLConnection for a URL, sets timeouts and headers, and then either writes the
 * signed POST envelope or sets GET. It follows up to five 3xx responses by reconnecting to the
 * Location header, and returns the response body stream only for HTTP 200. createConnection sends
 * the request body while building each connection, so every redirect hop resends the same params.
 * The caller owns the returned stream and must close it; non-200 results reach the caller as an
 * IOException.
 */
package com.belbetor.sdk.http.requester;

import android.net.Uri;
import android.text.TextUtils;

import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class BaseHttpRequester implements HttpRequester {

	/** TAG. */
	private static final String TAG = BaseHttpRequester.class.getSimpleName();

	/** The Constant ALLOWED_URI_CHARS. */
	protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

	/** Value 5000 milliseconds. */
	public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000; // milliseconds

	/** Value 20000 milliseconds. */
	public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000; // milliseconds

	/** The connect timeout. */
	protected final int connectTimeout;

	/** The read timeout. */
	protected final int readTimeout;

	private static final int MAX_REDIRECT_COUNT = 5;

	/**
	 * Instantiates a new base http requester.
	 */
	public BaseHttpRequester() {
		this(DEFAULT_HTTP_CONNECT_TIMEOUT, DEFAULT_HTTP_READ_TIMEOUT);
	}

	/**
	 * Instantiates a new base http requester.
	 *
	 * @param connectTimeout
	 *            http connection timeout
	 * @param readTimeout
	 *            http read timeout
	 */
	public BaseHttpRequester(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public InputStream getInputStream(String httpUrl, Method httpMethod, PostRequestParams params) throws IOException {
		return getStreamFromNetwork(httpUrl, httpMethod, params);
	}

	protected InputStream getStreamFromNetwork(String httpUrl, Method httpMethod, PostRequestParams params)
			throws IOException {
		HttpURLConnection conn = createConnection(httpUrl, httpMethod, params);

		int redirectCount = 0;
		// After five redirects the loop stops. The last 3xx response falls through to the checks
		// below and ends in an IOException instead of being followed further.
		while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
			conn = createConnection(conn.getHeaderField("Location"), httpMethod, params);
			redirectCount++;
		}

		InputStream inputStream;
		try {
			inputStream = conn.getInputStream();
		} catch (IOException e) {
			// Error responses make getInputStream throw. The error stream is passed to
			// IoUtils.readAndCloseStream before the original exception is rethrown.
			IoUtils.readAndCloseStream(conn.getErrorStream());
			throw e;
		}
		// Any status other than 200, such as 201 or 204, is treated as a failure; subclasses can
		// widen this by overriding shouldBeProcessed.
		if (!shouldBeProcessed(conn)) {
			IoUtils.closeSilently(inputStream);
			Log.d(TAG, "HTTP request failed with response code " + conn.getResponseCode());
			throw new IOException("HTTP request failed with response code " + conn.getResponseCode());
		}

		return inputStream;
	}

	protected HttpURLConnection createConnection(String httpUrl, Method httpMethod, PostRequestParams params)
			throws IOException {
		String encodedUrl = Uri.encode(httpUrl, ALLOWED_URI_CHARS);
		Log.d(TAG, "Http request url: " + encodedUrl);
		HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
		conn.setUseCaches(false);
		createRequestMethod(conn, httpMethod, params);
		return conn;
	}

	protected void createRequestMethod(HttpURLConnection conn, Method httpMethod, PostRequestParams params) {
		if (Method.POST == httpMethod) {
			post(conn, params);
		} else if (Method.GET == httpMethod) {
			get(conn);
		} else {
			// Any other method leaves the connection on its default request method, with no body
			// written.
			Log.w(TAG, "This HTTP method doesn't support");
		}
	}

	protected void post(HttpURLConnection conn, PostRequestParams params) {
		OutputStream out = null;
		try {
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod(Method.POST.name());
			// Failures while writing are logged here and not rethrown. The caller still goes on to
			// call getResponseCode on the same connection.
			String paramsStr = params.toParamsString();
			Log.d(TAG, "http post data: " + paramsStr);
			if (!TextUtils.isEmpty(paramsStr)) {
				out = conn.getOutputStream();
				out.write(paramsStr.getBytes("UTF-8"));
				out.flush();
			}
		} catch (ProtocolException e) {
			Log.e(TAG, "Invalid HTTP method: " + Method.POST.name());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "protocol doesn't support output");
		} finally {
			IoUtils.closeSilently(out);
		}
	}

	protected void get(HttpURLConnection conn) {
		try {
			conn.setDoInput(true);
			conn.setRequestMethod(Method.GET.name());
		} catch (ProtocolException e) {
			Log.e(TAG, "Invalid HTTP method: " + Method.GET.name());
		}
	}

	protected boolean shouldBeProcessed(HttpURLConnection conn) throws IOException {
		return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
	}
}
