/*
 * One callback, fired by BelbeTorPlatform.exitGame when the user plugin offers no exit.
 */
package com.belbetor.sdk.platform;

/**
 * Called when the channel has no exit of its own, so the game shows its own exit dialog.
 */
public interface BelbeTorExitListener {

    void onGameExit();
}
