/*
 * Shows an exit-app dialog over the given activity, using the image at imageUrl.
 */
package com.hn669.sdk.inner;

import android.app.Activity;

/**
 * Made by name from the XML config (sdkFactoryClass) each time the host asks to exit.
 */
public interface IWanSDKFactory {

    void showExitAppDialog(Activity activity, String imageUrl);
}
