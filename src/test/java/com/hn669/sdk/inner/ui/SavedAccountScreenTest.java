/*
 * Accounts signed in on the login screen are saved on the device. These tests check that the next
 * openLogin signs in the last one automatically, and that the drop-down lists the others and can
 * pick or delete them. signInOnScreen passes the auto_login dialog when one shows, signs in
 * through the form and skips the bind page, so it can be called repeatedly.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.hn669.sdk.inner.params.RegisterResponseParams;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * Auto login with the last account, and the saved-account drop-down.
 */
public class SavedAccountScreenTest extends LoginScreenSupport {

    @Before
    public void init() {
        initSdk("1001");
    }

    /** Registers on the server, then signs in on the login screen, which saves the account. */
    private void signInOnScreen(String name) {
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register(name, "pass123", reg);
        reg.await();
        openLogin();
        // From the second sign-in on, openLogin shows auto_login first, and switching account
        // leads back to the login form.
        if ("auto_login".equals(top()))
            tap("fragment_auto_login_switch_account");
        tap("activity_register_user_protocol_cbox");
        type("activity_login_account_et", name);
        type("activity_login_password_et", "pass123");
        tap("activity_login_submit_btn");
        awaitTop("realname");
        tap("activity_bindphone_finish_btn");
        login.await();
        assertEquals(1, login.code);
    }

    @Test
    public void autoLoginWithTheLastAccount() {
        signInOnScreen("hank");
        openLogin();
        assertEquals("auto_login", top());
        assertTrue(text("fragment_auto_login_account_text").contains("hank"));
        // Auto login goes on to the realname dialog with no input from the player.
        awaitTop("realname");
        tap("activity_bindphone_finish_btn");
        login.await();
        assertEquals(1, login.code);
    }

    @Test
    public void dropDownPicksAndDeletesSavedAccounts() {
        signInOnScreen("ivan");
        signInOnScreen("judy");
        signInOnScreen("kate");
        openLogin();
        tap("fragment_auto_login_switch_account");
        // Switching account leaves the last account, kate, filled in.
        assertEquals("kate", text("activity_login_account_et"));

        tap("activity_login_spinner_imgbtn");
        ListView list = dropDown();
        // Three accounts are saved but the drop-down holds 2, because the filled-in account is not
        // listed.
        assertEquals(2, list.getCount());
        View judyRow = list.getChildAt(0);
        // Deleting judy's row drops the list to one row, ivan.
        judyRow.findViewById(screen.getResources().getIdentifier("login_dorpdown_item_delete", "id", screen.getPackageName())).performClick();
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("ivan", text("activity_login_account_et"));
        // The deletion also removes judy from the saved accounts, which go from 3 to 2.
        assertEquals(2, api().getEngineConduits().readAllUserAccountInfo().size());
    }

    /** The list of the drop-down window that the spinner button opened. */
    private ListView dropDown() {
        settle();
        // The drop-down is the window added last.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = find(windows.get(windows.size() - 1));
        assertNotNull(list);
        return list;
    }

    private static ListView find(View v) {
        // The search is depth-first and returns the first ListView found.
        if (v instanceof ListView)
            return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
