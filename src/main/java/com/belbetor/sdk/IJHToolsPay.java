/*
 * BelbeTorSDK.pay hands each payment to this plugin after recording it.
 */
package com.belbetor.sdk;

/**
 * The pay plugin.
 */
public interface IJHToolsPay {

    void pay(BelbeTorPayParams params);

    boolean isSupportMethod(String methodName);
}
