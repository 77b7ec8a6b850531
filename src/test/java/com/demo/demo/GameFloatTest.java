/*
 * Runs the demo game end to end through Host, past consent and login, and checks the float ball
 * and what the server delivers through it. The cases are the extension bar's tabs and its link
 * handling, the activity centre, pushed message cards, the exit dialog's advert, switching
 * account, the init tip followed by notices, and the forced real-name form. Timed behaviour is
 * driven by idling Robolectric's main looper, so the delays in these steps pass in simulated time
 * rather than real time.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hn669.sdk.inner.params.bean.WindowMessage;
import com.hn669.sdk.inner.ui.activity.ActivityCenterActivity;
import com.hn669.sdk.inner.ui.activity.ActivityInitTipActivity;
import com.hn669.sdk.inner.ui.activity.FloatExtensionBarActivity;
import com.hn669.sdk.inner.ui.view.FloatWindowView;

import org.junit.Test;

import java.time.Duration;

import host.Host;

/**
 * The 669 SDK's parts in the game, from the demo game through Pool, BelbeTor and Quick: the
 * float ball and its bar, push messages, exit, switch account, the init popups and the forced
 * real-name timer.
 */
public class GameFloatTest extends GameSupport {

    private void start() {
        // Every test starts past the consent screen.
        host = new Host().launch().act("tv_agree");
    }

    private boolean ballShown() {
        // The ball counts as shown while its icon view can be found on the current screen.
        return host.find("customview_float_window_icon") != null;
    }

    /**
     * Taps the ball once it has docked at the screen's edge and dimmed (5 and 8 s after it
     * showed): the first tap wakes it, the second opens the extension bar.
     */
    private void openBar() {
        // Idling the main looper for 8 simulated seconds runs both the dock and the dim timers
        // before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        host.step("customview_float_window_icon");
        assertTrue(ballShown());
        host.step("customview_float_window_icon");
        assertTrue(host.activity() instanceof FloatExtensionBarActivity);
    }

    @Test
    public void ballOpensTheBarItsPagesAndTheServersActivities() {
        start();
        login();
        assertTrue(ballShown());
        openBar();
        // The bar now covers the game, and the ball must have left along with the paused game
        // activity.
        assertFalse("the game paused", ballShown());

        // Each pair holds a suffix of a divider id and a text the loaded page must show beside the
        // signed-in name taken from login.
        String[][] tabs = {{"me", "Phone: not bound"}, {"strategy", "Welcome to the game."},
                {"gifts", "Starter pack: "}, {"customservice", "669 customer service, daily 9:00-21:00."}};
        for (String[] tab : tabs) {
            host.step("activity_extendsionbar_divider_" + tab[0]);
            assertTrue(host.screen(), host.screen().contains("Signed in as " + name + ".") && host.screen().contains(tab[1]));
        }
        // a link to another site opens on the device, not in the bar with its bridge
        WebView page = (WebView) host.find("activity_extendsionbar_content_webview");
        // Recorded before the foreign link, so an unchanged value proves that the bar's own
        // WebView did not navigate.
        String shown = shadowOf(page).getLastLoadedUrl();
        // The client is called directly, as WebView would call it on a link click; the device's
        // VIEW intent must show up among the newly opened intents.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        host.settle();
        assertEquals(shown, shadowOf(page).getLastLoadedUrl());
        assertTrue(host.newOpened().contains("android.intent.action.VIEW https://elsewhere.example/"));
        // 活动 opens the activity list, and the title then opens its page in ActivityCenterActivity.
        host.step("活动").step("Double EXP weekend");
        assertTrue(host.activity() instanceof ActivityCenterActivity);
        assertTrue(host.screen(), host.screen().contains("All battles give double EXP from Friday to Sunday."));

        // Leaving the centre and pressing back returns to the game, and the ball has to come back
        // on resume.
        host.step("hnssn_activity_center_browser_exit").step("back");
        assertTrue(host.activity() instanceof MainActivity);
        assertTrue("the game resumed", ballShown());
    }

