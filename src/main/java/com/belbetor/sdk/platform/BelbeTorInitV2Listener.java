/*
 * Defines what BelbeTorPlatform reports to the game; its private listener maps the SDK's result
 * codes onto these calls. A failed login still passes a token, an empty one whose isSuccess is
 * false.
 */
package com.belbetor.sdk.platform;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

/**
 * The game's listener: init 1 success / 2 failure, login 4 with the verified token / 5 failure,
 * pay 10 success / 11 failure / 33 cancel.
 */
public interface BelbeTorInitV2Listener {

    void onInitResult(int code, String msg);

    void onLoginResult(int code, BelbeTorToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onPreventAddictionResult(BelbeTorVerify verify);

    void onProductQueryResult(List<BelbeTorProductQueryResult> result);

    void onSwitchAccount(BelbeTorToken token);
}
