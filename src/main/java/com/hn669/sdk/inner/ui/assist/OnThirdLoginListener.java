/*
 * Single callback carrying the integer result and the token string.
 */
package com.hn669.sdk.inner.ui.assist;

/**
 * The box app's login result: rst 1 with its token, 0 when cancelled.
 */
public interface OnThirdLoginListener {

    void doLoginFinish(int rst, String token);
}
