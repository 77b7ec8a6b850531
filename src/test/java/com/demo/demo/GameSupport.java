/*
 * Gives the demo game's tests a shared setup and a chain of account helpers, driving the app
 * through a Host that starts it from its launcher. Test isolation rests on two hooks. After each
 * test, the Pool layer's static instances, init flag, context and game proxy are cleared by
 * reflection. JobIntentService's per-service enqueuer map is emptied both before and after each
 * test. The helpers must run in order: register waits for the init callback and creates an
 * account, signIn types that account into the login screen, and login chains both from the game's
 * button and reads the openId back.
 */
package com.demo.demo;

import static org.junit.Assert.assertEquals;

import androidx.core.app.JobIntentService;

import com.belbetor.sdk.BelbeTorTestSupport;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.sybevio.app.sdk.PoolProxyChannel;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.h5.PoolH5Interface;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;

import host.Host;

/**
 * Runs the program from its launcher (see host.Host). Like the channel layer's singletons, the
 * Pool facade's are dropped after each test, as a new process would start them.
 */
public abstract class GameSupport extends BelbeTorTestSupport {
    protected Host host;
    /**
     * Static and never reset, so every account made in one run gets a fresh name (alice1, alice2,
     * ...) even though the server keeps accounts made by earlier tests.
     */
    private static int accounts;
    /**
     * Both stay null until register runs; signIn and the role lookups read them.
     */
    protected String name, uid;

    @After
    public void dropPoolSingletons() throws Exception {
        // Each test launch then builds new Pool singletons instead of finding the previous test's,
        // which still hold that test's context and listeners.
        Field channel = PoolProxyChannel.class.getDeclaredField("instance");
        channel.setAccessible(true);
        channel.set(null, null);
        Field h5 = PoolH5Interface.class.getDeclaredField("instance");
        h5.setAccessible(true);
        h5.set(null, null);
        PoolSdkHelper.hasInit = false;
        PoolSdkHelper.setContext(null);
        Field proxy = PoolSdkHelper.class.getDeclaredField("gameProxy");
        proxy.setAccessible(true);
        proxy.set(null, null);
        // Runs again after the test, so a scheduler picked up during this test cannot carry over
        // into the next class either.
        dropJobEnqueuers();
    }

    /** JobIntentService keeps, per service, the job scheduler it found first (a host's may run its work). */
    @Before
    public void dropJobEnqueuers() throws Exception {
        // The private static map in androidx's JobIntentService keeps the first enqueuer found per
        // service; clearing it makes each service look one up again in this test. The cast assumes
        // the field holds a Map.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    /** Whether the game's message line shows that line. */
    protected boolean says(String line) {
        // The null check makes this false rather than throwing while a screen without the message
        // view is on top. contains lets a prefix such as "onLoginSuccess" match a longer line.
        return host.find("tx_msg") != null && host.text("tx_msg").contains(line);
    }

    /** Once the game has its init, a new account (password pass123) on the 669 server. */
    protected void register() {
        // Code 11 is the init callback the game writes. Registering before it arrives would reach
        // an SDK that has not finished init.
        host.await(() -> says("poolSdkCallBack: 11"));
        // Pre-increment, so the first name in a run is alice1.
        name = "alice" + ++accounts;
        Reply<RegisterResponseParams> reply = new Reply<>(RegisterResponseParams.class);
        api().register(name, "pass123", reply);
        // Only state code 1 passes, so a refused name fails here before uid is read.
        assertEquals(1, reply.await().getState().getCode());
        // The server's id for the account, used later to look up its role rows.
        uid = reply.response.getData().getId();
    }

    /** That account signed in on the 669 login screen that a login opened. */
    protected void signIn() {
        // The protocol box is ticked before submitting. The final step closes the bind-phone
        // screen that follows a successful sign-in.
        host.step("activity_register_user_protocol_cbox").step("activity_login_account_et=" + name)
                .step("activity_login_password_et=pass123").step("activity_login_submit_btn")
                .step("activity_bindphone_finish_btn");
    }

    /** That account signed in from the game's login button; returns the openId the game got. */
    protected String login() {
        register();
        host.step("pb_bt_login");
        signIn();
        host.await(() -> says("onLoginSuccess"));
        // The newest message is the first line. For "onLoginSuccess: openId X, result 1 login ok",
        // cutting from after the prefix to the first comma gives X. A line without a comma makes
        // substring throw.
        String line = host.text("tx_msg").split("\n")[0];
        return line.substring("onLoginSuccess: openId ".length(), line.indexOf(','));
    }
}
