/*
 * One entry point for every SDK outcome the game must hear about: a numeric code plus text.
 */
package com.sybevio.app.sdk.framework;

/**
 * General SDK callback to the game: init (11 / -11), domain address (1111 / 1211), function
 * states (4021), image save (1550 / 1650) and the like, each with a text.
 */
public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
