/*
 * Shows a non-cancelable full-screen dialog with the app label, then after a fixed delay on the
 * main thread dismisses it and calls the listener.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The SDK splash: a full-screen panel with the app's name over the game for a moment, then
 * onFinish, once.
 */
public class PoolSplashView {
    /**
     * Delay before dismissal, in milliseconds.
     */
    private static final long SHOW_MILLIS = 1000;

    public void showSplashView(final Activity activity, final PoolSplashListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView name = new TextView(activity);
        name.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        name.setTextColor(Color.WHITE);
        name.setTextSize(28);
        name.setGravity(Gravity.CENTER);
        name.setBackgroundColor(Color.parseColor("#1E2A38"));
        dialog.setContentView(name);
        // Back cannot close the dialog early, so onFinish fires only from the timer.
        dialog.setCancelable(false);
        dialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismiss is skipped when the activity is finishing, yet onFinish still runs in
                // every case.
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                listener.onFinish();
            }
        }, SHOW_MILLIS);
    }
}
