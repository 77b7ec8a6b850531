/*
 * Holds shared constants; the private constructor keeps the class from being instantiated.
 */
package com.hn669.sdk.inner.assist;

/**
 * Constants shared by the observers and the screens.
 */
public final class Constant {

    private Constant() {
    }

    /**
     * Which observer a result goes to.
     */
    public enum CallType {
        CALL_LOGIN, CALL_PAY
    }
}
