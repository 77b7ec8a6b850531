/*
 * Wraps a platform Dialog that shows a message and a single confirm button, built through the
 * nested Builder. The Builder inflates the layout and wires the button in its constructor, the
 * setters fill in text, and create() makes the Dialog. The dialog reference stays null until
 * create() runs, so the default click handler, which dismisses, depends on create() having been
 * called. Installing another listener replaces that default, so the new one must close the dialog
 * itself if that is wanted.
 */
package com.hn669.sdk.inner.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;

/**
 * 提示对话框
 */
public class ConfirmDialog {
    final Builder builder;
    private final Dialog dialog;

    private ConfirmDialog(Builder builder) {
        this.builder = builder;
        this.dialog = builder.dialog;
    }

    public void show() {
        // Checking isShowing makes repeated show or dismiss calls no-ops.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        // Replaces the Builder's default dismiss handler on the confirm button instead of adding
        // to it.
        builder.setOnClickListener(onClickListener);
    }

    public void setCancelable(boolean b){
        if (dialog != null) {
            dialog.setCancelable(b);
        }
    }

    static class Builder implements View.OnClickListener {

        private Context context;

        private TextView message;

        private Button confirm;
        private Dialog dialog;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            int layout = ResUtils.getLayoutIdentifier(context, "inner_dialog_confirm");
            int messageResId = ResUtils.getViewIdentifier(context, "dialog_confirm_message_tv");
            int confirmResId = ResUtils.getViewIdentifier(context, "dialog_confirm_btn");
            contentView = LayoutInflater.from(context).inflate(layout, null);
            message = (TextView) contentView.findViewById(messageResId);
            confirm = (Button) contentView.findViewById(confirmResId);
            confirm.setOnClickListener(this);
            WL.e("ConfirmDialog","ConfirmDialog");
        }

        public Builder setMessage(String msg) {
            // Null or empty input clears the text rather than keeping the layout's placeholder
            // text.
            if (TextUtils.isEmpty(msg)) {
                message.setText("");
            } else {
                message.setText(msg);
            }
            return this;
        }

        public Builder setConfirmText(String textStr) {
            // Empty input keeps the button label from the layout.
            if (!TextUtils.isEmpty(textStr)) {
                confirm.setText(textStr);
            }
            return this;
        }

        public Builder setOnClickListener(final View.OnClickListener onClickListener) {
            confirm.setOnClickListener(onClickListener);
            return this;
        }

        public ConfirmDialog create() {
            dialog = new Dialog(context, ResUtils.getStyleIdentifier(context, "hnssn_dialog"));
            dialog.setContentView(contentView);
            // Outside taps don't close the dialog. The back key still cancels it unless
            // setCancelable(false) is called.
            dialog.setCanceledOnTouchOutside(false);
            return new ConfirmDialog(this);
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
