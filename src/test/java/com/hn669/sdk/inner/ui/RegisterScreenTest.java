/*
 * Each test starts on the login screen with the agreement ticked, then registers either with a
 * name and password or with one-key register. passFirstSignIn steps through the dialogs a first
 * sign-in shows, in this order: game_notice, realname, notice. Only after those does the game's
 * callback arrive with code 1.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.hn669.sdk.inner.params.LoginResponseParams;

import org.junit.Before;
import org.junit.Test;

/**
 * Register and one-key register from the login screen; a first sign-in shows the server's
 * notices, the bind offer and the notice tip before the game hears of it.
 */
public class RegisterScreenTest extends LoginScreenSupport {

    @Before
    public void init() {
        initSdk("1001");
        openLogin();
        tap("activity_register_user_protocol_cbox");
    }

    /** The notice board, the bind offer and the notice tip, then success. */
    private void passFirstSignIn() {
        awaitTop("game_notice");
        assertEquals("Welcome", text("gamenotice_title"));
        tap("gamenotice_close");
        awaitTop("realname");
        // the notice made its own web view see-through, not the white of the screens after it
        View panel = (View) view("activity_bindphone_title_name").getParent().getParent();
        // The panel is the grandparent of the bind page's title. An alpha of 255 means it is
        // opaque, not see-through like the notice.
        assertEquals(255, ((ColorDrawable) panel.getBackground()).getAlpha());
        tap("activity_bindphone_finish_btn");
        awaitTop("notice");
        tap("activity_tip_confirm_btn");
        login.await();
        assertEquals(1, login.code);
    }

    @Test
    public void registerWithAccountAndPassword() {
        tap("activity_login_register_btn");
        awaitTop("register");
        type("activity_register_user_account", "dave");
        type("activity_register_user_password", "pass123");
        // The register page has its own agreement box, which is ticked again here.
        tap("activity_register_user_protocol_cbox");
        tap("activity_register_sumbit_btn");
        passFirstSignIn();
    }

    @Test
    public void oneKeyRegisterShowsTheNewAccount() {
        tap("activity_login_onekey_register_btn");
        awaitTop("account");
        // The generated name and password are read before leaving the page, so a later login can
        // use them.
        String name = text("activity_quick_register_account_content");
        String password = text("activity_quick_register_password_content");
        tap("activity_quick_register_enter_game");
        passFirstSignIn();

        Reply<LoginResponseParams> again = new Reply<>(LoginResponseParams.class);
        // A login through the API with the shown values proves the account exists with that
        // password.
        api().login(name, password, false, again);
        assertEquals(1, again.await().getState().getCode());
    }
}
