/*
 * STAND-IN for the Quick SDK (com.quicksdk), a sign-in and billing aggregator that cannot be had
 * here. A thin adapter onto the project's own account SDK, WanSDK (com.hn669.sdk.inner), with only
 * the members that com.belbetor.sdk.QuickProxy* call.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.WanSDKCallback;
import com.hn669.sdk.inner.WanSDKConfiguration;

/**
 * Init, exit and the game activity's lifecycle, handed to WanSDK.
 */
public class Sdk {

    private static Sdk instance;

    private Sdk() {
    }

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * The product code is the game id at the 669 back end; the product key is not needed there (the
     * 669 requests are signed with the secret of its own config). The game activity was created
     * before this init, and WanSDK's proxy exists only after its init, so it gets onCreate here.
     */
    public void init(final Activity activity, String productCode, String productKey) {
        // productKey is ignored here, while the real Quick SDK uses it with the product code at
        // init.
        WanSDK.getInstance().init(new WanSDKConfiguration.Builder(activity).setGameId(productCode).build(), new WanSDKCallback() {
            @Override
            public void onWanSDKResponse(int code, String msg, String data) {
                if (code == 1) {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                } else {
                    QuickSDK.getInstance().initNotifier.onFailed(msg, "");
                }
            }

            @Override
            public void onWanSDKException(Exception e) {
                QuickSDK.getInstance().initNotifier.onFailed(e.getMessage(), e.toString());
            }
        });
        WanSDK.getInstance().onCreate(activity);
    }

    /**
     * Shows the 669 exit dialog.
     */
    public void exit(Activity activity) {
        WanSDK.getInstance().exitApp(activity);
    }

    public void onCreate(Activity activity) {
        WanSDK.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        WanSDK.getInstance().onStart();
    }

    public void onRestart(Activity activity) {
        WanSDK.getInstance().onRestart();
    }

    public void onResume(Activity activity) {
        WanSDK.getInstance().onResume();
    }

    public void onPause(Activity activity) {
        WanSDK.getInstance().onPause();
    }

    public void onStop(Activity activity) {
        WanSDK.getInstance().onStop();
    }

    public void onDestroy(Activity activity) {
        WanSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        WanSDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        WanSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
