/*
 * Exercises the SDK singleton's public calls against the local server started on port 18669: an
 * init the server rejects or cannot answer, pay and role calls made before any login, and a login
 * followed by logout. Each test calls initSdk first and reads the answer from a Result passed to
 * the call. The static login and role helpers are also used by other tests. login registers the
 * name first, then logs in through the API and saves the returned uid itself, and it asserts
 * isLoggedIn only after that save.
 */
package com.hn669.sdk.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hn669.sdk.inner.params.LoginResponseParams;
import com.hn669.sdk.inner.params.RegisterResponseParams;
import com.hn669.sdk.inner.params.bean.Goods;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.RoleStatus;

import org.junit.Test;

/**
 * WanSDK's public entry points against the stand-in server: init that fails, calls before login,
 * and the end of a session. (A good init is driven from the demo game: GameTest.)
 */
public class WanSDKTest extends Hn669TestSupport {

    @Test
    public void initWithUnsetGameGetsServerError() {
        Result result = initSdk("0");
        // The server answers code 2 with this message for an unknown game id, and the failed init
        // leaves the platform config null.
        assertEquals(2, result.code);
        assertEquals("unknown game: 0", result.msg);
        assertNull(WanSDK.getInstance().getPlatformConfigInfo());
    }

    @Test
    public void initWithoutServerReportsException() {
        // The shared server is stopped so that init's request fails outright; the Result then
        // carries an exception rather than a server code.
        server.stop();
        try {
            Result result = initSdk("1001");
            assertNotNull(result.exception);
        } finally {
            // The server is restarted on the same port in finally so that later tests in the class
            // still reach it, even when the assert above fails.
            server = stub.server.StandInServer.start(18669);
        }
    }

    @Test
    public void beforeLoginPayAndRoleUploadAnswerNotLoggedIn() {
        initSdk("1001");
        // Both Results are read without await, so the "not logged in" answer (code 4) must already
        // be set when pay and uploadRoleInfo return.
        Result pay = new Result();
        WanSDK.getInstance().pay(new Goods(), pay);
        assertEquals(4, pay.code);
        Result role = new Result();
        WanSDK.getInstance().uploadRoleInfo(role(), RoleStatus.ENTER, role);
        assertEquals(4, role.code);
        Result query = new Result();
        WanSDK.getInstance().queryPreventAddictionInfo(query);
        // The prevent-addiction query is not refused with 4 before login; it answers 1000.
        assertEquals(1000, query.code);
    }

    @Test
    public void roleUploadThenLogoutEndsTheSession() {
        initSdk("1001");
        login("roleuser", "secret1");
        Result role = new Result();
        WanSDK.getInstance().uploadRoleInfo(role(), RoleStatus.CREATE, role);
        // The role upload goes to the server, so its Result is awaited before the code is read.
        assertEquals(1, role.await().code);

        // The ticket is read before logout because logout clears the saved session; the ticket is
        // used afterwards to ask the server whether that session has ended.
        String ticket = api().getEngineConduits().readCurrentLoginUserTicket();
        WanSDK.getInstance().logout();
        assertFalse(WanSDK.getInstance().isLoggedIn());
        assertEquals("", api().getEngineConduits().readCurrentLoginUserUID());
        // the LOGOUT report went out before the ticket was dropped, then the server ended it
        await(() -> server.hn669().userIdForTicket(ticket) == null);
    }

    /** Registers and logs in as the login screen does, saving the uid it is handed. */
    static void login(String name, String password) {
        // Registration must answer code 1 before the login below can use the name.
        Reply<RegisterResponseParams> reg = new Reply<>(RegisterResponseParams.class);
        api().register(name, password, reg);
        assertEquals(1, reg.await().getState().getCode());
        Reply<LoginResponseParams> reply = new Reply<>(LoginResponseParams.class);
        api().login(name, password, false, reply);
        LoginResponseParams response = reply.await();
        assertEquals(1, response.getState().getCode());
        // The API login only returns the user. The uid is saved here, as the login screen would
        // save it, and only then is isLoggedIn expected to be true.
        api().getEngineConduits().saveCurrentLoginUserUID(response.getData().getUser().getId());
        assertTrue(WanSDK.getInstance().isLoggedIn());
    }

    /**
     * A fixed role on server "1" for the role-upload calls; RoleInfo takes the level and the ids
     * as strings.
     */
    static RoleInfo role() {
        RoleInfo role = new RoleInfo();
        role.setServerId("1");
        role.setServerName("S1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("10");
        return role;
    }
}
