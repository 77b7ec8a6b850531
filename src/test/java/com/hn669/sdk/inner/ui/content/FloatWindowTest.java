/*
 * Robolectric tests of the float ball over a plain Activity. Each lifecycle step is made on the
 * activity controller first and then passed by hand to the WanSDK singleton. startGame adds an
 * accelerometer to the shadow sensor manager and then calls WanSDK's onCreate and onResume.
 * loginOverGame registers an account, pauses the game, signs in on the login screen and resumes.
 * ball() scans every view in WindowManagerGlobal, and shake() sends one accelerometer event to all
 * listeners. The game and sensors fields are set by startGame and read by the other helpers, so
 * startGame must run before them.
 */
package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.RoleStatus;
import com.hn669.sdk.inner.ui.LoginScreenSupport;
import com.hn669.sdk.inner.ui.view.FloatWindowView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * The float ball over a game activity whose lifecycle goes to WanSDK, as the layers above forward
 * it: a shake of the phone hides it and shows it again, and push messages that come after the game
 * has ended are dropped. (The ball and the bar it opens are driven from the demo game:
 * GameFloatTest.)
 */
public class FloatWindowTest extends LoginScreenSupport {

    /**
     * Set by startGame and used by pauseGame, resumeGame and the second test's stop and destroy.
     */
    private ActivityController<Activity> game;
    /**
     * Kept so that shake() reaches the same shadow that holds the added accelerometer.
     */
    private SensorManager sensors;

    /** The game starts on a phone with an accelerometer. */
    private void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup();
        sensors = (SensorManager) game.get().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered before WanSDK's onCreate and onResume run, so it already
        // exists when they do; shake() later looks up the same sensor by type.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        WanSDK.getInstance().onCreate(game.get());
        WanSDK.getInstance().onResume();
    }

    private void pauseGame() {
        game.pause();
        // The activity is paused before WanSDK hears of it, the same order resumeGame keeps.
        WanSDK.getInstance().onPause();
    }

    private void resumeGame() {
        game.resume();
        WanSDK.getInstance().onResume();
        settle();
    }

    /** Registers an account and logs it in on the login screen over the game, which then resumes. */
    private void loginOverGame(String name) {
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register(name, "pass123", reg);
        // The test stops here unless the register call answers state code 1, so the account exists
        // for the login screen below.
        assertEquals(1, reg.await().getState().getCode());
        // The game stays paused while the login screen covers it and resumes only after a
        // successful login.
        pauseGame();
        openLogin();
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", name);
        type("activity_login_password_et", "pass123");
        tap("activity_login_submit_btn");
        awaitTop("realname");           // the server asks a phoneless account to bind one
        tap("activity_bindphone_finish_btn");
        // Blocks until the login callback has answered; its code must be 1 before the game
        // resumes.
        login.await();
        assertEquals(1, login.code);
        resumeGame();
    }

    /** The float ball on the screen, or null. */
    private static FloatWindowView ball() {
        // Idling the main looper first lets posted add or remove work finish, so the scan sees the
        // current windows.
        shadowOf(Looper.getMainLooper()).idle();
        // A FloatWindowView that is no longer attached to a window does not count as shown.
        for (View v : WindowManagerGlobal.getInstance().getWindowViews())
            if (v instanceof FloatWindowView && v.isAttachedToWindow())
                return (FloatWindowView) v;
        return null;
    }

    /** A strong shake of the phone (the sensor listener waits 300 ms before acting). */
    private void shake() {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // An x value of 30 is about three times gravity while z stays at gravity's 9.8, which
        // makes this a strong shake.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 2f, 9.8f}).build());
        // settle() lets the listener's delayed action run before the caller checks the ball.
        settle();
    }

    @Test
    public void aShakeHidesAndShowsTheBall() throws InterruptedException {
        initSdk("1001");
        startGame();
        assertNull("no ball before login", ball());
        loginOverGame("fw_fiona");
        assertNotNull(ball());

        shake();
        assertNull(ball());
        shake();                        // within 3 s of the last one (wall clock): ignored
        assertNull(ball());
        // A real sleep, because the 3 s window is measured by the wall clock, which idling the
        // looper does not move.
        Thread.sleep(3000);
        shake();
        assertNotNull(ball());
    }

    @Test
    public void pushedMessagesForAGameThatHasEndedAreDropped() {
        initSdk("1001");
        startGame();
        loginOverGame("fw_gus");
        RoleInfo role = new RoleInfo();
        role.setServerId("1");
        role.setRoleId("r1");
        role.setRoleName("Gus");
        Result entered = new Result();
        // The role enters the game before the messages are polled; await blocks until the upload
        // answers.
        WanSDK.getInstance().uploadRoleInfo(role, RoleStatus.ENTER, entered);
        entered.await();
        // Everything in this block runs while the test holds the monitor of server.hn669(), which
        // per the note keeps the messages back until the game has been destroyed.
        synchronized (server.hn669()) {         // the messages come once the game has ended
            // Sixty seconds of looper time bring the once-a-minute poll due while the messages are
            // still held back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));     // polled once a minute
            pauseGame();
            game.stop().destroy();
            WanSDK.getInstance().onDestroy();
        }
        // Waits until the poll's answer has put work on the main looper; a next-task time of zero
        // means nothing is queued.
        await(() -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After ten more seconds nothing may be left queued, so neither a message task nor another
        // minute poll outlives onDestroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
