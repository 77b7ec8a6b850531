/*
 * Outcome of order creation: either the server's order or a failure message.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
    void onCreateOrderSuccess(PoolPayOrderInfo info);

    void onCreateOrderFailed(String message);
}
