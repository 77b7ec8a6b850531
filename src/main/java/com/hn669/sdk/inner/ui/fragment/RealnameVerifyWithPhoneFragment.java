/*
 * Collects a real name, identity card number, phone number and SMS code, asks the host activity
 * for a code, and hands all four values to the host activity for real-name verification. The
 * countdown, the filling of the code field and the request plumbing come from PhoneVerifyFragment.
 * This class supplies the send button and code field, and registers itself as the
 * OnPhoneVerifyCodeListener of a UserLoginActivity host. All four fields share one TextWatcher,
 * which enables submit only when each field holds text after trimming. Sending a code and
 * submitting both validate first and show a confirm dialog at the first failure.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.app.Activity;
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

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.params.bean.VerifyType;
import com.hn669.sdk.inner.ui.activity.UserLoginActivity;
import com.hn669.sdk.inner.ui.fragment.LoginBindDialogFragment.OnRealNameVerifyListener;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;
import com.hn669.sdk.inner.utils.WL;

public class RealnameVerifyWithPhoneFragment extends PhoneVerifyFragment implements OnClickListener, TextWatcher{
	private EditText mIdentificationNameEt, mIdentificationCardEt;
	private EditText mBindPhoneNumberEt, mVerifyCodeEt;
	/**
	 * mSendVerifyCodeBtn is the view the base class locks during a countdown; its clickable flag
	 * is read here to block resends while a countdown runs.
	 */
	private Button mBindPhoneBtn, mSendVerifyCodeBtn;
	
	/**
	 * Stores args as arguments; this class reads none of them.
	 */
	public static RealnameVerifyWithPhoneFragment newInstance(Bundle args){
		RealnameVerifyWithPhoneFragment fragment = new RealnameVerifyWithPhoneFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		WL.d(".....", "onAttack");
		
		// Registration happens at attach, before any view exists, while the views the base
		// callbacks touch are set only in onCreateView.
		if(activity instanceof UserLoginActivity) {
			((UserLoginActivity)activity).setOnPhoneVerifyCodeListener(this);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(ResUtils.getLayoutIdentifier(getActivity(), "inner_fragment_realname_verify_phone"), null);
		mIdentificationNameEt = (EditText)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(),"activity_bind_identification_name"));
		mIdentificationCardEt = (EditText)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(),"activity_bind_identification_card"));
		
		mBindPhoneBtn = (Button)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(),"activity_bindphone_submit_btn"));
		mBindPhoneNumberEt = (EditText)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_number_et"));
		mVerifyCodeEt = (EditText)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_verify_code_et"));
		mSendVerifyCodeBtn = (Button)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(), "activity_bindphone_send_verify_btn"));
		
		mBindPhoneNumberEt.addTextChangedListener(this);
		mVerifyCodeEt.addTextChangedListener(this);
		
		mSendVerifyCodeBtn.setOnClickListener(this);
		mBindPhoneNumberEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Next on the phone field requests a code only when the send button is clickable,
				// meaning no countdown has locked it; returning false lets the keyboard still move
				// focus on.
				if(actionId == EditorInfo.IME_ACTION_NEXT && getSendVerifyCodeView().isClickable()){
					sendPhoneVerifyCode();
				}
				Log.e("OnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});

		mVerifyCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done on the code field submits under the same enabled-button condition as a tap.
				if(actionId == EditorInfo.IME_ACTION_DONE && mBindPhoneBtn.isEnabled()){
					doBindIdentityCardNumber();
				}
				Log.e("CodeEtOnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});
		
		mBindPhoneBtn.setOnClickListener(this);
		// The name and card fields join the same watcher as the phone and code fields, so one rule
		// covers all four.
		mIdentificationNameEt.addTextChangedListener(this);
		mIdentificationCardEt.addTextChangedListener(this);
		
		return rootView;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		checkSumbitButtonState();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		// The send button and the submit button share this listener, so any view other than the
		// send button counts as submit.
		if(v == mSendVerifyCodeBtn){
			sendPhoneVerifyCode();
		}else{
			doBindIdentityCardNumber();
		}
	}

	/**
	 * Example: with the name, card and phone filled but the code empty, the button stays disabled;
	 * a code put in through onCallbackVerifyCode triggers the watcher via setText and enables it.
	 */
	private void checkSumbitButtonState(){
		String identificationName = mIdentificationNameEt.getText().toString().trim();
		String identificationCard = mIdentificationCardEt.getText().toString().trim();;
		String bindMobileNumber = mBindPhoneNumberEt.getText().toString().trim();
		String phoneVerifyCode = mVerifyCodeEt.getText().toString().trim();
		
		if(TextUtils.isEmpty(identificationName) || TextUtils.isEmpty(identificationCard)
				|| TextUtils.isEmpty(bindMobileNumber) || TextUtils.isEmpty(phoneVerifyCode)){
			mBindPhoneBtn.setEnabled(false);
		}else{
			mBindPhoneBtn.setEnabled(true);
		}
	}
	
	private void doBindIdentityCardNumber(){
		String identificationName = mIdentificationNameEt.getText().toString().trim();
		String identificationCard = mIdentificationCardEt.getText().toString().trim();
		String phoneNumber = mBindPhoneNumberEt.getText().toString().trim();
		String verifyCode = mVerifyCodeEt.getText().toString().trim();
		
		// Validation runs in this order: name, card present, card format, phone present, phone
		// format, then the code must pass ToolsUtils.checkNumber; the first failure shows its
		// message and stops.
		if(TextUtils.isEmpty(identificationName)){
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_input_realname"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return;
		}
		
		if(TextUtils.isEmpty(identificationCard)){
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_idcard_number"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return; 
		}

		if(!ToolsUtils.checkIdentityCardNumber(identificationCard)){
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_idcard_correct"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return; 
		}
		
		if(TextUtils.isEmpty(phoneNumber)) {
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_telephonenumber"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return;
		}
		
		if(!ToolsUtils.checkCellphone(phoneNumber)) {
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_phonecurrent"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return;
		}

		if(!ToolsUtils.checkNumber(verifyCode)){
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_captcha"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return;
		}

		// Phone and code are passed together with the identity data; nothing happens if the
		// activity lacks the listener.
		OnRealNameVerifyListener onRealNameVerifyListener = getOnRealNameVerifyListener();
		if(onRealNameVerifyListener != null){
			onRealNameVerifyListener.doBindOrRealNameVerify(phoneNumber, verifyCode, identificationName, identificationCard);
		}
	}
	
	private OnRealNameVerifyListener getOnRealNameVerifyListener(){
		FragmentActivity activity = getActivity();
		if(activity instanceof OnRealNameVerifyListener){
			return (OnRealNameVerifyListener)activity;
		}
		return null;
	}

	/**
	 * Gives the base class the send button that it locks during a countdown and restores on
	 * cancel.
	 */
	@Override
	protected Button getSendVerifyCodeView() {
		return mSendVerifyCodeBtn;
	}

	/**
	 * The field the base class fills when a code is delivered.
	 */
	@Override
	protected EditText getEditorVerifyCodeView() {
		return mVerifyCodeEt;
	}

	/**
	 * Validates the phone the same way submit does before asking for a code, so an empty or
	 * malformed number never reaches the activity.
	 */
	private void sendPhoneVerifyCode(){
		String phoneNumber = mBindPhoneNumberEt.getText().toString().trim();
		if(TextUtils.isEmpty(phoneNumber)) {
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_telephonenumber"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return;
		}

		if(!ToolsUtils.checkCellphone(phoneNumber)) {
			String message = getString(ResUtils.getStringIdentifier(getActivity(), "hnssn_hint_phonecurrent"));
			DialogFactory.createConfirmDialog(getActivity(), message).show();
			return;
		}

		// Registers again right before each request, so this fragment is the activity's current
		// listener when the request goes out.
		if(getActivity() instanceof UserLoginActivity) {
			((UserLoginActivity)getActivity()).setOnPhoneVerifyCodeListener(this);
		}
		// Only forwards the request; the countdown begins only when onStartCountDownTimer is
		// called.
		requestVerifyCode(phoneNumber, VerifyType.PHONE_VERIFY);
	}
}
