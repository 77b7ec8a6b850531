/*
 * Collects a phone number and a numeric verification code, checks them, and passes them to the
 * host activity to bind the phone. The inherited phone-verify base sends the code request through
 * requestVerifyCode, using the send button and code field this class returns from its two getter
 * overrides. Every edit to either field re-checks the submit button, which is enabled only while
 * both trimmed fields are non-empty. Clicks and keyboard actions lead to sendPhoneVerifyCode or
 * doBindCellPhoneNumber. The host is reached by instanceof checks: a UserLoginActivity gets this
 * fragment as its verify-code listener, and an OnRealNameVerifyListener host gets the final bind
 * request.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.activity.UserLoginActivity;
import com.hn669.sdk.inner.ui.fragment.LoginBindDialogFragment.OnRealNameVerifyListener;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;

public class BindPhoneFragment extends PhoneVerifyFragment implements OnClickListener, TextWatcher {
	/**
	 * Argument key for the flag set in newInstance; the flag only chooses the submit button's
	 * label.
	 */
	private static final String NEXT = "isNext";

	private EditText mBindPhoneNumberEt;
	private EditText mVerifyCodeEt;
	private Button mSendVerifyCodeBtn;
	private Button mBindPhoneBtn;

	/**
	 * The flag goes into the arguments Bundle rather than a field, so the framework keeps it when
	 * it re-creates the fragment with the no-arg constructor.
	 */
	public static BindPhoneFragment newInstance(boolean bNext) {
		Bundle args = new Bundle();
		args.putBoolean(NEXT, bNext);
		BindPhoneFragment fragment = new BindPhoneFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a UserLoginActivity host is registered here. sendPhoneVerifyCode registers again
		// before each request.
		if (context instanceof UserLoginActivity)
			((UserLoginActivity) context).setOnPhoneVerifyCodeListener(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Layout and view ids are looked up by resource name at runtime. Inflating with a null
		// parent means the root's XML layout params are not resolved against a container.
		View rootView = inflater.inflate(ResUtils.getLayoutIdentifier(getActivity(), "inner_fragment_bind_cellphone"),
				null);
		mBindPhoneNumberEt = (EditText) rootView
				.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_number_et"));
		mVerifyCodeEt = (EditText) rootView
				.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_verify_code_et"));
		mSendVerifyCodeBtn = (Button) rootView
				.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_send_verify_btn"));
		mBindPhoneBtn = (Button) rootView
				.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_next_btn"));

		// Both fields share one watcher, so an edit to either one re-evaluates the submit button.
		mBindPhoneNumberEt.addTextChangedListener(this);
		mVerifyCodeEt.addTextChangedListener(this);
		mSendVerifyCodeBtn.setOnClickListener(this);
		mBindPhoneBtn.setOnClickListener(this);

		mBindPhoneNumberEt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard "next" action on the phone field sends a code only while the send
				// button is clickable, so the keyboard cannot bypass a button that has been made
				// unclickable. Returning false lets the default action, such as moving focus,
				// still run.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					if (getSendVerifyCodeView().isClickable()) {
						sendPhoneVerifyCode();
					}
				}
				Log.e("OnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});

		mVerifyCodeEt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// "Done" on the code field submits only when the button is enabled, meaning both
				// fields are non-blank.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (mBindPhoneBtn.isEnabled()) {
						doBindCellPhoneNumber();
					}
				}
				Log.e("CodeEtOnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});

		// This assumes arguments were set, as newInstance does. A fragment built without them
		// would throw a NullPointerException here.
		if (getArguments().getBoolean(NEXT, false)) {
			mBindPhoneBtn.setText(getString(
					ResUtils.getStringIdentifier(getActivity(), "hnssn_sdk_login_cellphone_next")));
		} else {
			mBindPhoneBtn
					.setText(getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_bindphone_sumbit_btn")));
		}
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
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke in either field. For example, phone "13800000000" with code ""
		// disables the button, and typing "1" into the code enables it.
		checkSumbitButtonState();
	}

	@Override
	public void onClick(View v) {
		if (v == mSendVerifyCodeBtn) {
			sendPhoneVerifyCode();
			return;
		}
		if (v == mBindPhoneBtn) {
			doBindCellPhoneNumber();
			return;
		}
	}

	/**
	 * Only emptiness after trimming is checked here, so "   " counts as empty. Format checks wait
	 * until submit.
	 */
	private void checkSumbitButtonState() {
		String phoneNumber = mBindPhoneNumberEt.getText().toString().trim();
		String verifyCode = mVerifyCodeEt.getText().toString().trim();
		if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode)) {
			mBindPhoneBtn.setEnabled(true);
		} else {
			mBindPhoneBtn.setEnabled(false);
		}
	}

	/**
	 * The number is checked first for emptiness, then for format with checkCellphone. Either
	 * failure shows a confirm dialog and returns without sending a request.
	 */
	private void sendPhoneVerifyCode() {
		String phoneNumber = mBindPhoneNumberEt.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			String msg = getString(
					ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_telephonenumber"));
			DialogFactory.createConfirmDialog(getActivity(), msg).show();
			return;
		}
		if (!ToolsUtils.checkCellphone(phoneNumber)) {
			String msg = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_phonecurrent"));
			DialogFactory.createConfirmDialog(getActivity(), msg).show();
			return;
		}
		// Re-registers just before sending, so the activity's verify-code listener points at this
		// fragment when the request goes out.
		if (getActivity() instanceof UserLoginActivity) {
			((UserLoginActivity) getActivity()).setOnPhoneVerifyCodeListener(this);
		}
		requestVerifyCode(phoneNumber, VerifyType.PHONE_VERIFY);
	}

	/**
	 * The phone number is checked again instead of trusting the button state, because the button
	 * only tests for non-empty text. The code must also pass checkNumber before anything is sent.
	 */
	private void doBindCellPhoneNumber() {
		String phoneNumber = mBindPhoneNumberEt.getText().toString().trim();
		String verifyCode = mVerifyCodeEt.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			String msg = getString(
					ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_telephonenumber"));
			DialogFactory.createConfirmDialog(getActivity(), msg).show();
			return;
		}
		if (!ToolsUtils.checkCellphone(phoneNumber)) {
			String msg = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_phonecurrent"));
			DialogFactory.createConfirmDialog(getActivity(), msg).show();
			return;
		}

		if (!ToolsUtils.checkNumber(verifyCode)) {
			String msg = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_captcha"));
			DialogFactory.createConfirmDialog(getActivity(), msg).show();
			return;
		}

		// If the host does not implement the listener, submitting does nothing. The last two
		// arguments are passed as null.
		OnRealNameVerifyListener listener = getOnRealNameVerifyListener();
		if (listener != null) {
			listener.doBindOrRealNameVerify(phoneNumber, verifyCode, null, null);
		}
	}

	/**
	 * Returns null when the fragment is detached (instanceof fails on null) or when the host lacks
	 * the interface.
	 */
	private OnRealNameVerifyListener getOnRealNameVerifyListener() {
		FragmentActivity activity = getActivity();
		if (activity instanceof OnRealNameVerifyListener) {
			return (OnRealNameVerifyListener) activity;
		}
		return null;
	}

	/**
	 * Empty TextWatcher callbacks; only onTextChanged is used.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
