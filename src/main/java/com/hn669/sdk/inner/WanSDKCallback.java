/*
 * Delivers each SDK outcome as a code, message and data string, or as an exception when the
 * operation fails with one.
 */
package com.hn669.sdk.inner;

/**
 * The host's result listener for init, login, pay, role upload and the anti-addiction query.
 * Codes: 1 success, 2 failure or cancel, 3 pay failed, 4 not logged in, 5 unknown pay result or
 * switch account, 1000 not logged in (anti-addiction query), or a server state code.
 */
public interface WanSDKCallback {

    void onWanSDKResponse(int code, String msg, String data);

    void onWanSDKException(Exception e);
}
