/*
 * Success-only callback that delivers an extension call's result as text.
 */
package com.sybevio.app.sdk.framework;

public interface PoolExpansionListener {
    void onSuccess(String result);
}
