/*
 * Mirrors the Android activity lifecycle callbacks one for one, so an implementation can react to
 * each stage of the host activity.
 */
package com.hn669.sdk.inner.content;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The host activity's lifecycle, forwarded by WanSDK to the proxy named in the XML config.
 */
public interface HNSSNActivityListener {

    /**
     * Only this callback receives the activity; an implementation that needs it later must keep it
     * from here.
     */
    void onCreate(Activity activity);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
