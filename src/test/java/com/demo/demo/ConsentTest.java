/*
 * Drives the launcher's first-start consent screen through Host. The links open PrivacyWebActivity
 * titled after the tapped agreement, and cancel leaves no activity on top. Agree moves on to
 * MainActivity and is remembered at the next launch. A PoolSdkHelper expansion call made before
 * agreeing is never answered.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennotix.sdk.PrivacyActivity;
import com.rennotix.sdk.PrivacyWebActivity;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/**
 * The consent screen the launcher shows on the first start.
 */
public class ConsentTest extends GameSupport {

    @Test
    public void linksOpenTheAgreementsAndCancelCloses() {
        Host host = new Host().launch();
        assertTrue(host.activity() instanceof PrivacyActivity);

        host.step("《隐私政策》");
        assertTrue(host.activity() instanceof PrivacyWebActivity);
        assertEquals("隐私政策", host.text("tv_title"));
        // Closing one agreement returns to the consent screen, where the other link is then
        // tapped.
        host.step("btn_close").step("《用户协议》");
        assertEquals("用户协议", host.text("tv_title"));
        host.step("btn_close");

        host.step("tv_cancel");
        // Cancel closes the app's screen outright, so nothing is left on top.
        assertNull(host.top());
    }

    @Test
    public void anExpansionCallBeforeTheGameInitsReachesNoChannel() {
        Host host = new Host().launch();
        List<String> answers = new ArrayList<>();
        // The helper is given the consent activity as its context before any game activity exists.
        PoolSdkHelper.setContext(host.activity());
        PoolSdkHelper.expansionInterface("{\"op\":\"bind\"}", answers::add);
        host.step("tv_agree");
        // Even after agreeing, the call made earlier stays unanswered; only the second call gets
        // its JSON echoed back.
        assertTrue(answers.isEmpty());
        PoolSdkHelper.expansionInterface("{\"op\":\"bind\"}", answers::add);
        assertEquals(List.of("{\"op\":\"bind\"}"), answers);
    }

    @Test
    public void agreeingGoesOnAndIsRemembered() {
        Host host = new Host().launch().step("tv_agree");
        assertTrue(host.activity() instanceof MainActivity);
        host.activity().finish();
        host.settle();

        // A fresh launch goes straight to MainActivity, showing that the agreement was stored.
        Host again = new Host().launch();
        assertTrue(again.activity() instanceof MainActivity);
    }
}
