/*
 * Shows a modal progress dialog from an inflated layout. The Builder inflates the layout when it
 * is constructed, and create wraps it in a styled Dialog that neither the back key nor a tap
 * outside can close. The wrapper's show and dismiss act only when the dialog's showing state calls
 * for it. Callers must call dismiss, since the user cannot close it.
 */
package com.hn669.sdk.inner.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hn669.sdk.inner.utils.ResUtils;

public class ProgressDialog {

	final Builder builder;
	private final Dialog dialog;

	private ProgressDialog(Builder builder) {
		this.builder = builder;
		this.dialog = builder.progressDialog;
	}

	public void show() {
		// Skips showing when the dialog is already up, so repeated calls do nothing.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

    static class Builder {

		private Context context;
		private Dialog progressDialog;
		private View contentView;

        public Builder(final Context context) {
			this.context = context;
			int layoutResId = ResUtils.getLayoutIdentifier(context, "inner_dialog_progress");
			this.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
		}

		public ProgressDialog create() {
			int dialogStyleId = ResUtils.getStyleIdentifier(context, "hnssn_dialog");
			progressDialog = new Dialog(context, dialogStyleId);
			progressDialog.setContentView(contentView);//设置提示内容的界面
			// Not cancelable, so the back key leaves it open and only dismiss closes it.
			progressDialog.setCancelable(false);//设置是否可以取消，点击返回键是否消失
			progressDialog.setCanceledOnTouchOutside(false);//设置点击外部是否退出
			return new ProgressDialog(this);
		}
	}
}
