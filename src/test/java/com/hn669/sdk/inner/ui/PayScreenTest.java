/*
 * Tests WanSDK.pay and the pay activities with an account that signedIn registers, logs in through
 * the API and binds to a real name. One test tops up platform coins, marks that order paid on the
 * server, and then pays from the payment list with coins; it expects success and no further
 * activity. Two tests hold the server object's lock while they leave the payment or coin screen,
 * so its data arrives while the screen is stopped, and they then expect the progress dialog to
 * close after resume. The last test builds the wallet pay activity directly with a wallet link
 * that no app on the phone opens.
 */
package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.ui.activity.PlatFormCoinActivity;
import com.hn669.sdk.inner.ui.activity.WXH5PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * WanSDK.pay with platform coins: an account that has them pays on the payment screen at once,
 * without a pay page. The pay screens before their server data and while the player is away, and
 * a wallet's pay link on a phone without the wallet. (The other pay jobs are driven from the demo
 * game: GamePayTest.)
 */
public class PayScreenTest extends LoginScreenSupport {

    /**
     * The same goods, priced 6 for role r1 on server 1, serve both the coin top-up and the pay
     * call.
     */
    private static Goods goods() {
        Goods goods = new Goods();
        goods.setGoodsId("gem60");
        goods.setGoodsName("60 gems");
        goods.setGoodsPrice(6);
        goods.setRoleId("r1");
        goods.setServerId(1);
        return goods;
    }

    /**
     * Reads a payment-list row's title by id name within that row.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(row.getResources().getIdentifier("hnssn_item_payment_title", "id",
                row.getContext().getPackageName()))).getText().toString();
    }

    /** An account with a real name, signed in through the API. */
    private void signedIn(String name) {
        initSdk("1001");
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register(name, "pass123", reg);
        reg.await();
        Reply<LoginResponseParams> login = new Reply<>(LoginResponseParams.class);
        api().login(name, "pass123", false, login);
        // The uid is saved as the login screen would save it, so WanSDK treats the account as
        // signed in.
        api().getEngineConduits().saveCurrentLoginUserUID(login.await().getData().getUser().getId());
        Reply<BindPhoneResponseParams> bind = new Reply<>(BindPhoneResponseParams.class);
        // Phone and code are left empty and only the name and an ID number are sent; the code-1
        // assert makes sure the account is bound before any pay.
        api().bindPhoneNumber("", "", name, "110105199001010010", bind);
        assertEquals(1, bind.await().getState().getCode());
    }

    /** The view of that id name on the screen, shown or not. */
    private View onScreen(String idName) {
        // Used to poll the list adapter and the rate label that the server's data fills, whatever
        // state the activity is in.
        return screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
    }

    @Test
    public void platformCoinsPayAtOnce() {
        signedIn("tess");
        // a top-up of 60 coins, paid
        Reply<CreateOrderResponseParams> topUp = new Reply<>(CreateOrderResponseParams.class);
        api().createPlatCoinOrder(8, goods(), "60", topUp);
        // The top-up reply's pay_info is a link whose order_id query parameter names the order;
        // markPaid must report true, so the account holds the coins before pay.
        assertTrue(server.hn669().markPaid(Uri.parse(topUp.await().getData().getPay_info()).getQueryParameter("order_id")));

        Result pay = new Result();
        WanSDK.getInstance().pay(goods(), pay);
        launchStarted();
        // Waits for list rows to exist, then settles so they are laid out before row 1 is read.
        await(() -> shows("hnssn_activity_payment_type_lv")
                && ((ListView) view("hnssn_activity_payment_type_lv")).getChildCount() > 0);
        settle();
        ListView list = (ListView) view("hnssn_activity_payment_type_lv");
        assertEquals("Platform coins", title(list.getChildAt(1)));
        // Row 1 is platform coins; clicking it at position 1 selects it before submit.
        list.performItemClick(list.getChildAt(1), 1, 1);
        tap("hnssn_activity_payment_submit");
        pay.await();
        assertEquals(1, pay.code);
        assertEquals(string("hnssn_h5payhint_success"), pay.msg);
        // Nothing is left to start, because coins pay without opening a pay page.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void thePaymentScreenBeforeItsChannelsAndAway() {
        signedIn("uma");
        synchronized (server.hn669()) {         // the channels come once the player has left
            WanSDK.getInstance().pay(goods(), new Result());
            launchStarted();
            tap("hnssn_activity_payment_submit");
            // The submit comes before the channels, so the progress dialog shows.
            assertTrue(progressShowing());
            controller.pause().stop();
        }
        // The adapter is set once the channels have arrived, which happens while the activity is
        // stopped.
        await(() -> ((ListView) onScreen("hnssn_activity_payment_type_lv")).getAdapter() != null);
        controller.restart().resume();
        await(() -> !progressShowing());
    }

    @Test
    public void theCoinScreenBeforeItsDataAndAway() {
        signedIn("vic");
        synchronized (server.hn669()) {         // the rate and channels come once the player has left
            // The coin activity is built directly with the goods extra rather than through pay.
            controller = Robolectric.buildActivity(PlatFormCoinActivity.class,
                    new Intent(app, PlatFormCoinActivity.class).putExtra("goods", goods())).setup();
            screen = (FragmentActivity) controller.get();
            settle();
            view("login_account_account").requestFocus();
            type("login_account_account", "15");
            tap("platform_coin_confirm");
            tap("platform_coin_detail");
            // Before the data arrives, confirm and detail start no activity; they only leave
            // progress showing.
            assertNull(shadowOf(app).peekNextStartedActivity());
            assertTrue(progressShowing());
            controller.pause().stop();
        }
        // The rate label filling in shows the data has arrived while the screen was stopped.
        await(() -> ((TextView) onScreen("platform_coin_bili")).length() > 0);
        controller.restart().resume();
        await(() -> !progressShowing());
        view("login_account_account").requestFocus();
        type("login_account_account", "123456789012");     // no coin count is that long
        assertEquals("确认支付 ￥12345679", text("platform_coin_confirm"));
    }

    @Test
    public void aWalletPayLinkWithoutTheWalletLeavesThePayPage() {
        // With checkActivities on, Robolectric refuses to start an intent no activity answers,
        // which is how a missing wallet app appears here.
        shadowOf(app).checkActivities(true);                // no wallet app on the phone
        // Gson builds the order as a server reply would, with type "1" and the wallet link as
        // pay_info.
        CreateOrderResponseParams.CreateOrderResponseData order = new Gson().fromJson(
                "{\"type\":\"1\",\"pay_info\":\"weixin://wap/pay?prepayid=wx1\"}",
                CreateOrderResponseParams.CreateOrderResponseData.class);
        screen = Robolectric.buildActivity(WXH5PayActivity.class,
                new Intent(app, WXH5PayActivity.class).putExtra("weixinPay", order)).setup().get();
        // The activity finishes itself during setup and shows the web-client error hint as a
        // toast.
        assertTrue(screen.isFinishing());
        assertEquals(string("hnssn_h5payhint_webclient_excepition"), ShadowToast.getTextOfLatestToast());
    }
}
