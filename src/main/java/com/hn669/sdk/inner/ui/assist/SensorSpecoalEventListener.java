/*
 * Turns accelerometer readings into two gestures, a shake and the phone held with gravity along
 * its z axis, and reports each to a SensorSpecialFunctionListener on the main thread. Each
 * qualifying reading cancels any pending gesture message and posts a new one 300 ms later. A burst
 * of readings therefore yields one message after the burst ends, and a later gesture replaces an
 * earlier pending one. handleMessage then drops any gesture that comes within 3 seconds of the
 * last one reported.
 */
package com.hn669.sdk.inner.ui.assist;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SensorSpecoalEventListener implements SensorEventListener, Handler.Callback {

    private static final String TAG = SensorSpecoalEventListener.class.getSimpleName();

    private static final int SENSOR_MSG_SHAKE_AND_SHAKE = 0;
    private static final int SENSOR_MSG_TURN_AND_TURN = 1;

    private static final long MSG_DELAY_MILLIS = 300;

    private static final int TRIGGER_EVENT_MINIMUM_PERIOD = 3000;

    /**
     * Time of the last reported gesture. Starting at 0 lets the first gesture through.
     */
    private long lastTriggerEventTime = 0;

    private final SensorSpecialFunctionListener listener;

    private final Handler mSensorHandler;

    public SensorSpecoalEventListener(SensorSpecialFunctionListener l) {

        listener = l;
        // The handler is built on the main looper, so listener callbacks run on the main thread
        // whatever thread delivers the sensor events.
        mSensorHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The turn check runs first, so a reading that passes it is never tested as a shake.
        if (isTurnAndTurnCellPhone(event)) {
            mSensorHandler.removeMessages(SENSOR_MSG_TURN_AND_TURN);
            mSensorHandler.removeMessages(SENSOR_MSG_SHAKE_AND_SHAKE);
            mSensorHandler.sendEmptyMessageDelayed(SENSOR_MSG_TURN_AND_TURN, MSG_DELAY_MILLIS);
        } else {
            if (isShakeAndShakeCellPhone(event)) {
                mSensorHandler.removeMessages(SENSOR_MSG_TURN_AND_TURN);
                mSensorHandler.removeMessages(SENSOR_MSG_SHAKE_AND_SHAKE);
                mSensorHandler.sendEmptyMessageDelayed(SENSOR_MSG_SHAKE_AND_SHAKE, MSG_DELAY_MILLIS);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case SENSOR_MSG_SHAKE_AND_SHAKE:
                if (null != listener && !isFastTriggerEvent()) {
                    listener.onShakeAndShakeCellphone();
                }
                break;
            case SENSOR_MSG_TURN_AND_TURN:
                if (null != listener && !isFastTriggerEvent()) {
                    listener.onTurnAndTurnCellphone();
                }
                break;
        }

        // Returning true marks every message as handled, including unknown codes.
        return true;
    }

    private boolean isFastTriggerEvent() {

        final long currentMills = System.currentTimeMillis();
        // A suppressed gesture does not move the timestamp. For example, if a gesture is reported
        // at t=10000 ms, one at 12000 is dropped, and one at 13001 is reported and becomes the new
        // mark.
        if (currentMills - lastTriggerEventTime <= TRIGGER_EVENT_MINIMUM_PERIOD) {
            return true;
        } else {
            lastTriggerEventTime = System.currentTimeMillis();
            return false;
        }
    }

    private boolean isShakeAndShakeCellPhone(SensorEvent event) {

        boolean isShaked = false;
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (Sensor.TYPE_ACCELEROMETER == sensorType) {
            // A reading above 25 m/s² on any axis, well beyond gravity alone, counts as a shake.
            if (Math.abs(values[0]) > 25 || Math.abs(values[1]) > 25 || Math.abs(values[2]) > 25) {
                isShaked = true;
            }
        }

        return isShaked;
    }

    private boolean isTurnAndTurnCellPhone(SensorEvent event) {

        boolean isTurned = false;
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (Sensor.TYPE_ACCELEROMETER == sensorType) {
            // With x and y both under 1 m/s² and any z, gravity points along z, as when the phone
            // lies flat face up or face down.
            if (Math.abs(values[0]) < 1 && Math.abs(values[1]) < 1 && Math.abs(values[2]) > 0) {
                isTurned = true;
            }
        }

        return isTurned;
    }

}
