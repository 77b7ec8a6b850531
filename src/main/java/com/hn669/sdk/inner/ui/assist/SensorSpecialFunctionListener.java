/*
 * Two gesture callbacks, one for shaking and one for turning the phone.
 */
package com.hn669.sdk.inner.ui.assist;

/**
 * Gestures recognised by SensorSpecoalEventListener.
 */
public interface SensorSpecialFunctionListener {

    void onShakeAndShakeCellphone();

    void onTurnAndTurnCellphone();
}
