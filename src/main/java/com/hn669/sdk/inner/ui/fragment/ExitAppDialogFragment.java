/*
 * Shows an exit confirmation dialog with an advert image, and on confirm shuts the app down. While
 * the view is built, the exit popup settings are read from the SDK's platform config to choose the
 * advert image and where a tap on it leads. The exit runs as two chained main-looper handler
 * messages. Message 0 logs out, destroys the SDK and finishes the host activity, then posts
 * message 1, which kills the process 100 ms later.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.hn669.sdk.inner.WanSDK;
import com.hn669.sdk.inner.params.bean.ConfigInfo;
import com.hn669.sdk.inner.params.bean.ExitPopup;
import com.hn669.sdk.inner.utils.WL;
import com.squareup.picasso.Picasso;

public class ExitAppDialogFragment extends BaseDialogFragment implements View.OnClickListener, Handler.Callback {
	
	private final static String TAG = "ExitAppDialogFragment";
	
	private Button mExitAppConfirmButton;
	private Button mExitAppCancelButton;
	private ImageView mExitAppAdvertView;
	
	private Handler mHandler;
	private ExitPopup mExitPopup;
	
	private int defaultImageId;
	
	/**
	 * 显示当前应用的退出框界面
	 * 
	 * @param manager FragmentManager管理者
	 */
	public static void show(FragmentManager manager) {
		new ExitAppDialogFragment().show(manager, TAG);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Created on the main looper with this fragment as its callback, so handleMessage runs on
		// the UI thread. onClick depends on it, so it must exist before the view can be tapped.
		mHandler = new Handler(Looper.getMainLooper(), this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View currentRootView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_dialog_exit_app"));
		WL.d(TAG, "onCreateView ==========>");
		// Resolved before setAdvertImageUrl runs, which uses this id both as the direct image and
		// as the loading placeholder.
		defaultImageId = getDrawableIdentifier("wan_dialog_advertisement_image");
		mExitAppConfirmButton = (Button) currentRootView.findViewById(getViewIdentifier("dialog_exitapp_confim_btn"));
		mExitAppCancelButton  = (Button) currentRootView.findViewById(getViewIdentifier("dialog_exitapp_cancel_btn"));
		mExitAppAdvertView    = (ImageView) currentRootView.findViewById(getViewIdentifier("dialog_exitapp_content_img"));
		
		// 设置监听点击事件
		mExitAppConfirmButton.setOnClickListener(this);
		mExitAppCancelButton.setOnClickListener(this);
		
		// 添加广告图片点击监听
		mExitAppAdvertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// mExitPopup is assigned further down this method, but taps only arrive after
					// setup, so the popup read here is the configured one. A null popup or an
					// empty url falls back to the fixed default address.
					String jumpUrl = (mExitPopup != null ? mExitPopup.getJumpUrl() : "");
					jumpUrl = TextUtils.isEmpty(jumpUrl) ? "https://www.baidu.com" : jumpUrl;
					ExitAppDialogFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
				} catch (ActivityNotFoundException e) {
					WL.d(TAG, "ActivityNotFoundException: " + e.getLocalizedMessage());
				}
			}
		});
		
		// With no config or no exit popup, no image is set, and the advert view keeps what the
		// layout gives it.
		ConfigInfo config = WanSDK.getInstance().getPlatformConfigInfo();
		if (config != null) {
			mExitPopup = config.getExitPopup();
			if (mExitPopup != null) {
				setAdvertImageUrl(mExitPopup.getImageUrl());
			}
		}
		
		return currentRootView;
	}
	
	/**
	 * Loads the advert image, or shows the default image when the url is empty.
	 * 
	 * @param imageUrl the advert image url
	 */
	private void setAdvertImageUrl(String imageUrl) {
		if (TextUtils.isEmpty(imageUrl)) {
			mExitAppAdvertView.setImageResource(defaultImageId);
		} else {
			// fit() scales the download to the view bounds, and the default image shows until
			// loading finishes.
			Picasso.with(getContext()).load(imageUrl).fit().placeholder(defaultImageId).into(mExitAppAdvertView);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Confirm Button schedules the app exit, 
		// both buttons dismiss current dialog view.
		if (mExitAppConfirmButton == v) {
			// Clearing message 0 first means repeated confirm taps still schedule only one exit.
			// The 150 ms delay lets dismiss() run before teardown, so the message carries the
			// host activity, which the dismissed fragment no longer has.
			mHandler.removeMessages(0);
			mHandler.sendMessageDelayed(mHandler.obtainMessage(0, getActivity()), 150L);
		}
		dismiss();
	}
	
	/* (non-Javadoc)
	 * @see Handler.Callback#handleMessage(Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Only what values 0 and 1 are posted. Any value other than 0 falls to the process kill.
		switch(msg.what) {
		case 0:
			WanSDK.getInstance().logout();
			WanSDK.getInstance().destroy();
			// The activity captured when confirm was tapped. It is null if the fragment had no
			// activity at that moment, and then the finish is skipped.
			Activity activity = (Activity) msg.obj;
			if (activity != null) {
				activity.finish();
			}
			// Clearing a pending kill first means only one kill is ever queued.
			mHandler.removeMessages(1);
			mHandler.sendEmptyMessageDelayed(1, 100L);
			break;
		default:
			// Kills the whole application process. 
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		return true;
	}
	
}
