/*
 * Callback the SDK invokes when submitted role data succeeds, passing custom text.
 */
package com.sybevio.app.sdk.framework;

public interface PoolRoleListener {
    void onRoleDataSuccess(String custom);
}
