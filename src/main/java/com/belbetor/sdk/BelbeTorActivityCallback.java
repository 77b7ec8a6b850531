/*
 * An empty base class of lifecycle hooks: a subclass overrides only the hooks it needs and is
 * registered with BelbeTorSDK.setActivityCallback. BelbeTorSDK keeps one callback and calls it
 * from its own onStart, onResume and similar methods when the game activity forwards them.
 */
package com.belbetor.sdk;

import android.content.Intent;

/**
 * Receives the game activity's lifecycle from BelbeTorSDK. Every method does nothing unless
 * overridden.
 */
public class BelbeTorActivityCallback {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
