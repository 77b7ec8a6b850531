/*
 * Plays the demo game through its own buttons once the consent dialog is accepted, covering init,
 * login, role data, logout and exit, auto-login and pay. Each test launches a fresh game in
 * startGame and gets accounts from the GameSupport helpers. It then checks two things side by
 * side: the lines the game writes to its message view, and the records the local servers keep for
 * that account's openId or uid.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.belbetor.sdk.BelbeTorSDK;
import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.ui.activity.PaymentActivity;
import com.hn669.sdk.inner.utils.XmlUtils;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Host;

/**
 * The demo game driven through the Pool SDK from its buttons, after consent.
 */
public class GameTest extends GameSupport {
    @Before
    public void startGame() {
        // Every test starts at the consent dialog and taps agree first, so no test covers the game
        // before consent.
        host = new Host().launch().act("tv_agree");
    }

    @Test
    public void splashThenInitReachesTheGame() {
        // Matches the whole screen dump, so any extra view text on the dialog fails it.
        host.await(() -> host.screen().equals("[dialog over MainActivity]\n  Demo\n"));
        host.await(() -> says("poolSdkCallBack: 11 init-success"));
        // the 669 SDK has the platform's config and the version it checked
        assertTrue(WanSDK.getInstance().isShowQuickRegister());
        // Awaited rather than asserted, because the version info is stored only when a later reply
        // arrives.
        host.await(() -> api().getEngineConduits().readVersionInfo() != null);
        // the BelbeTor server's answer to the device report is kept for the later requests
        host.await(() -> !app.getSharedPreferences("wansdksy", Context.MODE_PRIVATE).getString("sdkUID", "").isEmpty());
    }

    @Test
    public void loginIsCheckedByThePoolServer() {
        register();
        // the agreement link opens in the device's browser, and the login screen stays
        host.step("pb_bt_login").step("activity_register_private");
        // Only one new start, the VIEW intent for the privacy URL, so the link goes to the browser
        // without replacing the login screen.
        assertEquals(List.of(Intent.ACTION_VIEW + " " + XmlUtils.getPrivateUrl()), host.newOpened());
        host.step("activity_register_user_protocol_cbox")
                .step("activity_login_account_et=" + name).step("activity_login_password_et=wrong")
                .step("activity_login_submit_btn");
        // The server's refusal text is shown in the confirm dialog, and the test carries on from
        // that same dialog.
        assertEquals("wrong password", host.text("dialog_confirm_message_tv"));

        host.step("dialog_confirm_btn").step("activity_login_password_et=pass123")
                .step("activity_login_submit_btn").step("activity_bindphone_finish_btn");
        host.await(() -> says("onLoginSuccess"));
        String line = host.text("tx_msg").split("\n")[0];
        // The same parse as GameSupport.login, done here because this test signs in step by step.
        String openId = line.substring("onLoginSuccess: openId ".length(), line.indexOf(','));
        assertEquals("onLoginSuccess: openId " + openId + ", result 1 login ok", line);
        // The Pool server must know this openId, which shows the login was checked there and not
        // only on the device.
        assertTrue(server.pool().loggedIn(openId));
    }

    @Test
    public void roleDataReachesThe669ServerAndTheRoleReports() {
        String openId = login();
        host.step("pb_bt_entergame").step("pb_bt_subrole");
        // Waits for the level-2 line, the last of the role callbacks. The create and enter lines
        // must already be there when it arrives.
        host.await(() -> says("onRoleDataSuccess: level 2"));
        assertTrue(says("onRoleDataSuccess: create") && says("onRoleDataSuccess: enter"));
        Map<String, Object> role = server.hn669().role(uid, "1", "r1");
        assertEquals("Hero", role.get("role_name"));
        assertEquals("2", role.get("role_level"));
        // One report per role call. JSON numbers come back as Long, hence 2L, 3L and 4L, in call
        // order.
        host.await(() -> server.belbetor().roleReports(openId).size() == 3);
        List<Object> ops = new ArrayList<>();
        for (Map<String, Object> report : server.belbetor().roleReports(openId))
            ops.add(report.get("opType"));
        assertEquals(List.of(2L, 3L, 4L), ops);
    }

