/*
 * Drives the send-verification-code button and code field of a dialog: the listener callbacks
 * start or cancel a countdown on the subclass's button and fill its code field, while
 * requestVerifyCode forwards a phone number to the host activity when that activity implements
 * OnRequestVerifyCodeListener. Subclasses supply both views. The button's clickable flag is the
 * shared state that tells a cancel whether a countdown had locked the button.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.assist.OnPhoneVerifyCodeListener;
import com.hn669.sdk.inner.ui.assist.OnRequestVerifyCodeListener;
import com.hn669.sdk.inner.ui.assist.VerifyCodeCountDownTimer;

public abstract class PhoneVerifyDialogFragment extends BaseDialogFragment implements OnPhoneVerifyCodeListener {
	/**
	 * Created lazily on the first start and set back to null on cancel, so a start that follows a
	 * cancel builds a new timer bound to the current button.
	 */
	private VerifyCodeCountDownTimer mCountDownTimer;
	
	@Override
	public void onStop() {
		super.onStop();
		
		// 清除倒计时
		onCancelCountDownTimer();
	}

	@Override
	public void onStartCountDownTimer() {
		Button sendVerifyCodeView = getSendVerifyCodeView();
		// Locking the button here is what lets onCancelCountDownTimer see, through isClickable,
		// that it has to restore the button.
		if(sendVerifyCodeView.isClickable()) {
			sendVerifyCodeView.setClickable(false);
		}

		if(mCountDownTimer == null) {
			mCountDownTimer = new VerifyCodeCountDownTimer(sendVerifyCodeView);
		}
		mCountDownTimer.start();
	}

	@Override
	public void onCancelCountDownTimer() {
		if(mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		Button sendVerifyCodeView = getSendVerifyCodeView();
		// The label and background are restored only when a countdown had locked the button.
		if(!sendVerifyCodeView.isClickable()) {
			sendVerifyCodeView.setClickable(true);
			sendVerifyCodeView.setBackgroundResource(getDrawableIdentifier("wan_shape_forget_bg"));
			sendVerifyCodeView.setText(getStringIdentifier("hnssn_get_captcha"));
		}
	}

	@Override
	public void onCallbackVerifyCode(String verifyCode) {
		getEditorVerifyCodeView().setText(verifyCode);
	}
	
	/**
	 * 委托Activity回调
	 */
	private OnRequestVerifyCodeListener getOnRequestVerifyCodeListener(){
		// Returns null when the context is gone or the activity lacks the interface, and
		// requestVerifyCode then does nothing.
		if(!isNullContext()) {
			FragmentActivity activity = getActivity();
			if(activity instanceof OnRequestVerifyCodeListener){
				return (OnRequestVerifyCodeListener)activity;
			}
		}
		return null;
	}
	
	/**
	 * 回调Activity
	 */
	protected void requestVerifyCode(String phoneNumber, VerifyType verifyType){
		OnRequestVerifyCodeListener listener = getOnRequestVerifyCodeListener();
		if(listener != null){
			listener.doRequestPhoneVerifyCode(phoneNumber, verifyType);
		}
	}
	
	protected abstract Button getSendVerifyCodeView();
	protected abstract EditText getEditorVerifyCodeView();
}
