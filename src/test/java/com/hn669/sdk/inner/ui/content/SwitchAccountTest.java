package com.hn669.sdk.inner.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Switch account on the extension bar's account page reaches the callback that the game gave to
 * WanSDK.login, as code 5; the layer above turns it into a logout.
 */
public class SwitchAccountTest extends FloatScreenSupport {

    @Test
    public void switchAccountOnTheAccountPageReachesTheLoginCallback() throws Exception {
        initSdk("1001");
        startGame();
        loginOverGame("fw_jade");
        tapBall();
        part("activity_extendsionbar_divider_me").performClick();
        String page = fetch(loadedUrl("activity_extendsionbar_content_webview"));

        // The page's button calls the bridge the bar gave the web view (no script engine here).
        Matcher call = Pattern.compile("h5Game\\.(\\w+)\\('([^']*)'\\)\">Switch account<").matcher(page);
        assertTrue(page, call.find());
        Object bridge = shadowOf((WebView) part("activity_extendsionbar_content_webview")).getJavascriptInterface("h5Game");
        login.answered = false;         // the callback given to WanSDK.login, which told of the login
        Method method = bridge.getClass().getMethod(call.group(1), String.class);
        method.setAccessible(true);
        method.invoke(bridge, call.group(2));

        login.await();
        assertEquals(5, login.code);
        assertTrue(screen.isFinishing());
        assertFalse(api().getEngineConduits().readAutoLogin());
    }
}
