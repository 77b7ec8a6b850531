/*
 * STAND-IN for the Quick SDK (com.quicksdk), a sign-in and billing aggregator that cannot be had
 * here. A thin adapter onto the project's own account SDK, WanSDK (com.hn669.sdk.inner), with only
 * the members that com.belbetor.sdk.QuickProxy* call.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
