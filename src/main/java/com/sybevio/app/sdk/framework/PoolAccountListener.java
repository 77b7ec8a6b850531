/*
 * Callback for an account switch; its parameters arrive as one string.
 */
package com.sybevio.app.sdk.framework;

public interface PoolAccountListener {
    void onSwitchAccount(String parameters);
}
