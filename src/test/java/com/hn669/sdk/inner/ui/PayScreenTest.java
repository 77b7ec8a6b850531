package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.ui.activity.PaymentActivity;
import com.hn669.sdk.inner.ui.activity.PlatFormCoinActivity;
import com.hn669.sdk.inner.ui.activity.PlatFormCoinDetailActivity;
import com.hn669.sdk.inner.ui.activity.WXH5PayActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WanSDK.pay: the payment screen with the server's channels, the H5 pay page (unpaid unless the
 * test marks the order paid), real-name before payment, and the platform coin screens.
 */
public class PayScreenTest extends LoginScreenSupport {

    private Result pay;

    @Before
    public void init() {
        initSdk("1001");
    }

    /** Signs in through the API; with an ID card the account is verified before it pays. */
    private void signIn(String name, String idCard) {
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register(name, "pass123", reg);
        reg.await();
        Reply<LoginResponseParams> login = new Reply<>(LoginResponseParams.class);
        api().login(name, "pass123", false, login);
        api().getEngineConduits().saveCurrentLoginUserUID(login.await().getData().getUser().getId());
        if (idCard != null) {
            Reply<BindPhoneResponseParams> bind = new Reply<>(BindPhoneResponseParams.class);
            api().bindPhoneNumber("", "", name, idCard, bind);
            assertEquals(1, bind.await().getState().getCode());
        }
    }

    private static Goods goods() {
        Goods goods = new Goods();
        goods.setGoodsId("gem60");
        goods.setGoodsName("60 gems");
        goods.setGoodsPrice(6);
        goods.setRoleId("r1");
        goods.setServerId(1);
        return goods;
    }

    /** The game's WanSDK.pay of 6 yuan; returns the screen it opens. */
    private Activity openPay() {
        pay = new Result();
        WanSDK.getInstance().pay(goods(), pay);
        return launchStarted();
    }

