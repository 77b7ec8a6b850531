package com.belbetor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbetor.sdk.base.DefaultBelbeTorSDKListener;
import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.core.HttpEngineApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Role data, switch account, exit, lifecycle and the result codes, through BelbeTorPlatform as
 * PoolProxyChannel calls it.
 */
public class BelbeTorGameTest extends BelbeTorTestSupport {

    private static BelbeTorUserExtraData role(int dataType, String level) {
        BelbeTorUserExtraData data = new BelbeTorUserExtraData();
        data.setDataType(dataType);
        data.setMoneyNum(30);
        data.setRoleCreateTime(1700000000L);
        data.setRoleID("r7");
        data.setRoleName("Archer");
        data.setRoleLevel(level);
        data.setServerID(3);
        data.setServerName("S3");
        data.setPower("900");
        return data;
    }

    /** What BelbeTorSDK reported, as a listener next to the platform's. */
    private static final class Results extends DefaultBelbeTorSDKListener {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onResult(int resultCode, String msg) {
            codes.add(resultCode);
        }
    }

    @Test
    public void roleDataReachesThe669RoleUploadAndTheRoleReports() {
        startGameAndAwaitInit();
        Results results = new Results();
        BelbeTorSDK.getInstance().setSDKListener(results);
        BelbeTorPlatform.getInstance().submitExtraData(role(2, "1"));
        assertEquals(List.of(7), results.codes);           // not logged in yet

        login(register("ria", "pass123"), "pass123");
        String uid = HttpEngineApi.getInstance().getEngineConduits().readCurrentLoginUserUID();
        BelbeTorPlatform.getInstance().submitExtraData(role(2, "1"));
        await(() -> status(uid) == 1);                      // RoleStatus.CREATE
        BelbeTorPlatform.getInstance().submitExtraData(role(3, "1"));
        await(() -> status(uid) == 2);                      // ENTER
        BelbeTorPlatform.getInstance().submitExtraData(role(4, "2"));
        await(() -> status(uid) == 3);                      // LEVEL_UP
        assertEquals("2", server.hn669().role(uid, "3", "r7").get("role_level"));

        String userId = BelbeTorSDK.getInstance().getSDKUserID();
        await(() -> server.belbetor().roleReports(userId).size() == 3);
        List<Object> ops = new ArrayList<>();
        for (Map<String, Object> report : server.belbetor().roleReports(userId))
            ops.add(report.get("opType"));
        assertEquals(List.of(2L, 3L, 4L), ops);
        assertEquals(List.of(7, 4), results.codes);      // 4: the channel login, before the token
    }

    private int status(String uid) {
        Map<String, Object> role = server.hn669().role(uid, "3", "r7");
        return role == null ? -1 : (Integer) role.get("status");
    }

    @Test
    public void switchingAccountFromTheFloatBarReachesTheGame() {
        startGameAndAwaitInit();
        String first = register("sia", "pass123");
        String second = register("sib", "pass123");
        BelbeTorToken before = login(first, "pass123");

        // what the float extension bar does on "switch account"
        dropStarted();
        HttpEngineApi.getInstance().getEngineConduits().writeAutoLogin(false);
        CallbackObservable.getInstance().callResponseResult(Constant.CallType.CALL_LOGIN, 5, "", "");
        await(() -> shadowOfApp().peekNextStartedActivity() != null);
        signInOnScreen(second, "pass123", "switch");

        BelbeTorToken after = game.switched;
        assertTrue(after.isSuccess());
        assertNotEquals(before.getUserId(), after.getUserId());
        assertEquals(after.getUserId(), server.belbetor().userIdForToken(after.getToken()));
        assertEquals(after.getUserId(), BelbeTorSDK.getInstance().getSDKUserID());
        assertEquals(List.of("init 1", "login 4", "switch"), game.calls);
    }

    private org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(app);
    }

    @Test
    public void exitGoesToThe669ExitNotToTheGamesDialog() {
        startGameAndAwaitInit();
        boolean[] gameDialog = new boolean[1];
        BelbeTorPlatform.getInstance().exitGame(() -> gameDialog[0] = true);
        assertFalse(gameDialog[0]);
        // WanSDK.exitApp shows the dialog of the factory the 669 config names; without one it says so
        boolean dialog = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        boolean noFactory = ShadowLog.getLogsForTag("WanSDK").stream()
                .anyMatch(log -> log.msg.startsWith("exitApp ---->"));
        assertTrue(dialog || noFactory);
    }

    @Test
    public void lifecycleReachesThe669Proxy() {
        startGameAndAwaitInit();
        ShadowLog.clear();
        BelbeTorSDK.getInstance().onPause();
        BelbeTorSDK.getInstance().onResume();
        BelbeTorSDK.getInstance().onDestroy();
        List<String> proxy = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HNSSNProxyActivity"))
            proxy.add(item.msg);
        assertEquals("closeFloatWindow ---->", proxy.get(0));                // onPause
        assertEquals("openFloatWindow -------->", proxy.get(1));             // onResume
        assertTrue(proxy.indexOf("onDestroy -------->") > 1);
    }

    @Test
    public void resultCodesReachTheGameAsInitLoginAndPay() {
        startGameAndAwaitInit();
        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        sdk.onResult(4, "login success");        // waits for the verified token
        sdk.onResult(7, "The sdk has not been logged in yet.");
        assertEquals(List.of("init 1"), game.calls);
        sdk.onResult(0, "The network now is unavailable");
        sdk.onResult(5, "login cancel");
        sdk.onResult(11, "failed");
        sdk.onResult(33, "BT1");
        sdk.onResult(2, "init failed");
        assertEquals(List.of("init 1", "login 5", "login 5", "pay 11", "pay 11", "init 2"), game.calls);
        assertNull(game.token.getToken());
    }
}