    @Test
    public void logoutThenExitThroughTheExitDialog() {
        login();
        host.step("pb_bt_logout");
        host.await(() -> says("onLogoutSuccess"));
        // Logout clears both the 669 login and the BelbeTor user id.
        assertFalse(WanSDK.getInstance().isLoggedIn());
        assertNull(BelbeTorSDK.getInstance().getSDKUserID());

        host.step("back");
        // The screen dump is the failure message. Back must raise the game's exit dialog over
        // MainActivity rather than close the activity.
        assertTrue(host.screen(), host.screen().startsWith("[dialog over MainActivity]") && host.screen().contains("确定要退出游戏吗？"));
        host.step("dialog_exitapp_confim_btn");
        // No activity is left once the exit is confirmed.
        assertNull(host.top());
    }

    @Test
    public void autoLoginOfTheSavedAccountGivesTimeToSwitchAccount() {
        login();
        host.step("pb_bt_logout").step("pb_bt_login");
        // Logout keeps the account saved, so the next login starts an auto-login that shows its
        // name.
        assertEquals("正在自动登录：" + name, host.text("fragment_auto_login_account_text"));
        // the player taps it before the auto-login's 3.5 s are up: the login page, with the saved account
        host.step("fragment_auto_login_switch_account");
        // The login page is filled with the saved name.
        assertEquals(name, host.text("activity_login_account_et"));
    }

    @Test
    public void payCreatesThePoolOrderAndOpensThePaymentScreen() {
        String openId = login();
        host.step("pb_bt_pay");
        List<Map<String, Object>> orders = server.pool().orders();
        orders.removeIf(order -> !openId.equals(order.get("openId")));     // the server serves the other tests too
        assertEquals(1, orders.size());
        assertEquals(openId, orders.get(0).get("openId"));
        // The amount the game's pay button sends.
        assertEquals("6.00", orders.get(0).get("postAmount"));

        // the 669 SDK asks an account without a real name for one before it pays; closing that ends the pay
        host.step("fragment_certifies_tip_confirm").step("activity_bindphone_finish_btn");
        // Closing the bind screen without a real name ends this pay with onPayFailed.
        host.await(() -> says("onPayFailed"));
        host.step("pb_bt_pay").step("fragment_certifies_tip_confirm").step("activity_bind_identification_name=Alice")
                .step("activity_bind_identification_card=110105199001010010").step("activity_bindphone_submit_btn");
        // With a name and ID number given, the same pay reaches the payment screen.
        assertTrue(host.activity() instanceof PaymentActivity);
        assertEquals("商品价格：6.00 CNY", host.text("hnssn_activity_payment_goods_price"));
        host.step("activity_payment_finish");
        // Splitting on "onPayFailed" gives 3 parts only when the text holds it twice: once from
        // the closed real-name prompt and once from closing the payment screen.
        host.await(() -> says("onPayFailed") && host.text("tx_msg").split("onPayFailed").length == 3);

        // the channel is asked for the order's amount to the cent
        PoolPayInfo info = new PoolPayInfo();
        info.setAmount("19.99");
        info.setRoleLevel("1");
        PoolSdkHelper.pay(info, new PoolPayListener() {
            public void onPaySuccess(String custom) { }
            public void onPayFailed(String custom, String errorMsg) { }
        });
        // Runs the pending work so the order has reached the server before it is read.
        host.settle();
        orders = server.pool().orders();
        // Orders are read newest last, so this is the one just made.
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals("19.99", order.get("postAmount"));
        // Keyed by the Pool order's queryId: 19.99 reaches the channel as 1999, the amount in
        // cents with nothing lost to rounding.
        assertEquals("1999", server.belbetor().moneyForExtension((String) order.get("queryId")));
    }
}