    @Test
    public void pushedMessagesAfterRoleEntryShowAsCards() {
        start();
        login();
        // Role entry comes first; the message poll is checked only after it.
        host.step("pb_bt_entergame");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));     // polled once a minute
        // The expected text fixes both cards and their order over MainActivity.
        host.await(() -> host.screen().contains("[window over MainActivity]\n  A new gift pack is waiting in Gifts\n  (image button)\n"
                + "  Double EXP weekend has started\n"));

        // Tapping a card opens the bar on a card page, seen by the service=card& query in the
        // screen text.
        host.step("A new gift pack is waiting in Gifts");
        assertTrue(host.activity() instanceof FloatExtensionBarActivity);
        assertTrue(host.screen(), host.screen().contains("service=card&"));

        // back in the game the tapped card goes; a message of the next poll, as the float window
        // gets it, takes a place of its own
        host.step("back");
        // Once the tapped card is gone from the container, one card is left.
        ViewGroup cards = (ViewGroup) host.find("customview_float_window_message");
        host.await(() -> cards.getChildCount() == 1);
        ViewParent window = cards.getParent();
        // Climbs from the container to the enclosing FloatWindowView whatever layouts lie between,
        // since the message setter belongs to that view.
        while (!(window instanceof FloatWindowView))
            window = window.getParent();
        WindowMessage next = new Gson().fromJson("{\"content\":\"Newcomer gift week\"}", WindowMessage.class);
        ((FloatWindowView) window).setWindowMessageData(next);
        // Two cards with the same top margin would overlap, so different margins show that the new
        // card was given a place of its own.
        assertNotEquals(((ViewGroup.MarginLayoutParams) cards.getChildAt(0).getLayoutParams()).topMargin,
                ((ViewGroup.MarginLayoutParams) cards.getChildAt(1).getLayoutParams()).topMargin);
    }

    @Test
    public void exitDialogShowsTheAdvertAndCancellingKeepsTheGame() {
        start();
        login();
        // Back in the game asks whether to exit, in a dialog over MainActivity, instead of
        // finishing the activity.
        host.step("back");
        assertTrue(host.screen(), host.screen().startsWith("[dialog over MainActivity]") && host.screen().contains("确定要退出游戏吗？"));
        // the server's advert picture, not the placeholder
        host.await(() -> ((ImageView) host.find("dialog_exitapp_content_img")).getDrawable() instanceof BitmapDrawable);
        host.step("dialog_exitapp_cancel_btn");
        assertTrue(host.activity() instanceof MainActivity);
        // Cancelling must leave the activity running and the ball still on screen.
        assertFalse(host.activity().isFinishing());
        assertTrue(ballShown());
    }

    @Test
    public void switchAccountOnTheAccountPageReachesTheGameAsALogout() {
        start();
        login();
        openBar();
        // Switch account on the account page returns to the login screen with the current name
        // filled in.
        host.step("activity_extendsionbar_divider_me").step("Switch account");
        // the 669 login again, for the account to play on with
        assertEquals(name, host.text("activity_login_account_et"));
        host.step("activity_register_user_protocol_cbox").step("activity_login_submit_btn").step("activity_bindphone_finish_btn");
        // Signing in again reaches the game as a logout, not as a new login.
        host.await(() -> says("onLogoutSuccess"));
    }

    @Test
    public void initTipThenTheNoticesThenTheInitReachesTheGame() {
        // Both switches are set before start, so the init config already carries the tip and the
        // notices.
        server.belbetor().setKefuPopup(true);
        server.belbetor().setNotices(true);
        start();
        // Lets the init run until the tip is on top before it is checked.
        host.settle();
        assertTrue(host.activity() instanceof ActivityInitTipActivity);
        assertEquals("Customer service", host.text("tip_title"));

        host.step("activity_forgetpassword_finish_btn");
        // Closing the tip leads into the notice dialog; the game hears of the init only after the
        // dialog closes at the end.
        assertEquals("Welcome", host.text("gamenotice_title"));
        assertTrue(host.screen().contains("gamenotice_content: Welcome to the game. New servers open every Friday."));
        // Tapping the second notice's title switches the content shown.
        host.step("Service");
        assertTrue(host.screen().contains("gamenotice_content: Our service team answers every day."));
        host.step("gamenotice_close");
        host.await(() -> says("poolSdkCallBack: 11 init-success"));
    }

    @Test
    public void realNameTimerStopsThePlayUntilTheRealNameIsGiven() {
        // the operator asks for the form with a phone, whose SMS code reaches this phone
        server.hn669().setRealNameWithPhone(true);
        // With the permission granted and a line number set, TelephonyManager reports this number
        // to any code that reads it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13600136000");
        // The finally turns the phone form back off even if launch or registration fails, so later
        // tests get the plain form.
        try {
            host = new Host().runningJobs().launch().act("tv_agree");
            register();
        } finally {
            server.hn669().setRealNameWithPhone(false);
        }
        host.step("pb_bt_login").step("activity_register_user_protocol_cbox").step("activity_login_account_et=" + name)
                .step("activity_login_password_et=pass123").step("activity_login_submit_btn");
        host.pass(3);
        // After login the play is stopped with the anti-addiction notice asking for real-name
        // verification.
        assertTrue(host.screen(), host.screen().contains("根据国家防沉迷规定，请先完成实名认证后再继续游戏"));
        host.step("fragment_certifies_tip_confirm");
        // With no finish button, the form has to be filled in.
        assertNull("it cannot be closed", host.find("activity_bindphone_finish_btn"));
        host.step("activity_bind_identification_name=Mia").step("activity_bind_identification_card=110105199001010010")
                .step("activity_bindphone_number_et=13600136000").step("activity_bindphone_send_verify_btn");
        // The code is never typed; the await waits for the field to hold six characters.
        host.await(() -> host.text("activity_bindphone_verify_code_et").length() == 6);
        host.step("activity_bindphone_submit_btn");
        // the phone is bound with the real name: the login asks for none and ends
        host.await(() -> says("onLoginSuccess"));
        // Certification is checked in the SDK's stored real-name info, not only in the game's
        // messages.
        assertTrue(api().getEngineConduits().getRealnameInfo().isRealNameCertified());
    }
}
