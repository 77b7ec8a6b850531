/*
 * Outcome of a login check: either the filled login info or a message.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo poolLoginInfo);

    void onLoginFailed(String errorMsg);
}
