/*
 * Single callback taking the phone number and the VerifyType the code is for.
 */
package com.hn669.sdk.inner.ui.assist;

import com.hn669.sdk.inner.params.bean.VerifyType;

/**
 * The host that sends an SMS code request for a fragment.
 */
public interface OnRequestVerifyCodeListener {

    void doRequestPhoneVerifyCode(String phoneNumber, VerifyType verifyType);
}
