package com.hn669.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;

/**
 * Guest-register dialog offering one-key register, account register and account login. Each tap is
 * handed to the host activity through OnGuestActionListener. When the host does not implement that
 * interface, or the context is gone, taps do nothing.
 */
public class GuestRegisterDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	
	private View mGuestRegisterButtonView;
	private View mGuestRegisterAccountRegisterView;
	private View mGuestRegisterAccountLoginView;
	
	/**
	 * 获取GuestRegisterDialogFragment对象
	 * 
	 * @return
	 */
	public static GuestRegisterDialogFragment newInstance() {
		return new GuestRegisterDialogFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View currentRootView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_activity_guest_register"));
		mGuestRegisterButtonView           = currentRootView.findViewById(getViewIdentifier("activity_guest_register_sumbit_btn"));
		mGuestRegisterAccountRegisterView  = currentRootView.findViewById(getViewIdentifier("activity_guest_register_account_register"));
		mGuestRegisterAccountLoginView     = currentRootView.findViewById(getViewIdentifier("activity_guest_register_account_login"));
		
		mGuestRegisterButtonView.setOnClickListener(this);
		mGuestRegisterAccountRegisterView.setOnClickListener(this);
		mGuestRegisterAccountLoginView.setOnClickListener(this);
		return currentRootView;
	}
	
	@Override
	public void onClick(View v) {
		if (mGuestRegisterButtonView == v) {
			// The submit view is disabled before delegating so repeated taps cannot start a second
			// one-key registration. Nothing here re-enables it while this view lives.
			mGuestRegisterButtonView.setEnabled(false);
			mGuestRegisterButtonView.setClickable(false);
			nextToOneKeyRegister();
			return;
		}
		if (mGuestRegisterAccountRegisterView == v) {
			nextToAccountRegister();
			return;
		}
		if (mGuestRegisterAccountLoginView == v) {
			nextToAccountLogin();
		}
	}
	
	/**
	 * 获取OnGuestActionListener接口
	 * 
	 * @return
	 */
	private OnGuestActionListener getOnGuestActionListener() {
		// Null when there is no context or the activity is not an OnGuestActionListener; every
		// action checks for this.
		if (isNullContext()) {
			return null;
		} else {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnGuestActionListener) {
				return (OnGuestActionListener) activity;
			}
		}
		return null;
	}
	
	/**
	 * 从游客登录到一键登录Layout
	 */
	private void nextToOneKeyRegister() {
		OnGuestActionListener listener = getOnGuestActionListener();
		if (listener != null) {
			listener.doNextToOneKeyLogin();
		}
	}
	/**
	 * 从游客登录到注册Layout
	 */
	private void nextToAccountRegister() {
		OnGuestActionListener listener = getOnGuestActionListener();
		if (listener != null) {
			listener.doNextToQuickRegister();
		}
	}
	/**
	 * 从游客登录到登录Layout
	 */
	private void nextToAccountLogin() {
		OnGuestActionListener listener = getOnGuestActionListener();
		if (listener != null) {
			// The login choice has no dedicated callback and simply asks the host to finish,
			// passing this fragment.
			listener.doFinishActivity(this);
		}
	}
	

	/**
	 *  GuestRegisterDialogFragment 对应的接口回调
	 */
	public interface OnGuestActionListener extends OnFinishActivityListener {
		
		/**
		 * Invoked when the submit button is tapped.
		 */
		void doNextToOneKeyLogin();
		
		/**
		 * Invoked when the account register view is tapped.
		 */
		void doNextToQuickRegister();
		
	}
}
