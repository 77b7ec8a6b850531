/*
 * Callback with no arguments, run once a logout has succeeded.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLogoutListener {
    void onLogoutSuccess();
}
