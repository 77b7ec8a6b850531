/*
 * Three callbacks: start the countdown, cancel it, and deliver a verification code string to the
 * screen.
 */
package com.hn669.sdk.inner.ui.assist;

/**
 * The screen that shows the SMS code countdown, driven by PhoneVerifyActivity.
 */
public interface OnPhoneVerifyCodeListener {

    void onStartCountDownTimer();

    void onCancelCountDownTimer();

    void onCallbackVerifyCode(String verifyCode);
}
