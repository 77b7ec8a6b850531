/*
 * Receives the exit dialog's choice as a code together with a message.
 */
package com.sybevio.app.sdk.framework;

/**
 * Result of the channel's exit dialog: 1 the player exits, -1 the player stays.
 */
public interface PoolExitDialogListener {
    void onDialogResult(int code, String msg);
}
