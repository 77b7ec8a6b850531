/*
 * An exit prompt with an advert image and confirm and cancel buttons, built through the nested
 * Builder. The image loads from a URL or falls back to a bundled drawable, and tapping it opens
 * the advert jump URL from platform config. Without a caller listener, confirm dismisses the
 * dialog and starts a two-step sequence on the main-thread Handler. Message 0, after 150 ms, logs
 * out, destroys the SDK and finishes the activity. Message 1, 100 ms later, kills the process.
 * With a listener, clicks are only reported as dialog button codes, and the listener owns
 * dismissal.
 */
package com.hn669.sdk.inner.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.params.bean.ExitPopup;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;
import com.squareup.picasso.Picasso;

/**
 * 退出应用对话框
 */
public class ExitAppDialog {
    final Builder builder;
    private final Dialog dialog;

    private ExitAppDialog(Builder builder) {
        this.builder = builder;
        this.dialog = builder.dialog;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder implements View.OnClickListener, Handler.Callback {

        private final Activity context;

        private ImageView content;

        private Button confirm;

        private Button cancel;
        private Dialog dialog;
        private View contentView;
        private  DialogInterface.OnClickListener listener;

        // 对应的图片不存在时的默认图片资源
        private final int defaultImageId;
        /**
         * Main-looper Handler with the Builder as its callback. Messages 0 and 1 drive the exit
         * sequence in handleMessage.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper(),this);

        public Builder(Activity context) {
            this.context = context;
            int layout = ResUtils.getLayoutIdentifier(context, "inner_dialog_exit_app");
            int contentResId = ResUtils.getViewIdentifier(context, "dialog_exitapp_content_img");
            int confirmResId = ResUtils.getViewIdentifier(context, "dialog_exitapp_confim_btn");
            int cancelResId = ResUtils.getViewIdentifier(context, "dialog_exitapp_cancel_btn");
            defaultImageId = ResUtils.getDrawableIdentifier(context,"wan_dialog_advertisement_image");
            contentView = LayoutInflater.from(context).inflate(layout, null);
            content = (ImageView) contentView.findViewById(contentResId);
            confirm = (Button) contentView.findViewById(confirmResId);
            cancel = (Button) contentView.findViewById(cancelResId);
            confirm.setOnClickListener(this);
            cancel.setOnClickListener(this);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty jump URL falls back to a fixed link. A missing handler app is
                        // logged instead of propagating.
                        String jumpUrl = getExitAppAdvertJumpUrl();
                        if (TextUtils.isEmpty(jumpUrl)) {
                            jumpUrl = "https://www.baidu.com";
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                        Builder.this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        WL.d("Builder","ActivityNotFoundException: " + e.getLocalizedMessage());
                    }
                }
            });
        }

        private String getExitAppAdvertJumpUrl() {
            // Each missing step (config, exit popup) leaves the empty string, which the caller
            // treats as "use the fallback".
            String jumpUrl = "";
            WanSDK wanSDK = WanSDK.getInstance();
            ConfigInfo configInfo = wanSDK.getPlatformConfigInfo();
            if (configInfo != null) {
                ExitPopup exitPopup = configInfo.getExitPopup();
                if (exitPopup != null) {
                    jumpUrl = exitPopup.getJumpUrl();
                }
            }
            return jumpUrl;
        }

        public Builder setImageUrl(String urlStr) {
            // Empty input shows the bundled drawable. Otherwise Picasso scales the image to fit
            // the view and shows the bundled drawable while loading.
            if (TextUtils.isEmpty(urlStr)) {
                content.setImageResource(defaultImageId);
            }else {
                Picasso.with(context).load(urlStr).fit().placeholder(defaultImageId).into(content);
            }
            return this;
        }

        public Builder setConfirmText(String textStr) {
            if (!TextUtils.isEmpty(textStr)) {
                confirm.setText(textStr);
            }
            return this;
        }

        public Builder setCancelText(String textStr) {
            if (!TextUtils.isEmpty(textStr)) {
                cancel.setText(textStr);
            }
            return this;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener l) {
            // A non-null listener takes over every button click in onClick, replacing the built-in
            // exit sequence.
            listener = l;
            return this;
        }

        public ExitAppDialog create() {
            // The dialog exists only after this call, and both onClick and handleMessage use it or
            // its activity.
            dialog = new Dialog(context, ResUtils.getStyleIdentifier(context, "hnssn_dialog"));
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(false);
            return new ExitAppDialog(this);
        }

        @Override
        public void onClick(View v) {
            // Only confirm and cancel register this handler, so BUTTON_NEUTRAL is reached only if
            // another view is pointed here.
            if (listener != null) {
                if (v == confirm) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else if (v == cancel) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            } else {
                if (v == confirm){
                    // Clearing a pending message 0 first keeps only one sequence queued. Two taps
                    // 50 ms apart start it 150 ms after the second tap. The dialog is dismissed
                    // right away, before the delay runs out.
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0,150);
                }
                dialog.dismiss();
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Any code other than 0 kills the process, and only 1 is ever sent.
            if (msg.what != 0){
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                // 注销并销毁 SDK，关闭页面后再结束进程
                WanSDK.getInstance().logout();
                WanSDK.getInstance().destroy();
                if (context instanceof Activity) {
                    context.finish();
                }
                // Removing a pending message 1 before re-sending leaves exactly one kill message
                // queued.
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1,100);
            }
            return true;
        }
    }
}
