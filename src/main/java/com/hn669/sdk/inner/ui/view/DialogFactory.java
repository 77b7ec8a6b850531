/*
 * Static helpers each create a Builder, apply one or two settings and return the built dialog
 * without showing it, so the caller decides when to show. The IWanSDKFactory override is the only
 * method here that also shows its dialog.
 */
package com.hn669.sdk.inner.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hn669.sdk.inner.IWanSDKFactory;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;

/**
 * 类描述：对话框生产工厂
 *
 */

public final class DialogFactory implements IWanSDKFactory {

    public DialogFactory(){
    }

    /**
     * WanSDK.exitApp: the exit dialog with the platform's advert image.
     */
    @Override
    public void showExitAppDialog(Activity activity, String imageUrl) {
        createExitAppDialog(activity, imageUrl).show();
    }

    public static ConfirmDialog createConfirmDialog(Context context, String msg) {
        // Message only. The confirm button keeps its default behavior of dismissing.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
        builder.setMessage(msg);
        return builder.create();
    }

    public static IDFaildDialog createIDFaildDialog(Context context, BindPhoneResponseParams params) {
        IDFaildDialog.Builder builder = new  IDFaildDialog.Builder(context);
        builder.setMessage(params);
        return builder.create();
    }

    public static AlertDialog createAlertDialog(Context context, String msg) {
        // A platform AlertDialog with a message and no buttons set.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        return builder.create();
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog.Builder builder = new ProgressDialog.Builder(context);
        return builder.create();
    }

    public static ExitAppDialog createExitAppDialog(Activity context, String imgUrl) {
        ExitAppDialog.Builder builder = new ExitAppDialog.Builder(context);
        builder.setImageUrl(imgUrl);
        return builder.create();
    }

    /**
     * With a listener, confirm and cancel are reported as BUTTON_POSITIVE and BUTTON_NEGATIVE, and
     * the dialog's own dismiss-and-exit handling is skipped.
     */
    public static ExitAppDialog createExitAppDialog(Activity context, String imgUrl, DialogInterface.OnClickListener l) {
        ExitAppDialog.Builder builder = new ExitAppDialog.Builder(context);
        builder.setImageUrl(imgUrl);
        builder.setOnClickListener(l);
        return builder.create();
    }
}
