package com.hn669.sdk.inner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;

import org.junit.Test;

/**
 * WanSDK.pay with platform coins: an account that has them pays on the payment screen at once,
 * without a pay page. (The other pay jobs are driven from the demo game: GamePayTest.)
 */
public class PayScreenTest extends LoginScreenSupport {

    private static Goods goods() {
        Goods goods = new Goods();
        goods.setGoodsId("gem60");
        goods.setGoodsName("60 gems");
        goods.setGoodsPrice(6);
        goods.setRoleId("r1");
        goods.setServerId(1);
        return goods;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(row.getResources().getIdentifier("hnssn_item_payment_title", "id",
                row.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void platformCoinsPayAtOnce() {
        initSdk("1001");
        // an account with a real name, signed in through the API
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register("tess", "pass123", reg);
        reg.await();
        Reply<LoginResponseParams> login = new Reply<>(LoginResponseParams.class);
        api().login("tess", "pass123", false, login);
        api().getEngineConduits().saveCurrentLoginUserUID(login.await().getData().getUser().getId());
        Reply<BindPhoneResponseParams> bind = new Reply<>(BindPhoneResponseParams.class);
        api().bindPhoneNumber("", "", "tess", "110105199001010010", bind);
        assertEquals(1, bind.await().getState().getCode());
        // a top-up of 60 coins, paid
        Reply<CreateOrderResponseParams> topUp = new Reply<>(CreateOrderResponseParams.class);
        api().createPlatCoinOrder(8, goods(), "60", topUp);
        assertTrue(server.hn669().markPaid(Uri.parse(topUp.await().getData().getPay_info()).getQueryParameter("order_id")));

        Result pay = new Result();
        WanSDK.getInstance().pay(goods(), pay);
        launchStarted();
        await(() -> shows("hnssn_activity_payment_type_lv")
                && ((ListView) view("hnssn_activity_payment_type_lv")).getChildCount() > 0);
        settle();
        ListView list = (ListView) view("hnssn_activity_payment_type_lv");
        assertEquals("Platform coins", title(list.getChildAt(1)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        tap("hnssn_activity_payment_submit");
        pay.await();
        assertEquals(1, pay.code);
        assertEquals(string("hnssn_h5payhint_success"), pay.msg);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
