/*
 * Gives a plain Activity base that passes its lifecycle, window, input, activity-result and
 * permission callbacks to the static PoolSdkHelper. Most overrides call super first and then
 * notify the helper. onBackPressed and onKeyDown notify the helper first. Every override still
 * calls super, and where a value is returned it comes from super.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class PoolSdkActivity extends Activity {

    /**
     * The event goes through the generic callFunc entry in a new map that holds it under
     * "motionEvent". The helper sees it before super dispatches it to the views, and the helper's
     * handling does not change the boolean returned.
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
     * Only savedInstanceState is passed on, while persistentState goes to super alone, so both
     * overloads reach the same helper method.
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
