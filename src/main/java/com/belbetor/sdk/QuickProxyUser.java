/*
 * User adapter that hands login, logout, role-data submission and exit to the QuickProxySDK
 * singleton. Constructing it starts the whole Quick SDK setup through initSDK, so it must exist
 * before any of those calls.
 */
package com.belbetor.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.Arrays;

public class QuickProxyUser extends BelbeTorUserAdapter {

    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    private String[] supportedMethods = {"login", "logout", "submitExtraData", "exit"};

    public QuickProxyUser(Activity activity) {
        QuickProxySDK.getInstance().initSDK(BelbeTorSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        SharedPreferences sp = BelbeTorSDK.getInstance().getContext().getSharedPreferences("wansdksy", Context.MODE_PRIVATE);
        Log.e("isfirst", "...." + sp.getBoolean("isfirst", true));
        QuickProxySDK.getInstance().login();
    }

    @Override
    public void logout(boolean notifyHost) {
        // The superclass logout runs first. Then QuickProxySDK clears its cached user and passes
        // notifyHost on, which decides whether the host hears of the logout.
        super.logout(notifyHost);
        QuickProxySDK.getInstance().logout(notifyHost);
    }

    @Override
    public void submitExtraData(BelbeTorUserExtraData userExtraData) {
        QuickProxySDK.getInstance().submitExtraData(userExtraData);
    }

    @Override
    public void exit() {
        QuickProxySDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Only the four names in supportedMethods return true; the check uses the project's utils
        // Arrays.contain helper, not java.util.Arrays.
        return Arrays.contain(supportedMethods, methodName);
    }

}
