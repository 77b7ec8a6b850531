/*
 * A dialog that offers two certification routes, each shown as a clickable layout. A click on the
 * Alipay layout asks the host activity to start Alipay authorization; any other click asks the
 * host to finish this dialog. The host is found by instanceof checks on getActivity(), guarded by
 * isNullContext. A click does nothing when the host lacks the needed interface.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;

public class CertifiesChooseDialogFragment extends BaseDialogFragment implements OnClickListener {
	private RelativeLayout alipayLayout;
	private RelativeLayout manualLayout;

	/**
	 * The caller's arguments are attached unchanged; this class never reads them.
	 */
	public static final CertifiesChooseDialogFragment newInstance(Bundle arguments) {
		CertifiesChooseDialogFragment fragment = new CertifiesChooseDialogFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base setup runs first. doInflateContentView and the name-based id lookups come from
		// BaseDialogFragment.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = doInflateContentView(inflater, container,
				getLayoutIdentifier("inner_fragment_certifies_choose"));
		alipayLayout = (RelativeLayout) rootView.findViewById(getViewIdentifier("fragment_certifies_alipay"));
		manualLayout = (RelativeLayout) rootView.findViewById(getViewIdentifier("fragment_certifies_shoudong"));

		alipayLayout.setOnClickListener(this);
		manualLayout.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v == alipayLayout) {
			OnAlipayAuthListener alipayAuthListener = getOnAlipayAuthListener();
			if (alipayAuthListener != null) {
				alipayAuthListener.doAlipayAuth();
			}
		} else {
			OnFinishActivityListener finishActivityListener = getOnFinishActivityListener();
			if (finishActivityListener != null) {
				finishActivityListener.doFinishActivity(this);
			}
		}
	}

	private OnAlipayAuthListener getOnAlipayAuthListener() {
		if (!isNullContext()) {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnAlipayAuthListener)
				return (OnAlipayAuthListener) activity;
		}
		return null;
	}

	private OnFinishActivityListener getOnFinishActivityListener() {
		if (!isNullContext()) {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnFinishActivityListener) {
				return (OnFinishActivityListener) activity;
			}
		}
		return null;
	}

	/**
	 * Because this extends OnFinishActivityListener, a host that implements it satisfies both
	 * listener lookups.
	 */
	public interface OnAlipayAuthListener extends OnFinishActivityListener {
		public void doAlipayAuth();
	}

}
