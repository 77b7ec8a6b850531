/*
 * Drives a sample game through PoolSdkHelper: onCreate loads the layout by name, registers the
 * init and logout callbacks and binds one button to each SDK call, and every callback prints a
 * line at the top of the message view. All role data uses one fixed role, "r1" on server "1",
 * whose level lives in roleLevel, so the upgrade button and later payments report the same growing
 * level. The back key never closes the activity directly; only the SDK's exit callback calls
 * finish.
 */
package com.demo.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolExitListener;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolRoleListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkActivity;
import com.sybevio.app.sdk.framework.PoolSdkHelper;

/**
 * The demo game (the host's part): inits the Pool SDK, calls it from its buttons and writes each
 * callback with its code and text into tx_msg. The back key asks to exit.
 */
public class MainActivity extends PoolSdkActivity {
    private TextView msg;
    /**
     * Starts at 1 and only grows, by one per upgrade tap; the pay button and every role submit
     * read it.
     */
    private int roleLevel = 1;

    private int id(String name, String type) {
        // Resources are found by name at run time, without the R class; getIdentifier returns 0
        // for a missing name, so each named resource must exist.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    private void show(String callback, String text) {
        // The newest line goes on top: with "a" shown, show("b", "x") gives "b: x" above "a". An
        // empty text prints the callback name alone.
        msg.setText((text.isEmpty() ? callback : callback + ": " + text) + "\n" + msg.getText());
    }

    private void onTap(String idName, final Runnable action) {
        // Must run after setContentView, or the view is not found in the layout.
        findViewById(id(idName, "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById and onTap, which look up views in this layout.
        setContentView(id("public_sdk_self_game", "layout"));
        msg = (TextView) findViewById(id("tx_msg", "id"));

        // The init and logout callbacks are registered before any button can be tapped.
        PoolSdkHelper.init(this, new PoolSDKCallBackListener() {
            @Override
            public void poolSdkCallBack(int code, String text) {
                show("poolSdkCallBack", code + " " + text);
            }
        });
        PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                show("onLogoutSuccess", "");
            }
        });

        onTap("pb_bt_login", new Runnable() {
            @Override
            public void run() {
                PoolSdkHelper.login("demo_login", new PoolLoginListener() {
                    @Override
                    public void onLoginSuccess(PoolLoginInfo info) {
                        show("onLoginSuccess", "openId " + info.getOpenID() + ", result " + info.getResult() + " " + info.getMsg());
                    }

                    @Override
                    public void onLoginFailed(String errorMsg) {
                        show("onLoginFailed", errorMsg);
                    }
                });
            }
        });
        onTap("pb_bt_entergame", new Runnable() {
            @Override
            public void run() {
                // Create is submitted before enter, and both carry the current level.
                submitRole(PoolRoleInfo.Type_CreateRole, "create");
                submitRole(PoolRoleInfo.Type_EnterGame, "enter");
            }
        });
        onTap("pb_bt_subrole", new Runnable() {
            @Override
            public void run() {
                // Incremented before submitting, so starting from 1 the first tap reports level 2.
                roleLevel++;
                submitRole(PoolRoleInfo.Type_RoleUpgrade, "level " + roleLevel);
            }
        });
        onTap("pb_bt_pay", new Runnable() {
            @Override
            public void run() {
                PoolPayInfo info = new PoolPayInfo();
                // The amount is a plain string and is passed on as given.
                info.setAmount("6");
                info.setProductId("gem_60");
                info.setProductName("元宝礼包");
                info.setRoleID("r1");
                info.setRoleName("Hero");
                info.setRoleLevel(String.valueOf(roleLevel));
                info.setServerID("1");
                info.setServerName("S1");
                info.setCustom("demo_pay");
                PoolSdkHelper.pay(info, new PoolPayListener() {
                    @Override
                    public void onPaySuccess(String paramCustom) {
                        show("onPaySuccess", paramCustom);
                    }

                    @Override
                    public void onPayFailed(String paramCustom, String errorMsg) {
                        show("onPayFailed", paramCustom + " " + errorMsg);
                    }
                });
            }
        });
        onTap("pb_bt_logout", new Runnable() {
            @Override
            public void run() {
                PoolSdkHelper.logout(MainActivity.this);
            }
        });
    }

    private void submitRole(String callType, String custom) {
        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType(callType);
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel(String.valueOf(roleLevel));
        role.setServerID("1");
        role.setServerName("S1");
        role.setDiamond("0");
        role.setVipLevel("0");
        // Labels the call, e.g. "level 3"; the success callback prints the value it receives.
        role.setCustom(custom);
        PoolSdkHelper.submitRoleData(role, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String custom) {
                show("onRoleDataSuccess", custom);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone does not finish the activity.
        if (PoolSdkHelper.hasExitDialog()) {
            PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
                @Override
                public void onDialogResult(int code, String text) {
                    // The dialog's result is only printed; this branch never calls finish.
                    show("onDialogResult", code + " " + text);
                }
            });
        } else {
            PoolSdkHelper.exitGame(new PoolExitListener() {
                @Override
                public void onExitGame() {
                    // The only place the activity finishes, once the SDK reports that the game may
                    // exit.
                    finish();
                }
            });
        }
    }
}
