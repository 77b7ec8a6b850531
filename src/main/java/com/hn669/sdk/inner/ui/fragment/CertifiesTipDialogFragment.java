/*
 * A dialog that shows a certification notice with one confirm button. The button asks the host
 * activity, through OnFinishActivityListener, to finish the dialog. The message depends on the
 * arguments: a "goods" key selects one text, while a missing key or null arguments selects the
 * guest text.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;

public class CertifiesTipDialogFragment extends BaseDialogFragment implements OnClickListener {
	private Button mConfirmEvent;
	private TextView mMessageContent;

	public static final CertifiesTipDialogFragment newInstance(Bundle arguments) {
		CertifiesTipDialogFragment fragment = new CertifiesTipDialogFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_fragment_certifies_tip"));
		mMessageContent = (TextView) rootView.findViewById(getViewIdentifier("fragment_certifies_tip_message"));
		mConfirmEvent = (Button) rootView.findViewById(getViewIdentifier("fragment_certifies_tip_confirm"));
		mConfirmEvent.setOnClickListener(this);
		Bundle arguments = getArguments();
		// Only the key's presence matters; its value is never read. For example, "goods" mapped to
		// null still selects the non-guest message.
		if (arguments != null && arguments.containsKey("goods")) {
			mMessageContent.setText(getStringIdentifier("hnssn_certifies_tip_message"));
		} else {
			mMessageContent.setText(getStringIdentifier("hnssn_certifies_tip_guest_message"));
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		OnFinishActivityListener finishActivityListener = getOnFinishActivityListener();
		if (finishActivityListener != null) {
			finishActivityListener.doFinishActivity(this);
		}
	}

	/**
	 * Returns null when isNullContext reports no context or when the host does not implement the
	 * interface.
	 */
	private OnFinishActivityListener getOnFinishActivityListener() {
		if (!isNullContext()) {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnFinishActivityListener) {
				return (OnFinishActivityListener) activity;
			}
		}
		return null;
	}

}
