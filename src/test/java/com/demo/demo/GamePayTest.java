/*
 * Checks the demo game's pay button for an account that is signed in with a real name. It covers
 * the payment screen's price and H5 page, the failures reported when that page is left or the
 * screen is closed, a platform coin top-up that stays unpaid but is listed, and an order marked
 * paid on the server that reaches the game as success after one status check. The Before method
 * opens PaymentActivity, so every test starts there.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.hn669.sdk.inner.ui.activity.PaymentActivity;
import com.hn669.sdk.inner.ui.activity.PlatFormCoinActivity;
import com.hn669.sdk.inner.ui.activity.PlatFormCoinDetailActivity;
import com.hn669.sdk.inner.ui.activity.WXH5PayActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import host.Host;

/**
 * The demo game's pay button, through Pool, BelbeTor and Quick down to the 669 payment screens,
 * for a signed-in account with a real name.
 */
public class GamePayTest extends GameSupport {

    @Before
    public void signedIn() {
        host = new Host().launch().act("tv_agree");
        login();
        verifyRealName();
        host.step("pb_bt_pay");
        assertTrue(host.activity() instanceof PaymentActivity);
    }

    /** The BelbeTor order number that a pay failure shows in the game's message line. */
    private String failedOrder() {
        // The first row of tx_msg holds the failure text, which must name a BelbeTor order.
        String line = host.text("tx_msg").split("\n")[0];
        assertTrue(line, line.startsWith("onPayFailed: pay-err BT"));
        // For example, "onPayFailed: pay-err BT123" gives "BT123".
        return line.substring("onPayFailed: pay-err ".length());
    }

    @Test
    public void leavingTheUnpaidPageOrClosingTheScreenIsAPayFailure() {
        assertEquals("Online payment", host.text("hnssn_item_payment_title"));
        assertEquals("商品价格：6.00 CNY", host.text("hnssn_activity_payment_goods_price"));
        host.step("hnssn_activity_payment_submit");
        assertTrue(host.activity() instanceof WXH5PayActivity);
        assertTrue(host.screen(), host.screen().contains("Unpaid. This stand-in server takes no payment.\n    [Leave]"));

        host.step("Leave");
        assertTrue(host.activity() instanceof MainActivity);
        // Leaving the unpaid H5 page reports a pay failure that carries the order number.
        String first = failedOrder();

        // A second pay, closed on the payment screen itself, must also fail, under a new order
        // number.
        host.step("pb_bt_pay").step("activity_payment_finish");
        assertTrue(host.activity() instanceof MainActivity);
        assertNotEquals(first, failedOrder());
        // No status check was made for the first order: leaving the page fails the pay without
        // polling.
        assertEquals(0, server.belbetor().orderChecks(first));
    }

    @Test
    public void platformCoinTopUpStaysUnpaidAndIsListed() {
        host.step("hnssn_activity_payment_more").step("立即充值");
        assertTrue(host.activity() instanceof PlatFormCoinActivity);
        assertEquals("0", host.text("platform_coin_money"));
        assertEquals("（1 yuan = 10 coins）", host.text("platform_coin_bili"));
        assertTrue(host.screen().contains("item_platformcoin_title: 300个"));

        host.step("300个");
        // At 10 coins per yuan, 300 coins cost 30 yuan.
        assertEquals("确认支付 ￥30", host.text("platform_coin_confirm"));
        host.step("login_account_account=15");         // a typed count costs whole yuan, rounded up
        // 15 coins come to 1.5 yuan, which is shown as ￥2.
        assertEquals("确认支付 ￥2", host.text("platform_coin_confirm"));
        host.step("platform_coin_confirm");
        assertTrue(host.screen(), host.screen().contains("Amount: ¥2 (15 platform coins)\n    Unpaid."));
        host.step("Leave");
        // The balance stays 0 because the top-up was never paid, yet the detail list shows it as
        // an unpaid +15.
        assertEquals("0", host.text("platform_coin_money"));

        host.step("platform_coin_detail");
        assertTrue(host.activity() instanceof PlatFormCoinDetailActivity);
        assertEquals("top-up (unpaid)", host.text("item_platformcoin_type"));
        assertEquals("+15", host.text("item_platformcoin_money"));
    }

    @Test
    public void anOrderPaidMeanwhileReachesTheGameAsPaySuccess() {
        host.step("hnssn_activity_payment_submit");
        // The screen text shows the H5 page's URL between angle brackets; the splits keep what
        // lies inside the first pair, and its order_id parameter names the order to mark paid.
        String page = host.screen().split("<")[1].split(">")[0];
        assertTrue(server.hn669().markPaid(Uri.parse(page).getQueryParameter("order_id")));

        // the page reloads itself, sees the order paid and leads back to the game
        host.await(() -> says("onPaySuccess"));
        assertTrue(host.activity() instanceof MainActivity);
        // the BelbeTor order, which its order-status poll found paid at the first check
        String line = host.text("tx_msg").split("\n")[0];
        // If cpOrderID is missing, replaceAll returns the whole line, and the startsWith check
        // below fails.
        String orderNo = line.replaceAll(".*cpOrderID=(BT\\d+).*", "$1");
        assertTrue(line, orderNo.startsWith("BT"));
        assertEquals(1, server.belbetor().orderChecks(orderNo));
        List<Map<String, Object>> orders = server.pool().orders();
        // The newest order the server recorded carries the queryId that pay sent as the BelbeTor
        // extension, and that extension must be marked paid.
        assertTrue(server.belbetor().isPaidForExtension((String) orders.get(orders.size() - 1).get("queryId")));
    }
}
