/*
 * A single callback, run when the game is to exit.
 */
package com.sybevio.app.sdk.framework;

public interface PoolExitListener {
    void onExitGame();
}
