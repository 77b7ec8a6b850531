/*
 * Abstracts one HTTP call: a URL, a method and the POST params go in, and the open response stream
 * comes out, with failures thrown as IOException.
 */
package com.belbetor.sdk.http.requester;

import com.belbetor.sdk.http.params.PostRequestParams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the response stream of one request.
 */
public interface HttpRequester {

    /**
     * The names are given to HttpURLConnection.setRequestMethod.
     */
    enum Method {
        GET, POST
    }

    InputStream getInputStream(String url, Method method, PostRequestParams params) throws IOException;
}
