package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hn669.sdk.inner.params.RegisterResponseParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * The login screen that WanSDK.login opens, driven on its views.
 */
public class LoginScreenTest extends LoginScreenSupport {

    @Before
    public void init() {
        initSdk("1001");
    }

    private void register(String name, String password) {
        Reply<RegisterResponseParams> reply = new Reply<>(RegisterResponseParams.class);
        api().register(name, password, reply);
        assertEquals(1, reply.await().getState().getCode());
    }

    @Test
    public void accountPasswordLogin() throws Exception {
        register("carol", "pass123");
        openLogin();
        assertEquals("login", top());
        tap("activity_register_user_protocol_cbox");

        type("activity_login_account_et", "carol");
        type("activity_login_password_et", "wrong");
        tap("activity_login_submit_btn");
        await(() -> shows("dialog_confirm_btn"));
        assertEquals("wrong password", confirmMessage());
        assertEquals("login", top());
        tap("dialog_confirm_btn");

        login = new Result();
        com.hn669.sdk.inner.assist.CallbackObservable.getInstance().setLoginCallbackObserver(login);
        type("activity_login_password_et", "pass123");
        tap("activity_login_submit_btn");
        awaitTop("realname");           // the server asks a phoneless account to bind one
        tap("activity_bindphone_finish_btn");
        login.await();
        assertEquals(1, login.code);
        JSONObject info = new JSONObject(login.data);
        assertEquals(server.hn669().userIdForTicket(info.getString("ticket")), info.getString("uid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        openLogin();
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", "carol");
        tap("activity_login_submit_btn");
        assertEquals(string("hnssn_hint_password"), confirmMessage());
        assertFalse(login.answered);
    }

    @Test
    public void phonePageRefusesABadNumber() {
        openLogin();
        tap("activity_login_switch_text");
        type("activity_login_cellphone_number_et", "12345");
        tap("activity_login_cellphone_send_verify_btn");
        assertEquals(string("hnssn_hint_phonecurrent"), confirmMessage());
        assertTrue(view("activity_login_cellphone_send_verify_btn").isClickable());
    }

    @Test
    public void closingTheLoginScreenCancels() {
        openLogin();
        tap("activity_login_finish_btn");
        login.await();
        assertEquals(2, login.code);
        assertTrue(screen.isFinishing());
    }
}
