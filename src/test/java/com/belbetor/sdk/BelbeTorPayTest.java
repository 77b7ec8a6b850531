/*
 * Tests the pay path from BelbeTorPlatform.pay for an account that is registered, logged in and
 * real-name verified. Pay must ask for the START_PAY_ACTIVITY action. The test then gives the
 * payment screen's answer straight through CallbackObservable, and the order status poll against
 * the server decides what the game gets. An order the server never marks paid gives pay code 11
 * after exactly five status checks and no more after that. A status reply that lacks a status key
 * also gives code 11.
 */
package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Pay as PoolProxyChannel starts it: the BelbeTor order, then Quick's pay on the 669 payment
 * screen (another part; here its answer is given as that screen gives it), then the order status
 * poll, which finds the order unpaid. (Paid and failed payments are driven from the demo game:
 * GamePayTest.)
 */
public class BelbeTorPayTest extends BelbeTorTestSupport {

    /**
     * Built fresh in loggedIn before every test; pay writes the order id back into it.
     */
    private BelbeTorPayParams params;
    /** The Pool order's query id, one per test. */
    private final String poolOrder = "pool-q-" + System.nanoTime();

    @Before
    public void loggedIn() {
        startGameAndAwaitInit();
        // register returns the generated name, which login signs in with the same password.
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

    /** Pays; the 669 payment screen is asked for. */
    private void pay() {
        dropStarted();
        BelbeTorPlatform.getInstance().pay(activity, params);
        Intent[] started = new Intent[1];
        // Same one-slot polling as in the init tests: it keeps the first intent that pay asks for.
        await(() -> started[0] != null || (started[0] = nextStarted()) != null);
        assertEquals("inner.intent.action.START_PAY_ACTIVITY", started[0].getAction());
    }

    /** What the 669 payment screen reports when it closes. */
    private static void paymentScreenAnswers(int code, String msg) {
        // Reports CALL_PAY with the given code and message and a null extra to the observer the
        // pay flow listens on. The flow then goes on as if the payment screen had closed, and code
        // 1 starts the order poll.
        CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_PAY, code, msg, null);
    }

    @Test
    public void anUnpaidOrderIsPolledFiveTimesThenFails() {
        pay();
        paymentScreenAnswers(1, "paid");
        await(() -> game.calls.contains("pay 11"));
        // The order id is read back from params, where the pay call stored the BelbeTor order
        // number.
        String orderNo = params.getOrderID();
        assertEquals("The order " + orderNo + " is not paid.", game.payMsg);
        assertEquals(5, server.belbetor().orderChecks(orderNo));
        // Waiting 300 ms more and counting again proves that polling stopped after the fifth
        // check, rather than that the count was merely caught at five.
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(5, server.belbetor().orderChecks(orderNo));
    }

    @Test
    public void anOrderStatusReplyWithoutAStatusFailsThePay() throws Exception {
        // the Pool server's order notify page answers JSON without a status key
        Field configs = BelbeTorSDKParams.class.getDeclaredField("configs");
        // configs is a private Properties field of the SDK params. The change lives in the
        // BelbeTorSDK singleton, which dropSingletons discards after the test, so it does not
        // reach other tests.
        configs.setAccessible(true);
        ((Properties) configs.get(BelbeTorSDK.getInstance().getSDKParams()))
                .setProperty("BelbeTor_OrderURL", "http://127.0.0.1:18669/pool/notify");
        pay();
        paymentScreenAnswers(1, "paid");
        // Only the failure code is awaited; the message for a missing status is not checked.
        await(() -> game.calls.contains("pay 11"));
    }
}