    /** Waits for the payment screen's channels. */
    private ListView channels() {
        await(() -> shows("hnssn_activity_payment_type_lv")
                && ((ListView) view("hnssn_activity_payment_type_lv")).getChildCount() > 0);
        settle();
        return (ListView) view("hnssn_activity_payment_type_lv");
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(row.getResources().getIdentifier("hnssn_item_payment_title", "id",
                row.getContext().getPackageName()))).getText().toString();
    }

    /** Chooses a channel row of the payment screen and pays; returns the H5 pay screen opened. */
    private WXH5PayActivity payWith(int row) {
        ListView list = channels();
        list.performItemClick(list.getChildAt(row), row, row);
        tap("hnssn_activity_payment_submit");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return (WXH5PayActivity) launchStarted();
    }

    /** What the H5 screen's web view was given, as the server serves it to a browser. */
    private static String page(WXH5PayActivity h5) {
        String url = shadowOf(webView(h5)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView(Activity h5) {
        return h5.findViewById(h5.getResources().getIdentifier("activity_weixin_h5pay_webview", "id", h5.getPackageName()));
    }

    /**
     * Taps the page's finish link, as the web view hands the navigation to its client, then hands
     * the result of the closed H5 screen back to the screen below.
     */
    private void followFinishLink(WXH5PayActivity h5, Activity below) {
        Matcher link = Pattern.compile("id=\"finish\" href=\"([^\"]+)\"").matcher(page(h5));
        assertTrue(link.find());
        shadowOf(webView(h5)).getWebViewClient().shouldOverrideUrlLoading(webView(h5), link.group(1));
        assertTrue(h5.isFinishing());
        shadowOf(below).receiveResult(h5.getIntent(), shadowOf(h5).getResultCode(), shadowOf(h5).getResultIntent());
        screen = (FragmentActivity) below;
        settle();
    }

    @Test
    public void unpaidOrderAndClosingEndAsCancel() {
        signIn("pia", "110105199001010010");
        PaymentActivity payment = (PaymentActivity) openPay();
        ListView list = channels();
        assertEquals(1, list.getChildCount());
        assertEquals("Online payment", title(list.getChildAt(0)));
        assertEquals(screen.getString(screen.getResources().getIdentifier("hnssn_pay_table_submit_text", "string",
                screen.getPackageName()), "CNY", 6f), text("hnssn_activity_payment_submit"));
        tap("hnssn_activity_payment_more");
        assertEquals(3, list.getAdapter().getCount());

        WXH5PayActivity h5 = payWith(0);
        assertTrue(page(h5).contains("Unpaid."));
        followFinishLink(h5, payment);
        pay.await();
        assertEquals(2, pay.code);
        assertEquals(string("hnssn_h5payhint_cancel"), pay.msg);
        assertTrue(payment.isFinishing());

        openPay();
        channels();
        tap("activity_payment_finish");
        pay.await();
        assertEquals(2, pay.code);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paidOrderEndsAsSuccess() {
        signIn("quinn", "110105199001010010");
        PaymentActivity payment = (PaymentActivity) openPay();
        WXH5PayActivity h5 = payWith(0);
        String orderId = Uri.parse(shadowOf(webView(h5)).getLastLoadedUrl()).getQueryParameter("order_id");
        assertTrue(server.hn669().markPaid(orderId));
        assertTrue(page(h5).contains("Paid."));
        followFinishLink(h5, payment);
        pay.await();
        assertEquals(1, pay.code);
        assertEquals(string("hnssn_h5payhint_success"), pay.msg);
    }

    @Test
    public void platformCoinsPayAtOnce() {
        signIn("tess", "110105199001010010");
        Reply<CreateOrderResponseParams> topUp = new Reply<>(CreateOrderResponseParams.class);
        api().createPlatCoinOrder(8, goods(), "60", topUp);
        assertTrue(server.hn669().markPaid(Uri.parse(topUp.await().getData().getPay_info()).getQueryParameter("order_id")));

        openPay();
        ListView list = channels();
        assertEquals("Platform coins", title(list.getChildAt(1)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        tap("hnssn_activity_payment_submit");
        pay.await();
        assertEquals(1, pay.code);
        assertEquals(string("hnssn_h5payhint_success"), pay.msg);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void realNameBeforePayment() {
        signIn("rita", null);
        openPay();
        awaitTop("certifies");
        tap("fragment_certifies_tip_confirm");
        awaitTop("realname");
        tap("activity_bindphone_finish_btn");
        pay.await();
        assertEquals(2, pay.code);

        openPay();
        awaitTop("certifies");
        tap("fragment_certifies_tip_confirm");
        awaitTop("realname");
        type("activity_bind_identification_name", "Rita");
        type("activity_bind_identification_card", "110105199001010010");
        tap("activity_bindphone_submit_btn");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(launchStarted() instanceof PaymentActivity);
        channels();
        tap("activity_payment_finish");
        pay.await();
        assertEquals(2, pay.code);
        assertEquals(string("hnssn_h5payhint_cancel"), pay.msg);
    }

    @Test
    public void platformCoinTopUpAndDetail() {
        signIn("sam", "110105199001010010");
        openPay();
        channels();
        tap("hnssn_activity_payment_more");
        ListView list = (ListView) view("hnssn_activity_payment_type_lv");
        View coinRow = list.getChildAt(2);
        assertEquals("Platform coins", title(coinRow));
        coinRow.findViewById(screen.getResources().getIdentifier("hnssn_item_payment_description2", "id",
                screen.getPackageName())).performClick();
        PlatFormCoinActivity coins = (PlatFormCoinActivity) launchStarted();
        await(() -> text("platform_coin_money").length() > 0);
        assertEquals("充值账号：sam", text("platform_coin_account"));
        assertEquals("0", text("platform_coin_money"));
        assertEquals("（1 yuan = 10 coins）", text("platform_coin_bili"));
        assertEquals(6, ((GridView) view("platform_coin_money_gird")).getAdapter().getCount());
        assertEquals("确认支付 ￥6", text("platform_coin_confirm"));

        view("login_account_account").requestFocus();
        type("login_account_account", "15");
        assertEquals("确认支付 ￥2", text("platform_coin_confirm"));
        tap("platform_coin_confirm");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        WXH5PayActivity h5 = (WXH5PayActivity) launchStarted();
        assertTrue(page(h5).contains("Amount: &yen;2 (15 platform coins)"));
        assertTrue(page(h5).contains("Unpaid."));
        followFinishLink(h5, coins);

        tap("platform_coin_detail");
        PlatFormCoinDetailActivity detail = (PlatFormCoinDetailActivity) launchStarted();
        await(() -> shows("platformcoin_detail_list") && ((ListView) view("platformcoin_detail_list")).getChildCount() == 1);
        View row = ((ListView) view("platformcoin_detail_list")).getChildAt(0);
        assertEquals("top-up (unpaid)", ((TextView) row.findViewById(detail.getResources().getIdentifier(
                "item_platformcoin_type", "id", detail.getPackageName()))).getText().toString());
        assertEquals("+15", ((TextView) row.findViewById(detail.getResources().getIdentifier(
                "item_platformcoin_money", "id", detail.getPackageName()))).getText().toString());
        assertFalse(pay.answered);
    }
}
