/*
 * Collects a real name and an identity card number and hands them to the host activity for
 * verification. Both fields feed one TextWatcher, which keeps the submit button enabled only while
 * both hold text after trimming. A tap on the button, or the keyboard's done action on the card
 * field, runs doBindIdentityCardNumber. That method checks the name, then whether a card number is
 * present, then the card's format through ToolsUtils. It stops at the first failure with a confirm
 * dialog, and only when all checks pass does it call
 * OnRealNameVerifyListener.doBindOrRealNameVerify, with null for the phone and the code.
 */
package com.hn669.sdk.inner.ui.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.ui.fragment.LoginBindDialogFragment.OnRealNameVerifyListener;
import com.hn669.sdk.inner.ui.view.DialogFactory;
import com.hn669.sdk.inner.utils.ResUtils;
import com.hn669.sdk.inner.utils.ToolsUtils;

public class RealnameVerifyFragment extends Fragment implements OnClickListener, TextWatcher{
	private EditText mIdentificationNameEt, mIdentificationCardEt;
	private Button mBindPhoneBtn;
	
	/**
	 * Stores args as the fragment's arguments; nothing in this class reads them.
	 */
	public static RealnameVerifyFragment newInstance(Bundle args){
		RealnameVerifyFragment fragment = new RealnameVerifyFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		View rootView = inflater.inflate(ResUtils.getLayoutIdentifier(getActivity(), "inner_fragment_realname_verify"), null);
		mIdentificationNameEt = (EditText)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(),"activity_bind_identification_name"));
		mIdentificationCardEt = (EditText)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(),"activity_bind_identification_card"));
		mBindPhoneBtn = (Button)rootView.findViewById(ResUtils.getViewIdentifier(getActivity(),"activity_bindphone_submit_btn"));
		mBindPhoneBtn.setOnClickListener(this);
		mIdentificationNameEt.addTextChangedListener(this);
		mIdentificationCardEt.addTextChangedListener(this);
		mIdentificationCardEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done on the card field submits only while the submit button is enabled, so it
				// follows the same both-fields-filled rule as a tap; returning false leaves the
				// keyboard's own handling of the action in place.
				if(actionId == EditorInfo.IME_ACTION_DONE && mBindPhoneBtn.isEnabled()){
					doBindIdentityCardNumber();	
				}
				Log.e("CodeEtOnKeyListener", actionId + ".." + (event == null));
				return false;
			}
		});
		return rootView;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every edit in either field re-evaluates the button; the other two watcher callbacks are
		// left empty.
		checkSumbitButtonState();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		doBindIdentityCardNumber();
	}

	/**
	 * Example: a name of "  Li " trims to "Li", but a card field holding only spaces trims to
	 * empty, so the button stays disabled until a real character is typed there.
	 */
	private void checkSumbitButtonState(){
		String identificationName = mIdentificationNameEt.getText().toString().trim();
		String identificationCard = mIdentificationCardEt.getText().toString().trim();;
		if(TextUtils.isEmpty(identificationName) || TextUtils.isEmpty(identificationCard)){
			mBindPhoneBtn.setEnabled(false);
		}else{
			mBindPhoneBtn.setEnabled(true);
		}
	}
	
	private void doBindIdentityCardNumber(){
		String identificationName = mIdentificationNameEt.getText().toString().trim();
		String identificationCard = mIdentificationCardEt.getText().toString().trim();

		// Checks run in this order, and the first one that fails shows its message in a confirm
		// dialog and returns, so the user sees one problem at a time.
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
		
		// If the host activity does not implement the listener, input that passed every check is
		// dropped without any message.
		OnRealNameVerifyListener onRealNameVerifyListener = getOnRealNameVerifyListener();
		if(onRealNameVerifyListener != null){
			onRealNameVerifyListener.doBindOrRealNameVerify(null, null, identificationName, identificationCard);
		}
	}
	
	private OnRealNameVerifyListener getOnRealNameVerifyListener(){
		FragmentActivity activity = getActivity();
		if(activity instanceof OnRealNameVerifyListener){
			return (OnRealNameVerifyListener)activity;
		}
		return null;
	}
}
