/*
 * Loading-dialog texts kept as non-final statics, so a language switch reassigns them for all
 * later readers.
 */
package com.sybevio.app.sdk.framework;

/**
 * Texts of the loading dialogs; PoolUtils.AdaptMultipleLanguages switches them to English
 * outside China.
 */
public class PoolSDKCode {
    public static String POOLSDK_LOGIN_CHECK_LOADING_MSG = "登录校验中...";
    public static String POOLSDK_CREATE_ORDER_LOADING_MSG = "订单创建中...";
}
