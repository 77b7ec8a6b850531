/*
 * Builds and shows a dialog that tells the user identity verification failed. It shows a contact
 * name and a picture, and offers a button that copies the name's value to the clipboard. The
 * Builder inflates the layout and wires the close and copy buttons when it is constructed.
 * setMessage fills the name and picture, and create wraps the view in a Dialog that is not closed
 * by a tap outside. The wrapper's show and dismiss act only when the dialog's showing state calls
 * for it.
 */
package com.hn669.sdk.inner.ui.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.WL;
import com.squareup.picasso.Picasso;

public class IDFaildDialog {

	/**
	 * Kept so the wrapper can pass calls through to the builder.
	 */
	final Builder builder;
	private final Dialog dialog;

	private IDFaildDialog(Builder builder) {
		this.builder = builder;
		this.dialog = builder.dialog;
	}

	public void show() {
		// Guarding on isShowing makes repeated show calls harmless.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void setOnClickListener(View.OnClickListener listener) {
		builder.setOnClickListener(listener);
	}

	public void setCancelable(boolean flag) {
		if (dialog != null) {
			dialog.setCancelable(flag);
		}
	}

	static class Builder implements View.OnClickListener {

		private Context context;
		private Dialog dialog;
		private View contentView;
		private TextView nameTextView, copyTextView;//id显示框       复制按钮
		private ImageView iconImage, closeImage;// 图片       关闭按钮

		public Builder(final Context context) {
			this.context = context;
			int contentViewId = ResUtils.getLayoutIdentifier(context, "inner_dialog_veryfy_faild_tip");
			int nameViewId = ResUtils.getViewIdentifier(context, "id_verify_name");
			int iconViewId = ResUtils.getViewIdentifier(context, "id_verify_image");
			int closeViewId = ResUtils.getViewIdentifier(context, "activity_payment_finish");
			int copyitemViewId = ResUtils.getViewIdentifier(context, "id_verify_copy");
			this.contentView = LayoutInflater.from(context).inflate(contentViewId, null);
			this.nameTextView = (TextView) contentView.findViewById(nameViewId);
			this.iconImage = (ImageView) contentView.findViewById(iconViewId);// 图片
			this.closeImage = (ImageView) contentView.findViewById(closeViewId);
			// The builder handles the close click itself; that handler needs the dialog made by
			// create.
			this.closeImage.setOnClickListener(this);
			this.copyTextView = (TextView) contentView.findViewById(copyitemViewId);
			this.copyTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//首先获取系统的剪切板
					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					//ClipData对象是剪切板承载数据的实体
					String contentStr = nameTextView.getText().toString().trim();
					// Copies only the part after the first full-width colon, up to any next one.
					// "名：abc" copies "abc", and "名：" an empty text. Text without that colon is
					// copied whole.
					if(contentStr.contains("：")){
						String[] strs = contentStr.split("：", -1);
						contentStr = strs[1];
					}
					ClipData clipData = ClipData.newPlainText("Label",contentStr);
					//将ClipData内容放到系统剪贴板里。
					clipboard.setPrimaryClip(clipData);
					Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
				}
			});

			WL.e("ConfirmDialog", "ConfirmDialog");
		}

		/**
		 * A null params leaves the view as inflated; otherwise getData must be non-null. The
		 * picture is loaded into the image view and scaled with fit to that view's size.
		 */
		public Builder setMessage(BindPhoneResponseParams params) {
			if (params != null) {
				this.nameTextView.setText(params.getData().getContact_name()); // 昵称
				String urlPath=params.getData().getContact_pic_url(); // 图片path
				Picasso.with(context).load(urlPath).fit().into(this.iconImage);
			}
			return this;
		}

		public Builder setConfirmText(String text) {
			return this;
		}

		public IDFaildDialog create() {
			int dialogStyleId = ResUtils.getStyleIdentifier(context, "hnssn_dialog");
			// The dialog is made here, not in the constructor, so clicks on close before create
			// have no dialog to dismiss.
			dialog = new Dialog(context, dialogStyleId);
			dialog.setContentView(contentView);// 设置提示内容的界面
			dialog.setCanceledOnTouchOutside(false);// 点击外边不关闭
			return new IDFaildDialog(this);
		}


		@Override
		public void onClick(View v) {//关闭按钮
			dialog.dismiss();
		}

		public Builder setOnClickListener(View.OnClickListener listener) {
			return this;
		}
	}
}
