/*
 * Checks that an activity extending PoolSdkAppCompatActivity can call PoolSdkHelper.init from
 * onCreate and receive "11 init-success", and that the helper then holds that activity as its
 * context.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkAppCompatActivity;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A game activity built on the AppCompat base (with a Theme.AppCompat theme, as AppCompat needs)
 * inits the Pool SDK as the demo game on the plain base does.
 */
public class AppCompatGameTest extends GameSupport {

    public static class AppCompatGame extends PoolSdkAppCompatActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so that the AppCompat base sees a Theme.AppCompat theme
            // when it builds its window decor, and the content view below can be set without an
            // error.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
            PoolSdkHelper.init(this, new PoolSDKCallBackListener() {
                @Override
                public void poolSdkCallBack(int code, String msg) {
                    // Each callback is stored as "code msg", so the test can await the exact
                    // string.
                    calls.add(code + " " + msg);
                }
            });
        }
    }

    @Test
    public void initReachesTheGame() {
        AppCompatGame game = Robolectric.buildActivity(AppCompatGame.class).setup().get();
        await(() -> game.calls.contains("11 init-success"));
        // The helper's context must be this very activity instance.
        assertEquals(game, PoolSdkHelper.getContext());
    }
}
