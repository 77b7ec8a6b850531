/*
 * Gives SDK activity components a base class that turns the lifecycle callbacks shown here into
 * no-ops, except onCreate, which keeps the host Activity and locks its orientation. Subclasses
 * override only the callbacks they need and must supply the float window and push message methods.
 * The Activity getters return null until onCreate has run.
 */
package com.hn669.sdk.inner.content;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.hn669.sdk.inner.params.bean.RoleInfo;

public abstract class HNSSNAbsActivity implements HNSSNActivityListener {

    /**
     * Set only in onCreate and null before it, so the manager getters check it first and
     * getActivity may return null.
     */
    private Activity mActivity;


    public HNSSNAbsActivity() {

    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;


        //设置横竖屏
        int orientation = activity.getResources().getConfiguration().orientation;
        // Locks the screen to its orientation at creation. Portrait stays portrait, while any
        // other value, landscape or undefined, becomes sensor landscape, which still lets the
        // device flip between the two landscape sides.
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Package-private, so only classes in this package can reach the fragment manager through it.
     */
    FragmentManager getFragmentManager() {
        if (mActivity != null) {
            return mActivity.getFragmentManager();
        }
        return null;
    }

    protected WindowManager getWindowManager() {
        if (mActivity != null) {
            return mActivity.getWindowManager();
        }
        return null;
    }

    protected Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    public abstract void closeFloatWindow();


    public abstract void openFloatWindow();

    public abstract void openFloatWindowContent();

    public abstract void startPushWindowMessageTask(RoleInfo roleInfo);
}
