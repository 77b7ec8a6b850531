package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The float ball over the game after login: hidden while the game pauses, and by a shake of the
 * phone. (The bar it opens is driven from the demo game: GameFloatTest.)
 */
public class FloatWindowTest extends FloatScreenSupport {

    @Test
    public void ballShowsAfterLoginHidesOnPauseAndShake() throws InterruptedException {
        initSdk("1001");
        startGame();
        assertNull("no ball before login", ball());
        loginOverGame("fw_fiona");
        assertNotNull(ball());

        pauseGame();
        assertNull(ball());
        resumeGame();
        assertNotNull(ball());

        shake();
        assertNull(ball());
        shake();                        // within 3 s of the last one (wall clock): ignored
        assertNull(ball());
        Thread.sleep(3000);
        shake();
        assertNotNull(ball());
    }
}
