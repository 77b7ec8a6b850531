/*
 * Base activity for SDK screens. It tracks lifecycle flags (started or stopped, state saved) and
 * whether an HTTP request is in flight, and it uses the request flag to block the back key.
 * Subclasses get a response handler from requestCallbackHandler. That handler shows a progress
 * dialog 500 ms after a request is sent, dismisses it on every outcome, shows dialogs for network
 * errors and non-success states, then forwards each event to the overridable onAsyncRequest*
 * methods, which update the request flag and the submit button. Permission results reach the
 * granted or denied hook based on the first entry only, and any non-portrait orientation switches
 * to fullscreen.
 */
package com.hn669.sdk.inner.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.assist.CallbackObservable;
import com.hn669.sdk.inner.assist.Constant;
import com.hn669.sdk.inner.handler.SimpleAsyncResponseHandler;
import com.hn669.sdk.inner.params.BindPhoneResponseParams;
import com.hn669.sdk.inner.params.ResponseParams;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.ui.view.ProgressDialog;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;

public abstract class AppBaseActivity extends FragmentActivity {
	
	private static final String TAG = "AppBaseActivity";
	private static final int REQUEST_FINE_LOCATION = 0;
	
	/**
	 * Set true by onAsyncRequestStart and false by every other onAsyncRequest* callback; while
	 * true, the default isForbidBackSuper makes onBackPressed ignore the back key.
	 */
	private boolean isSendHttpRequesting = false;
	/**
	 * Starts true and stays false from onStart or onResume until onStop; the handler reads it to
	 * skip the progress dialog and the result dialogs while the activity is not visible.
	 */
	private boolean isStoped = true;
	/**
	 * True from onSaveInstanceState until the next onResume or onRestoreInstanceState, and exposed
	 * to subclasses through isSaveInstanceState().
	 */
	private boolean isSaveInstanceState = false;

	public final int getViewIdentifier(String idName) {
		return ResUtils.getViewIdentifier(this, idName);
	}

	public final int getLayoutIdentifier(String layoutName) {
		return ResUtils.getLayoutIdentifier(this, layoutName);
	}

	public final int getStringIdentifier(String stringName) {
		return ResUtils.getStringIdentifier(this, stringName);
	}

	public final int getAnimationIdentifier(String anim) {
		return ResUtils.getAnimationIdentifier(this, anim);
	}

