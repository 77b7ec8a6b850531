/*
 * Bundles one request's requester, URL, method, parameters and handler into final fields set in
 * the constructor, so a task can read them without further setup.
 */
package com.hn669.sdk.inner.core;

import com.hn669.sdk.inner.WanSDKConfiguration;
import com.hn669.sdk.inner.handler.ResponseHanderInterface;
import com.hn669.sdk.inner.params.PostRequestParams;
import com.hn669.sdk.inner.requester.BaseHttpRequester;
import com.hn669.sdk.inner.requester.HttpRequester;

/**
 * What one HttpEngineTask needs: the requester, the target and the handler.
 */
final class HttpEngineInfo {

    final HttpRequester requester;
    final ResponseHanderInterface handler;
    final String url;
    final HttpRequester.Method httpMethod;
    final PostRequestParams requestParams;

    HttpEngineInfo(WanSDKConfiguration configuration, String url, HttpRequester.Method httpMethod, PostRequestParams requestParams, ResponseHanderInterface handler) {
        // Builds a fresh BaseHttpRequester per request from the configuration's application
        // context, not an activity; configuration must not be null.
        this.requester = new BaseHttpRequester(configuration.getApplicationContext());
        this.url = url;
        this.httpMethod = httpMethod;
        this.requestParams = requestParams;
        this.handler = handler;
    }
}
