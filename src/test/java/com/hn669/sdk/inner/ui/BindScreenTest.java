/*
 * Walks a newly registered account through the pages that follow a password login: binding a
 * phone, then real-name verification. The test grants the phone-state permission and sets the
 * device's line number to the number it binds, so the send-code step fills in the six-digit code
 * by itself. The ID number is then submitted three times. The first try gets the ID-card hint
 * dialog, FUTURE_BORN_ID gets the customer-service page, and MINOR_ID completes the login and
 * leaves the account real-name certified.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.hn669.sdk.inner.params.RegisterResponseParams;

import org.junit.Test;

/**
 * After login the server asks a new account to bind a phone; next leads on to real-name
 * verification, whose ID check the server may refuse.
 */
public class BindScreenTest extends LoginScreenSupport {

    /**
     * The server refuses this number, so the customer-service page opens instead of the login
     * completing.
     */
    static final String FUTURE_BORN_ID = "110105209912310010";
    /**
     * The server accepts this number, and its submit finishes the login.
     */
    static final String MINOR_ID = "110105201001010010";

    @Test
    public void bindPhoneThenRealName() {
        initSdk("1001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13700137000");
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register("leo", "pass123", reg);
        reg.await();
        openLogin();
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", "leo");
        type("activity_login_password_et", "pass123");
        tap("activity_login_submit_btn");
        // After login the server's reply opens the dialog tagged realname, and its first page is
        // the phone binding.
        awaitTop("realname");

        type("activity_bindphone_number_et", "13700137000");
        tap("activity_bindphone_send_verify_btn");
        // Polls until the code has arrived and been filled in, that is, when the field holds six
        // characters.
        await(() -> text("activity_bindphone_verify_code_et").length() == 6);
        tap("activity_bindphone_next_btn");
        await(() -> shows("activity_bind_identification_name"));

        type("activity_bind_identification_name", "Leo");
        type("activity_bind_identification_card", "110105199001010011");
        tap("activity_bindphone_submit_btn");
        assertEquals(string("hnssn_hint_idcard_correct"), confirmMessage());
        // The hint dialog must be dismissed before the next try; otherwise find keeps searching
        // that confirm dialog before the form.
        tap("dialog_confirm_btn");

        type("activity_bind_identification_card", FUTURE_BORN_ID);
        tap("activity_bindphone_submit_btn");
        await(() -> shows("id_verify_name"));
        assertEquals("669 customer service", text("id_verify_name"));
        // Closing the customer-service page returns to the ID form for the last try.
        tap("activity_payment_finish");

        // A fresh Result is registered directly as the login observer, so the await below waits
        // for the answer to this final submit alone.
        login = new Result();
        com.hn669.sdk.inner.assist.CallbackObservable.getInstance().setLoginCallbackObserver(login);
        type("activity_bind_identification_card", MINOR_ID);
        tap("activity_bindphone_submit_btn");
        login.await();
        assertEquals(1, login.code);
        assertTrue(api().getEngineConduits().getRealnameInfo().isRealNameCertified());
    }
}
