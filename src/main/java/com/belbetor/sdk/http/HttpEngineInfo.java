/*
 * Bundles one request's url, method, POST params and handler so that a single object can be passed
 * to the task that runs it. Every field is final and fixed at construction.
 */
package com.belbetor.sdk.http;

import com.belbetor.sdk.http.handler.ResponseHanderInterface;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.http.requester.BaseHttpRequester;
import com.belbetor.sdk.http.requester.HttpRequester;

/**
 * What one HttpEngineTask needs: the requester, the target and the handler.
 */
final class HttpEngineInfo {

    final HttpRequester requester;
    final ResponseHanderInterface handler;
    final String url;
    final HttpRequester.Method httpMethod;
    final PostRequestParams requestParams;

    HttpEngineInfo(String url, HttpRequester.Method httpMethod, PostRequestParams requestParams, ResponseHanderInterface handler) {
        // Each info gets a new BaseHttpRequester, so no requester is shared between requests.
        this.requester = new BaseHttpRequester();
        this.url = url;
        this.httpMethod = httpMethod;
        this.requestParams = requestParams;
        this.handler = handler;
    }
}
