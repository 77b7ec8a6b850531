/*
 * Tests the screens that use an SMS code: phone login, which offers an account list when several
 * accounts share the number, and forgot password. init grants the phone-state permission and sets
 * the device's line number to PHONE; when the number can be read, the screens fill in the
 * six-digit code themselves. accountWithPhone registers a name, saves its uid, asks for a code and
 * binds PHONE with it. Calling it several times puts several accounts on the one number, which is
 * what makes the account list appear.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.SendVerifyResponseParams;
import com.hn669.sdk.inner.params.bean.SimpleUserInfo;
import com.hn669.sdk.inner.params.bean.VerifyType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS-code screens: phone login with the account list, and forgot password. The SMS reaches
 * this device, so the screens fill the code in themselves.
 */
public class PhoneScreenTest extends LoginScreenSupport {

    /**
     * Used both as the device's line number in init and as the number every test account binds.
     */
    private static final String PHONE = "13900139000";

    @Before
    public void init() {
        initSdk("1001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(PHONE);
    }

    /** An account with PHONE bound, made as the screens would make it. */
    private void accountWithPhone(String name) {
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register(name, "pass123", reg);
        // The uid from the register reply is saved, so bindPhoneNumber, which names no account,
        // binds the account just made.
        api().getEngineConduits().saveCurrentLoginUserUID(reg.await().getData().getId());
        Reply<SendVerifyResponseParams> code = new Reply<>(SendVerifyResponseParams.class);
        api().sendPhoneVerifyCode(PHONE, VerifyType.PHONE_VERIFY, code);
        Reply<BindPhoneResponseParams> bind = new Reply<>(BindPhoneResponseParams.class);
        // The code from the send reply is used directly, as the SMS would supply it.
        api().bindPhoneNumber(PHONE, code.await().getData().getCode(), bind);
        assertEquals(1, bind.await().getState().getCode());
    }

    @Test
    public void phoneLoginWithCodeAndAccountList() {
        accountWithPhone("erin");
        accountWithPhone("frank");
        openLogin();
        tap("activity_login_switch_text");
        type("activity_login_cellphone_number_et", PHONE);
        tap("activity_login_cellphone_send_verify_btn");
        await(() -> text("activity_login_cellphone_verify_code_et").length() == 6);
        // While the countdown runs after a send, the send button must not be clickable.
        assertFalse("the countdown locks the send button", view("activity_login_cellphone_send_verify_btn").isClickable());
        tap("activity_register_user_protocol_cbox");
        tap("activity_login_cellphone_submit_btn");
        // Two accounts share the number, so submit opens the account_list dialog rather than
        // signing in.
        awaitTop("account_list");
        tap("activity_account_login_btn");
        login.await();
        assertEquals(1, login.code);
    }

    @Test
    public void aNumberThePhoneKeepsFromTheAppLeavesTheCodeToThePlayer() {
        // Android 11 and later ask more than the phone state for the number
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        openLogin();
        tap("activity_login_switch_text");
        type("activity_login_cellphone_number_et", PHONE);
        tap("activity_login_cellphone_send_verify_btn");
        // The server's toast marks that the send has been answered; the code field must still be
        // empty.
        await(() -> ShadowToast.getLatestToast() != null);          // the server's answer
        assertEquals("", text("activity_login_cellphone_verify_code_et"));
    }

    @Test
    public void accountListSignsInTheRowTappedAfterScrolling() {
        // Five accounts make the list long enough to scroll.
        for (String name : new String[] {"nina", "omar", "pete", "quin", "rosa"})
            accountWithPhone(name);
        openLogin();
        tap("activity_login_switch_text");
        type("activity_login_cellphone_number_et", PHONE);
        tap("activity_login_cellphone_send_verify_btn");
        await(() -> text("activity_login_cellphone_verify_code_et").length() == 6);
        tap("activity_register_user_protocol_cbox");
        tap("activity_login_cellphone_submit_btn");
        awaitTop("account_list");

        ListView list = (ListView) view("activity_account_user_account_lv");
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, 0);
        // The first row is selected, then the list scrolls by two rows' height, so the same View
        // object is reused for another position.
        list.scrollListBy(2 * row.getHeight());
        settle();
        // the tapped row's view now shows another account of the list
        int position = list.getPositionForView(row);
        assertTrue(position > 0);
        list.performItemClick(row, position, position);
        tap("activity_account_login_btn");
        login.await();
        assertEquals(1, login.code);
        // After the login, the first saved account must carry the name of the row that was tapped.
        assertEquals(((SimpleUserInfo) list.getItemAtPosition(position)).getName(),
                api().getEngineConduits().readAllUserAccountInfo().get(0).getUsername());
    }

    @Test
    public void forgotPasswordBySmsCode() {
        accountWithPhone("gina");
        openLogin();
        type("activity_login_account_et", "gina");
        tap("activity_login_forget_password_btn");
        awaitTop("password");
        // The account typed on the login page is carried over into the forgot-password page.
        assertEquals("gina", text("activity_forgetpassword_account_et"));
        tap("activity_forgetpassword_send_verifycode_btn");
        await(() -> text("activity_forgetpassword_verifycode_et").length() == 6);
        type("activity_forgetpassword_password_et", "newpass1");
        tap("activity_forgetpassword_submit_btn");
        // The reset is answered with a confirm dialog, and its button returns to the login dialog.
        await(() -> shows("dialog_confirm_btn"));
        tap("dialog_confirm_btn");
        awaitTop("login");

        // The login form asks for the agreement again, then signs in with the new password to
        // prove the reset.
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", "gina");
        type("activity_login_password_et", "newpass1");
        tap("activity_login_submit_btn");
        login.await();
        assertEquals(1, login.code);
    }
}
