/*
 * Relays the host activity's lifecycle events to the Quick Sdk singleton so that it follows the
 * game activity. QuickProxySDK.initSDK creates one instance and calls its onCreate itself. It then
 * registers the instance with BelbeTorSDK as the activity callback. Each callback looks up
 * BelbeTorSDK's current activity when it runs rather than keeping a reference, and several also
 * log the device ID from Extend.
 */
package com.belbetor.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belbetor.sdk.log.Log;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;

import java.util.Arrays;

/**
 * Forwards the host activity's lifecycle, new-intent and activity-result events to the Quick Sdk,
 * always using the activity held by BelbeTorSDK.
 */
public class QuickProxyActivity extends BelbeTorActivityCallback {

    private static final String TAG = "QuickProxyActivity";
    public static final int PERMISSION_REQUEST_CODE = 0x03;

    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };



    /**
     * Called directly by QuickProxySDK.initSDK before this object is registered, so Sdk.onCreate
     * runs during init and landscape mode is set on QuickSDK before that call.
     */
    @Override
    public void onCreate() {
        QuickSDK.getInstance().setIsLandScape(true);
        Activity activity = BelbeTorSDK.getInstance().getContext();
        // Logs whether the activity is missing: true means BelbeTorSDK has no activity yet, and
        // the calls below then receive null.
        Log.d(TAG, "onCreate ---------->" + (activity == null));
        Log.d(TAG, "onCreate ---------->" + Extend.getInstance().getDeviceID(activity));
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart() {
        Sdk.getInstance().onStart(BelbeTorSDK.getInstance().getContext());
        Log.d(TAG, "onStart ---------->" + Extend.getInstance().getDeviceID(BelbeTorSDK.getInstance().getContext()));
    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume ---------->" + Extend.getInstance().getDeviceID(BelbeTorSDK.getInstance().getContext()));
        Sdk.getInstance().onResume(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the intent is passed on; this is the one lifecycle forward that does not look up
        // the activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(BelbeTorSDK.getInstance().getContext());
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(BelbeTorSDK.getInstance().getContext());
    }

    /**
     * The activity comes from BelbeTorSDK rather than from the caller, the same as every other
     * callback here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = BelbeTorSDK.getInstance().getContext();
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Permission results are only logged and nothing is forwarded to the Quick Sdk.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult =====> requestCode: " + requestCode);
        Log.d(TAG, "onRequestPermissionResult =====> permissions: " + Arrays.toString(permissions));
        Log.d(TAG, "onRequestPermissionResult =====> grantResults: " + Arrays.toString(grantResults));
    }

}
