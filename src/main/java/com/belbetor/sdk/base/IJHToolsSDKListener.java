/*
 * Callbacks a game registers with BelbeTorSDK.setSDKListener. Each event is sent to every
 * registered listener in the order they were added.
 */
package com.belbetor.sdk.base;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

/**
 * What BelbeTorSDK reports: result codes, the channel login and its verified token, switch account
 * and logout.
 */
public interface IJHToolsSDKListener {

    void onResult(int resultCode, String msg);

    void onAuthResult(BelbeTorToken token);

    void onLoginResult(String msg);

    /**
     * Comes after verification and carries nothing, so the new login is read from BelbeTorSDK.
     * onSwitchAccount(String) carries the raw channel result and comes earlier.
     */
    void onSwitchAccount();

    void onSwitchAccount(String account);

    void onLogout();

    void onPreventAddictionResult(BelbeTorVerify belbeTorVerify);

    void onProductQueryResult(List<BelbeTorProductQueryResult> result);
}
