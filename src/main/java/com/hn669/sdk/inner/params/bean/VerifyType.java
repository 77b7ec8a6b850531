/*
 * SMS code purposes by ordinal: PHONE_VERIFY is 0, USERNAME_VERIFY 1, LOGIN_VERIFY 2.
 */
package com.hn669.sdk.inner.params.bean;

/**
 * What an SMS verification code is requested for. The ordinal is the type number sent to the
 * server, so the order of the constants must not change.
 */
public enum VerifyType {
    PHONE_VERIFY,//绑定手机/实名
    USERNAME_VERIFY,//按账号修改密码
    LOGIN_VERIFY,//手机号登录
}
