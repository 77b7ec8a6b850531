package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The application and the splash, before any activity has inited the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BelbeTorSplashTest.GameApplication.class)
public class BelbeTorSplashTest {

    /** An application as the host's: it extends BelbeTorApplication and takes its hooks. */
    public static class GameApplication extends BelbeTorApplication implements IJHToolsApplicationListener {
        final List<String> hooks = new ArrayList<>();

        @Override
        public void onProxyAttachBaseContext(Context base) {
            hooks.add("attach");
        }

        @Override
        public void onProxyCreate() {
            hooks.add("create");
        }

        @Override
        public void onProxyTerminate() {
            hooks.add("terminate");
        }

        @Override
        public void onProxyConfigurationChanged(Configuration newConfig) {
            hooks.add("configuration");
        }
    }

    public static class GameActivity extends Activity {
    }

    @Test
    public void theApplicationCallsItsHooks() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        app.onConfigurationChanged(new Configuration());
        assertEquals(List.of("attach", "create", "configuration"), app.hooks);
    }

    @Test
    public void theSplashStartsTheActivityTheMetaDataNames() throws Exception {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // the shipped manifest names the demo game activity; here a test activity stands in for it
        assertEquals("com.demo.demo.MainActivity", BelbeTorSDK.getInstance().getMetaData().getString("APPGAME_SPLASH_ACTIVITY"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("APPGAME_SPLASH_ACTIVITY", GameActivity.class.getName());
        assertEquals(GameActivity.class.getName(), app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("APPGAME_SPLASH_ACTIVITY"));

        ActivityController<QuickSplashActivity> splash = Robolectric.buildActivity(QuickSplashActivity.class).setup();
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
