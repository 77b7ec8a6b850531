/*
 * One handler can serve many tasks, told apart by flag; network failures get their own method,
 * apart from other exceptions.
 */
package com.hn669.sdk.inner.handler;

/**
 * What a running request task reports, each call carrying the task id as flag.
 */
public interface ResponseHanderInterface {

    void onSendRequest(int flag);

    void onResponseSuccess(int flag, String result);

    void onCancel(int flag);

    void onException(int flag, Exception e);

    void onNetworkException(int flag, Exception e);
}
