/*
 * A password-reset dialog. The user enters an account, requests a code for it, then enters the
 * code and a new password. The base PhoneVerifyDialogFragment sends the code request with
 * USERNAME_VERIFY, using the send button and code field this class returns. Submitting and closing
 * both go to a host that implements OnChangeUserPasswordListener; without one, they do nothing.
 * The submit button is enabled only while all three trimmed fields are non-empty. A switch toggles
 * whether the password is masked. doCallbackSubmitReuslt, which is public, shows a success message
 * whose confirm button closes the dialog through the same listener.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;
import com.hn669.sdk.inner.ui.view.ConfirmDialog;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.ui.view.SwitchView;
import com.hn669.sdk.inner.utils.ToolsUtils;

public class ChangePwdDialogFragment extends PhoneVerifyDialogFragment implements OnClickListener, TextWatcher {
	private static final String TAG = "ChangePwdDialogFragment";

	private ImageButton mCloseWindowBtn;
	private EditText mUserAccountEt;
	private Button mSendVerifyCodeBtn;
	private EditText mVerifyCodeEt;
	private EditText mUserNewPasswordEt;
	private SwitchView mSwitchView;
	private Button mPasswordSubmitBtn;

	public static final ChangePwdDialogFragment newInstance(Bundle arguments) {
		ChangePwdDialogFragment fragment = new ChangePwdDialogFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_activity_forget_password"));
		mUserAccountEt = (EditText) rootView.findViewById(getViewIdentifier("activity_forgetpassword_account_et"));
		mVerifyCodeEt = (EditText) rootView.findViewById(getViewIdentifier("activity_forgetpassword_verifycode_et"));
		mUserNewPasswordEt = (EditText) rootView.findViewById(getViewIdentifier("activity_forgetpassword_password_et"));
		mSendVerifyCodeBtn = (Button) rootView
				.findViewById(getViewIdentifier("activity_forgetpassword_send_verifycode_btn"));
		mPasswordSubmitBtn = (Button) rootView.findViewById(getViewIdentifier("activity_forgetpassword_submit_btn"));
		mSwitchView = (SwitchView) rootView.findViewById(getViewIdentifier("activity_forgetpassword_switch_btn"));
		mCloseWindowBtn = (ImageButton) rootView.findViewById(getViewIdentifier("activity_forgetpassword_finish_btn"));

		// The password field starts masked; only switchUserNewPasswordDisplayType changes this
		// afterwards.
		mUserNewPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		mCloseWindowBtn.setOnClickListener(this);
		mSendVerifyCodeBtn.setOnClickListener(this);
		mPasswordSubmitBtn.setOnClickListener(this);
		mSwitchView.setOnClickListener(this);

		mUserAccountEt.addTextChangedListener(this);
		mVerifyCodeEt.addTextChangedListener(this);
		mUserNewPasswordEt.addTextChangedListener(this);
		// The watcher is attached before setText, so pre-filling the account from the "username"
		// argument ("" if absent) immediately re-checks the submit button. This line needs
		// non-null arguments.
		mUserAccountEt.setText(getArguments().getString("username", ""));
		
		mUserAccountEt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard "next" action on the account field requests a code only while the
				// send button is clickable.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					if (getSendVerifyCodeView().isClickable()) {
						obtainPhoneVerifyCode();
					}
				}
				Log.e("OnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});
		
		mUserNewPasswordEt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// "Done" on the password field submits only when the button is enabled, meaning
				// all three fields are non-blank.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (mPasswordSubmitBtn.isEnabled()) {
						submitUserPasswordInfo();
					}
				}
				Log.e("CodeEtOnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});
		return rootView;
	}

	@Override
	protected Button getSendVerifyCodeView() {
		return mSendVerifyCodeBtn;
	}

	@Override
	protected EditText getEditorVerifyCodeView() {
		return mVerifyCodeEt;
	}

	@Override
	public void onClick(View v) {
		// Each branch compares against one of the four registered views; any other view is
		// ignored.
		if (v == mCloseWindowBtn) {
			finishActivity();
		} else if (v == mSendVerifyCodeBtn) {
			obtainPhoneVerifyCode();
		} else if (v == mPasswordSubmitBtn) {
			submitUserPasswordInfo();
		} else if (v == mSwitchView) {
			switchUserNewPasswordDisplayType();
		}
	}

	/**
	 * Closes through the listener's doFinishActivity. It does nothing if the host lacks the
	 * interface.
	 */
	private void finishActivity() {
		OnChangeUserPasswordListener finishActivityListener = getOnChangeUserPasswordListener();
		if (finishActivityListener != null) {
			finishActivityListener.doFinishActivity(this);
		}
	}

	private void switchUserNewPasswordDisplayType() {
		// Reads the switch state after it has been clicked. Opened shows plain text; closed masks
		// the password.
		if (mSwitchView.isOpened()) {
			mUserNewPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			mUserNewPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	/**
	 * Trim removes only leading and trailing spaces, so " abcd " is sent as "abcd", while "ab cd"
	 * is rejected by the space check. No phone-format check is done; the account is sent as a
	 * username.
	 */
	private void obtainPhoneVerifyCode() {
		final String account = mUserAccountEt.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			DialogFactory.createConfirmDialog(getActivity(), getString(getStringIdentifier("hnssn_hint_account")))
					.show();
			return;
		}
		if (account.contains(" ")) {
			DialogFactory
					.createConfirmDialog(getActivity(), getString(getStringIdentifier("hnssn_hint_password_blank")))
					.show();
			return;
		}
		requestVerifyCode(account, VerifyType.USERNAME_VERIFY);
	}

	/**
	 * Checks run in order: account empty, code numeric, password empty, then spaces inside the
	 * account or password. The first failure shows its dialog and stops. For example, password "a
	 * b" passes the empty check but fails the space check.
	 */
	private void submitUserPasswordInfo() {
		String account = mUserAccountEt.getText().toString().trim();
		String verifyCode = mVerifyCodeEt.getText().toString().trim();
		String password = mUserNewPasswordEt.getText().toString().trim();

		if (TextUtils.isEmpty(account)) {
			DialogFactory.createConfirmDialog(getActivity(), getString(getStringIdentifier("hnssn_hint_account")))
					.show();
			return;
		}
		if (!ToolsUtils.checkNumber(verifyCode)) {
			DialogFactory.createConfirmDialog(getActivity(), getString(getStringIdentifier("hnssn_hint_captcha")))
					.show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			DialogFactory.createConfirmDialog(getActivity(), getString(getStringIdentifier("hnssn_hint_password")))
					.show();
			return;
		}
		if (account.contains(" ") || password.contains(" ")) {
			DialogFactory
					.createConfirmDialog(getActivity(), getString(getStringIdentifier("hnssn_hint_password_blank")))
					.show();
			return;
		}
		OnChangeUserPasswordListener listener = getOnChangeUserPasswordListener();
		if (listener != null) {
			// The listener takes the arguments in the order account, password, code, which differs
			// from the order of the fields.
			listener.doChangeUserPassword(account, password, verifyCode);
		}
	}

	private OnChangeUserPasswordListener getOnChangeUserPasswordListener() {
		if (!isNullContext()) {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnChangeUserPasswordListener) {
				return (OnChangeUserPasswordListener) activity;
			}
		}
		return null;
	}

	/**
	 * The dialog is captured as final so its own click handler can dismiss it before closing this
	 * fragment through the listener.
	 */
	public final void doCallbackSubmitReuslt() {
		String msg = getString(getStringIdentifier("hnssn_hint_password_modify_success"));
		final ConfirmDialog dialog = DialogFactory.createConfirmDialog(getActivity(), msg);
		dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finishActivity();
			}
		});
		dialog.show();
	}

	/**
	 * The button is enabled only if all three trimmed fields are non-empty. Validity checks such
	 * as numeric codes and spaces wait until submit.
	 */
	private void checkSumbitButtonState() {
		String userAccount = mUserAccountEt.getText().toString().trim();
		String verifyCode = mVerifyCodeEt.getText().toString().trim();
		String password = mUserNewPasswordEt.getText().toString().trim();
		if (!TextUtils.isEmpty(userAccount) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(password)) {
			mPasswordSubmitBtn.setEnabled(true);
		} else {
			mPasswordSubmitBtn.setEnabled(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		checkSumbitButtonState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * A host implementing this also handles the close path, because doFinishActivity is inherited
	 * from OnFinishActivityListener.
	 */
	public interface OnChangeUserPasswordListener extends OnFinishActivityListener {
		public void doChangeUserPassword(String account, String newPassword, String verifyCode);
	}

}
