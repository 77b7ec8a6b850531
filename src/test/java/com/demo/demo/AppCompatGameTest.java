package com.demo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkAppCompatActivity;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A game activity built on the AppCompat base (with a Theme.AppCompat theme, as AppCompat needs)
 * inits the Pool SDK and logs in as the demo game on the plain base does.
 */
public class AppCompatGameTest extends GameSupport {

    public static class AppCompatGame extends PoolSdkAppCompatActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
            PoolSdkHelper.init(this, new PoolSDKCallBackListener() {
                @Override
                public void poolSdkCallBack(int code, String msg) {
                    calls.add(code + " " + msg);
                }
            });
        }
    }

    @Test
    public void initThenLoginCheckedByThePoolServer() {
        AppCompatGame game = Robolectric.buildActivity(AppCompatGame.class).setup().get();
        await(() -> game.calls.contains("11 init-success"));
        assertEquals(game, PoolSdkHelper.getContext());

        String name = register("compat", "pass123");
        dropStarted();
        final PoolLoginInfo[] login = new PoolLoginInfo[1];
        PoolSdkHelper.login("compat_login", new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                login[0] = info;
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        launchStarted();
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", name);
        type("activity_login_password_et", "pass123");
        tap("activity_login_submit_btn");
        awaitTop("realname");
        tap("activity_bindphone_finish_btn");
        await(() -> login[0] != null);
        assertEquals("1", login[0].getResult());
        assertEquals("compat_login", login[0].getCustom());
        assertTrue(server.pool().loggedIn(login[0].getOpenID()));
    }
}
