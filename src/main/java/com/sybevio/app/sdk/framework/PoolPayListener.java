/*
 * Payment outcome per order. The confirm handler passes the query id as paramCustom.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
    void onPaySuccess(String paramCustom);

    void onPayFailed(String paramCustom, String errorMsg);
}
