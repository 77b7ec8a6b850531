package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.params.CreateOrderResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * Pay as PoolProxyChannel starts it: the BelbeTor order, then Quick's pay on the 669 payment
 * screen (another part; here its answer is given as that screen gives it), then the order status
 * poll.
 */
public class BelbeTorPayTest extends BelbeTorTestSupport {

    private BelbeTorPayParams params;
    /** The Pool order's query id, one per test. */
    private final String poolOrder = "pool-q-" + System.nanoTime();

    @Before
    public void loggedIn() {
        startGameAndAwaitInit();
        login(register("pia", "pass123"), "pass123");
        verifyRealName();

        params = new BelbeTorPayParams();
        params.setCoinNum(0);
        params.setExtension(poolOrder);
        params.setPrice(600);
        params.setProductId("p60");
        params.setProductName("60 gems");
        params.setProductDesc("60 gems");
        params.setRoleId("r1");
        params.setRoleLevel(12);
        params.setRoleName("Knight");
        params.setServerId("5");
        params.setServerName("S5");
        params.setPayNotifyUrl("http://127.0.0.1:18669/pool/notify");
    }

    /** Pays and returns the goods that reached the 669 payment screen. */
    private Goods pay() {
        dropStarted();
        BelbeTorPlatform.getInstance().pay(activity, params);
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = nextStarted()) != null);
        assertEquals("inner.intent.action.START_PAY_ACTIVITY", started[0].getAction());
        Goods goods = started[0].getParcelableExtra("goods");
        assertNotNull(goods);
        return goods;
    }

    /** What the 669 payment screen reports when it closes. */
    private static void paymentScreenAnswers(int code, String msg) {
        CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, code, msg, null);
    }

    @Test
    public void theBelbeTorOrderNumberTravelsAsTheOrderId() {
        Goods goods = pay();
        String orderNo = params.getOrderID();
        assertTrue(orderNo.startsWith("BT"));
        // Quick's cpOrderID = the BelbeTor order number = the 669 order's cp_data
        assertEquals(orderNo, goods.getExtraData());
        assertEquals(6, goods.getGoodsPrice());
        assertEquals("60 gems", goods.getGoodsName());
        assertEquals(60, goods.getGainCount());
        assertEquals(5, goods.getServerId());
        assertFalse(server.belbetor().isPaidForExtension(poolOrder));
    }

    @Test
    public void aFailedPaymentReachesTheGameAsEleven() {
        pay();
        paymentScreenAnswers(3, "payment failed");
        await(() -> game.calls.contains("pay 11"));
        assertEquals("payment failed", game.payMsg);
        assertEquals(0, server.belbetor().orderChecks(params.getOrderID()));
    }

    @Test
    public void anUnpaidOrderIsPolledFiveTimesThenFails() {
        pay();
        paymentScreenAnswers(1, "paid");
        await(() -> game.calls.contains("pay 11"));
        String orderNo = params.getOrderID();
        assertEquals("The order " + orderNo + " is not paid.", game.payMsg);
        assertEquals(5, server.belbetor().orderChecks(orderNo));
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(5, server.belbetor().orderChecks(orderNo));
    }

    @Test
    public void aPaidOrderReachesTheGameAsTen() {
        Goods goods = pay();
        // the payment screen's 669 order, then the player pays it
        Reply<CreateOrderResponseParams> order = new Reply<>(CreateOrderResponseParams.class);
        api().createOrder(8, goods, order);
        String payPage = order.await().getData().getPay_info();
        assertTrue(server.hn669().markPaid(Uri.parse(payPage).getQueryParameter("order_id")));

        paymentScreenAnswers(1, "paid");
        await(() -> game.calls.contains("pay 10"));
        String orderNo = params.getOrderID();
        assertTrue(game.payMsg, game.payMsg.contains("cpOrderID=" + orderNo));
        assertEquals(1, server.belbetor().orderChecks(orderNo));
        assertTrue(server.belbetor().isPaidForExtension(poolOrder));
        assertEquals(List.of("init 1", "login 4", "pay 10"), game.calls);
    }
}
