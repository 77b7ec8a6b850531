/*
 * Splash screen built on the Quick SDK's splash activity. When the splash ends, it opens the game
 * activity whose class name is stored under the APPGAME_SPLASH_ACTIVITY metadata key and then
 * closes itself.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

import java.io.IOException;
import java.io.InputStream;

public class QuickSplashActivity extends QuickSdkSplashActivity {

    private static final String QuickName = "quickfirst";

    /**
     * Checks whether an asset exists by opening it. A null context, a null or empty name, or an
     * IOException from open gives false, and an opened stream is closed at once.
     */
    private boolean isAssetFileExists(Context context, String assetFileName) {
        if (context == null) {
            return false;
        }
        if (assetFileName == null || assetFileName.isEmpty()) {
            return false;
        }
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(assetFileName);
        } catch (IOException e) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    @Override

    public void onSplashStop() {
        try {
            // If the class cannot be found, the error is logged and finish is skipped, so the
            // splash activity stays on screen.
            Class<?> c = Class.forName(BelbeTorSDK.getInstance().getMetaData().getString("APPGAME_SPLASH_ACTIVITY"));
            startActivity(new Intent(QuickSplashActivity.this, c));
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("QuickSplashActivity", "onSplashStop ------->" + e.getLocalizedMessage());
        }


    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
