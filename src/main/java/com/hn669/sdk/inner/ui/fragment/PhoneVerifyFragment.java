/*
 * Gives a plain fragment a send-verification-code button with a countdown, plus a code field that
 * can be filled from outside. Starting locks the button and runs a VerifyCodeCountDownTimer on it.
 * Cancelling, which onStop also does, drops the timer and re-enables the button with its default
 * background and label. Code requests go to the host activity when it implements
 * OnRequestVerifyCodeListener. Subclasses provide both views, and these must exist whenever the
 * callbacks run, because the callbacks use them without a null check.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.assist.OnPhoneVerifyCodeListener;
import com.hn669.sdk.inner.ui.assist.OnRequestVerifyCodeListener;
import com.hn669.sdk.inner.ui.assist.VerifyCodeCountDownTimer;
import com.hn669.sdk.inner.utils.ResUtils;

public abstract class PhoneVerifyFragment extends Fragment implements OnPhoneVerifyCodeListener {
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
		if(sendVerifyCodeView.isClickable()) {
			sendVerifyCodeView.setClickable(false);
		}

		// There is one timer per fragment: it is kept between starts and released only by
		// onCancelCountDownTimer.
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
			sendVerifyCodeView.setBackgroundResource(ResUtils.getDrawableIdentifier(getActivity(), "wan_shape_forget_bg"));
			sendVerifyCodeView.setText(ResUtils.getStringIdentifier(getActivity(), "hnssn_get_captcha"));
		}
	}

	@Override
	public void onCallbackVerifyCode(String verifyCode) {
		// Writes the supplied code straight into the code field, replacing whatever the user
		// typed.
		getEditorVerifyCodeView().setText(verifyCode);
	}
	
	private OnRequestVerifyCodeListener getOnRequestVerifyCodeListener(){
		FragmentActivity activity = getActivity();
		if(activity instanceof OnRequestVerifyCodeListener){
			return (OnRequestVerifyCodeListener)activity;
		}
		return null;
	}
	
	protected void requestVerifyCode(String phoneNumber, VerifyType verifyType){
		// If the activity is missing or lacks the interface, the request is dropped silently; this
		// method never starts the countdown itself.
		OnRequestVerifyCodeListener listener = getOnRequestVerifyCodeListener();
		if(listener != null){
			listener.doRequestPhoneVerifyCode(phoneNumber, verifyType);
		}
	}
	
	protected abstract Button getSendVerifyCodeView();
	protected abstract EditText getEditorVerifyCodeView();
}
