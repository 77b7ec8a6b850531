/*
 * Holds the callback type that reports the outcome of a host lookup.
 */
package com.sybevio.app.sdk.framework.host;

/**
 * Result of a host check: ret 1 with the working URL in msg, else the reason.
 */
public class HostCheck {

    public interface CallBack {
        void result(int ret, String msg);
    }
}
