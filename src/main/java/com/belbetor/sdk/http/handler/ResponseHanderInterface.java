/*
 * Implemented by whatever reacts to a request; the id passed in each call ties together the
 * callbacks of one task.
 */
package com.belbetor.sdk.http.handler;

/**
 * What a running request task reports, each call carrying the task id.
 */
public interface ResponseHanderInterface {

    void onSendRequest(int requestID);

    void onResponseSuccess(int requestID, String response);

    void onCancel(int requestID);

    void onException(int requestID, Exception e);
}