	protected final boolean checkAppSelfPermission(String permission) {
		WL.d(TAG, "checkAppSelfPermission---> " + permission);
		// The result is exactly what ToolsUtils returns; the branch only adds the log line before
		// it.
		if (!ToolsUtils.checkAppSelfPermission(this, permission)) {
			return false;
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first entry is examined. An empty array yields -1, which equals
		// PERMISSION_DENIED, so it reaches the denied hook, with "" as the permission when
		// permissions is also empty.
		int result = grantResults.length > 0 ? grantResults[0] : -1;
		String permission = permissions != null && permissions.length > 0 ? permissions[0] : "";

		// 判断权限是否成功
		if (result == PackageManager.PERMISSION_GRANTED) {
			WL.d(TAG, "onRequestPermissionsResult " + permission + " is PERMISSION_GRANTED");
			onRequestPermissionsGranted(permission);
		} else if (result == PackageManager.PERMISSION_DENIED) {
			WL.d(TAG, "onRequestPermissionsResult " + permission + " is PERMISSION_DENIED");
			onRequestPermissionsDenied(permission);
		} else {
			WL.d(TAG, "onRequestPermissionsResult " + permission + " result is " + result);
		}
	}

	protected void onRequestPermissionsGranted(String permission) {
	}

	protected void onRequestPermissionsDenied(String permission) {
	}

	protected boolean isForbidBackSuper() {
		return isSendHttpRequesting;
	}

	/**
	 * 隐藏虚拟按键，同时实现全屏
	 *
	 */
	protected void hideVirtualKeysAndFullScreen() {
		// API 12 to 18 gets hidden navigation and fullscreen only. API 19 and up adds immersive
		// sticky, so bars swiped into view hide again by themselves, and layout fullscreen lets
		// content sit behind the status bar. API 11 and below is left unchanged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Anything but portrait, landscape included, gets fullscreen and takes its orientation
		// from the activity beneath it in the stack.
		if (Configuration.ORIENTATION_PORTRAIT != getResources().getConfiguration().orientation) {
			hideVirtualKeysAndFullScreen();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
		}
	}

	@Override
	public void onBackPressed() {
		if (!isForbidBackSuper()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isStoped = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStoped = false;
		isSaveInstanceState = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStoped = true;
	}

	protected boolean isStoped() {
		return isStoped;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		isSaveInstanceState = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The flag is set before the super call, so code run during saving already sees it as
		// true.
		isSaveInstanceState = true;
		super.onSaveInstanceState(outState);
	}

	protected boolean isSaveInstanceState() {
		return isSaveInstanceState;
	}

	/**
	 * Does nothing while getSubmitButton returns null, which is the default here.
	 */
	private void setSubmitButtonEnabled(boolean enable) {
		View view = getSubmitButton();
		if (view != null) {
			view.setEnabled(enable);
		}
	}

	protected View getSubmitButton() {
		return null;
	}

	/**
	 * Each call builds a new handler with its own progress dialog and main-thread Handler; params
	 * are passed back unchanged to every onAsyncRequest* callback.
	 */
	public final SimpleAsyncResponseHandler requestCallbackHandler(
			Class<? extends ResponseParams> clazz,
			Object... params) {
		return new AsyncCallbackHandler(clazz, params);
	}

	public void onAsyncRequestCancel(int flag, Object... params) {
		isSendHttpRequesting = false;
		setSubmitButtonEnabled(true);
		WL.d(TAG, "onAsyncReuqestCancel ---> flag: " + flag);
	}

	public void onAsyncRequestStart(int flag, Object... params) {
		isSendHttpRequesting = true;
		setSubmitButtonEnabled(false);
		WL.d(TAG, "onAsyncReuqestStart ---> flag: ");
	}

	public void onAsyncRequestNetworkException(int flag, Exception exception) {
		isSendHttpRequesting = false;
		setSubmitButtonEnabled(true);
		WL.d(TAG, "onAsyncReuqestNetworkException ---> flag: " + flag);
		// The call type comes from the runtime class's simple name: a subclass named exactly
		// PaymentActivity reports CALL_PAY, and every other activity reports CALL_LOGIN.
		CallbackObservable.getInstance().callExcetion(
				"PaymentActivity".equals(this.getClass().getSimpleName()) ? Constant.CallType.CALL_PAY
						: Constant.CallType.CALL_LOGIN, exception);

	}

	public void onAsyncRequestException(int flag, Exception exception) {
		isSendHttpRequesting = false;
		setSubmitButtonEnabled(true);
		WL.d(TAG, "onAsyncReuqestException ---> flag: " + flag);
		CallbackObservable.getInstance().callExcetion(
				"PaymentActivity".equals(this.getClass().getSimpleName()) ? Constant.CallType.CALL_PAY
						: Constant.CallType.CALL_LOGIN, exception);
	}

	public void onAsyncRequestResult(int flag, ResponseParams responseParams, Object... params) {
		isSendHttpRequesting = false;
		setSubmitButtonEnabled(true);
		WL.d(TAG, "onAsyncReuqestResult ---> flag: " + flag);
	}

	private class AsyncCallbackHandler<T extends ResponseParams> extends SimpleAsyncResponseHandler<T> implements Handler.Callback {
		private static final int MSG_SHOW_PROGRESSBAR = 0;
		private static final int MSG_DISMISS_PROGRESSBAR = 1;
		private final Object[] params;
		private final boolean autoLogin;
		private final Handler mHandler;
		private ProgressDialog dialog;

		public AsyncCallbackHandler(Class<T> clazz, Object... params) {
			super(clazz);
			this.params = params;
			// A third param must be a String or null; parseBoolean gives true only for "true" in
			// any letter case, and true suppresses the result dialogs.
			this.autoLogin = params!=null&&params.length >= 3
					&& Boolean.parseBoolean((String) (params)[2]);
			dialog = DialogFactory.createProgressDialog(
					AppBaseActivity.this);
			mHandler = new Handler(getMainLooper(), this);
		}

		void sendShowProgressbarMessage() {
			// Clearing both pending messages leaves only the latest request standing. A reply 200
			// ms after sending removes the queued show before its 500 ms delay ends, so the dialog
			// never appears.
			mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
			mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
			mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESSBAR, 500);
		}

		void sendDismissProgressbarMessage() {
			mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
			mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
			mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSBAR);
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_PROGRESSBAR:
				// Not shown while stopped, so a delayed show cannot open a dialog over a hidden
				// activity.
				if (dialog != null && !isStoped()) {
					dialog.show();
				}
				break;
			case MSG_DISMISS_PROGRESSBAR:
				// Dismissed while stopped too, so a reply that arrives in the background leaves no
				// dialog behind; skipped only once destroyed. Once dismissed the dialog is dropped,
				// so this handler never shows it again.
				if (dialog != null && !isDestroyed()) {
					dialog.dismiss();
					dialog = null;
				}
				break;
			}
			// Returning true marks every message as consumed.
			return true;
		}

		@Override
		public void onAsyncCancel(int flag) {
			sendDismissProgressbarMessage();
			onAsyncRequestCancel(flag, params);
		}

		@Override
		public void onAsyncSendRequest(int flag) {
			sendShowProgressbarMessage();
			onAsyncRequestStart(flag, params);
		}

		@Override
		public void onAsyncException(int flag, Exception t) {
			sendDismissProgressbarMessage();
			onAsyncRequestException(flag, t);
		}

		@Override
		public void onAsyncNetworkException(int flag, Exception exception) {
			sendDismissProgressbarMessage();
			// Unlike the result dialogs, this one is shown even while stopped or during
			// auto-login.
			DialogFactory.createConfirmDialog(AppBaseActivity.this,
					AppBaseActivity.this
							.getString(getStringIdentifier("hnssn_hint_network")))
					.show();
			onAsyncRequestNetworkException(flag, exception);
		}

		@Override
		public void onAsyncResponseSuccess(int flag, T result) {
			sendDismissProgressbarMessage();
			// Code 1 is treated as success and shows no dialog. Code 110 casts the result to
			// BindPhoneResponseParams, so a handler whose class can receive 110 must be created
			// with that type. Other codes show the server message.
			if (result != null && !isStoped() && !autoLogin) {
				if (1 != result.getState().getCode()) {
					if (110 == result.getState().getCode()) {
						BindPhoneResponseParams cardData = (BindPhoneResponseParams) result;
						DialogFactory.createIDFaildDialog(AppBaseActivity.this,
								cardData).show();
					} else {
						String message = result.getState().getMsg();
						DialogFactory.createConfirmDialog(AppBaseActivity.this,
								message).show();
					}
				}
			}
			// The subclass hook runs in every case, even with a null result or when the dialogs
			// were skipped.
			onAsyncRequestResult(flag, result, params);
		}
	}
}
