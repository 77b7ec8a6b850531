/*
 * Does the same forwarding to the static PoolSdkHelper as the Activity-based class, but extends
 * the support library's AppCompatActivity. Each callback runs super first and then notifies the
 * helper, except back presses and key presses, which notify the helper first. Every override calls
 * super, and return values come only from super.
 */
package com.sybevio.app.sdk.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class PoolSdkAppCompatActivity extends AppCompatActivity {

    /**
     * A new map carries the touch event under the "motionEvent" key to callFunc, before super
     * dispatches the event. The returned boolean is super's result alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Map<Object, Object> extra = new HashMap<>();
        extra.put("motionEvent", ev);
        PoolSdkHelper.callFunc("dispatchTouchEvent", extra);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PoolSdkHelper.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        PoolSdkHelper.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PoolSdkHelper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PoolSdkHelper.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PoolSdkHelper.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PoolSdkHelper.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PoolSdkHelper.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PoolSdkHelper.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PoolSdkHelper.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PoolSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PoolSdkHelper.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * persistentState reaches only super. The helper gets the same single Bundle that the
     * one-argument overload gives it.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PoolSdkHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PoolSdkHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PoolSdkHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PoolSdkHelper.onStop();
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        PoolSdkHelper.onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        PoolSdkHelper.onWindowFocusChanged(hasFocus);
    }
}
