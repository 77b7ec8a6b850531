/*
 * Subclasses supply the channel's login, role-data submit, exit and method-support check.
 */
package com.belbetor.sdk;

/**
 * The user plugin. The base logout drops the BelbeTor login, so the next login verifies again.
 */
public abstract class BelbeTorUserAdapter {

    public abstract void login();

    public void logout(boolean notifyHost) {
        // notifyHost is not read here; an override should call super so the token is still
        // cleared.
        BelbeTorSDK.getInstance().setBelbeTorToken(null);
    }

    public abstract void submitExtraData(BelbeTorUserExtraData extraData);

    public abstract void exit();

    public abstract boolean isSupportMethod(String methodName);
}
