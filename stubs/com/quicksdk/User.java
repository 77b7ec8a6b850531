/*
 * STAND-IN for the Quick SDK (com.quicksdk), a sign-in and billing aggregator that cannot be had
 * here. A thin adapter onto the project's own account SDK, WanSDK (com.hn669.sdk.inner), with only
 * the members that com.belbetor.sdk.QuickProxy* call.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.WanSDKCallback;
import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.params.bean.AccountInfo;
import com.hn669.sdk.inner.params.bean.RoleInfo;
import com.hn669.sdk.inner.params.bean.RoleStatus;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login, logout and role data, handed to WanSDK. The 669 login screen answers 1 (signed in), 2
 * (closed) or 5: switch account from the float bar, after which the login screen opens again and
 * its user goes to the SwitchAccountNotifier.
 */
public class User {

    private static final String TAG = "QuickUser";
    private static User instance;

    /** The last role uploaded: server, role id and level. */
    private String lastRole;

    private User() {
    }

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        WanSDK.getInstance().login(new LoginCallback(false));
    }

    public void logout(Activity activity) {
        try {
            WanSDK.getInstance().logout();
        } catch (RuntimeException e) {
            QuickSDK.getInstance().logoutNotifier.onFailed(e.getMessage(), e.toString());
            return;
        }
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /**
     * Uploads the role to WanSDK: a created role as CREATE; otherwise a role uploaded just before at
     * another level as LEVEL_UP, else ENTER.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        RoleInfo role = new RoleInfo(roleInfo.getGameRoleName(), roleInfo.getGameUserLevel());
        role.setRoleId(roleInfo.getGameRoleID());
        role.setServerId(roleInfo.getServerID());
        role.setServerName(roleInfo.getServerName());

        String key = roleInfo.getServerID() + "/" + roleInfo.getGameRoleID() + "/";
        RoleStatus status = RoleStatus.ENTER;
        if (isCreateRole) {
            status = RoleStatus.CREATE;
        } else if (lastRole != null && lastRole.startsWith(key) && !lastRole.equals(key + roleInfo.getGameUserLevel())) {
            status = RoleStatus.LEVEL_UP;
        }
        lastRole = key + roleInfo.getGameUserLevel();

        final RoleStatus sent = status;
        WanSDK.getInstance().uploadRoleInfo(role, status, new WanSDKCallback() {
            @Override
            public void onWanSDKResponse(int code, String msg, String data) {
                Log.d(TAG, "setGameRoleInfo " + sent + " ----> " + code + " " + msg);
            }

            @Override
            public void onWanSDKException(Exception e) {
                Log.e(TAG, "setGameRoleInfo " + sent + " ----> " + e);
            }
        });
    }

    private static final class LoginCallback implements WanSDKCallback {

        private final boolean switchAccount;

        LoginCallback(boolean switchAccount) {
            this.switchAccount = switchAccount;
        }

        @Override
        public void onWanSDKResponse(int code, String msg, String data) {
            QuickSDK quick = QuickSDK.getInstance();
            if (code == 1) {
                UserInfo user;
                try {
                    JSONObject json = new JSONObject(data);
                    String uid = json.getString("uid");
                    AccountInfo account = HttpEngineApi.getInstance().getEngineConduits().findUserAccountByUserId(uid);
                    user = new UserInfo(uid, json.getString("ticket"), account == null ? "" : account.getUsername());
                } catch (JSONException | RuntimeException e) {
                    onFailed("login result unreadable: " + data, e.toString());
                    return;
                }
                if (switchAccount) {
                    quick.switchAccountNotifier.onSuccess(user);
                } else {
                    quick.loginNotifier.onSuccess(user);
                }
            } else if (code == 2) {
                if (switchAccount) {
                    quick.switchAccountNotifier.onCancel();
                } else {
                    quick.loginNotifier.onCancel();
                }
            } else if (code == 5) {
                WanSDK.getInstance().login(new LoginCallback(true));
            } else {
                onFailed(msg, "code " + code);
            }
        }

        @Override
        public void onWanSDKException(Exception e) {
            onFailed(e.getMessage(), e.toString());
        }

        private void onFailed(String message, String trace) {
            if (switchAccount) {
                QuickSDK.getInstance().switchAccountNotifier.onFailed(message, trace);
            } else {
                QuickSDK.getInstance().loginNotifier.onFailed(message, trace);
            }
        }
    }
}
