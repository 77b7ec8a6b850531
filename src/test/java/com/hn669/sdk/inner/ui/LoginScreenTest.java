/*
 * Opens the login screen after an initSdk in every test. It checks what the screen does with input
 * it can reject itself, with the keyboard's done action, with a server reply that has no popup
 * config, and with a reply that arrives while the activity is stopped. login.answered shows
 * whether the game heard anything, and the refused cases expect false. Two tests change shared
 * server state or hold the server object's lock, and both release it before they end.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hn669.sdk.inner.params.RegisterResponseParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen that WanSDK.login opens refuses what it can check itself, signs in on a reply
 * without the popup config, and leaves no progress behind for a reply that came while it was away.
 * (Its logins are driven from the demo game: GameTest.)
 */
public class LoginScreenTest extends LoginScreenSupport {

    @Before
    public void init() {
        initSdk("1001");
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        openLogin();
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", "carol");
        tap("activity_login_submit_btn");
        // With no password the screen shows its own password hint, and the game is never answered.
        assertEquals(string("hnssn_hint_password"), confirmMessage());
        assertFalse(login.answered);
    }

    @Test
    public void keyboardDoneAsksForTheAgreementAsTheButtonDoes() {
        openLogin();
        type("activity_login_account_et", "carol");
        type("activity_login_password_et", "pass123");
        ((TextView) view("activity_login_password_et")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // The reset makes the second check read the phone page's toast, not the first one.
        ShadowToast.reset();

        tap("activity_login_switch_text");
        type("activity_login_cellphone_number_et", "13900139000");
        type("activity_login_cellphone_verify_code_et", "123456");
        ((TextView) view("activity_login_cellphone_verify_code_et")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // settle lets any login the done action posted run before the assert that nothing
        // answered.
        settle();
        assertFalse(login.answered);
    }

    @Test
    public void phonePageRefusesABadNumber() {
        openLogin();
        tap("activity_login_switch_text");
        type("activity_login_cellphone_number_et", "12345");
        tap("activity_login_cellphone_send_verify_btn");
        // A five-digit number gets the phone hint, and the send button stays clickable because no
        // countdown started.
        assertEquals(string("hnssn_hint_phonecurrent"), confirmMessage());
        assertTrue(view("activity_login_cellphone_send_verify_btn").isClickable());
    }

    @Test
    public void aLoginReplyWithoutAPopupConfigSignsInAtOnce() {
        // Popups are turned off on the shared server and turned back on in finally, so later tests
        // see the server as before.
        server.hn669().setPopups(false);
        try {
            Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
            api().register("nora", "pass123", reg);
            reg.await();
            openLogin();
            tap("activity_register_user_protocol_cbox");
            type("activity_login_account_et", "nora");
            type("activity_login_password_et", "pass123");
            tap("activity_login_submit_btn");
            // With no popup dialogs to pass, the game's callback arrives directly with code 1.
            login.await();
            assertEquals(1, login.code);
        } finally {
            server.hn669().setPopups(true);
        }
    }

    @Test
    public void aReplyWhileTheScreenIsAwayTakesItsProgressAlong() {
        openLogin();
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", "carol");
        // The wrong password makes the server's reply an error, so the screen stays up.
        type("activity_login_password_et", "wrong12");
        synchronized (server.hn669()) {         // the server answers once the player has left
            tap("activity_login_submit_btn");
            // Between the submit and the reply, the progress dialog shows.
            assertTrue(progressShowing());
            controller.pause().stop();
        }
        login.await();
        // The reply came while the activity was stopped. After restart, resume and settle, no
        // progress dialog may be left.
        controller.restart().resume();
        settle();
        assertFalse(progressShowing());
    }
}
