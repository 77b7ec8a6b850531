/*
 * Two-page dialog held in an ExViewPager: page 0 binds a phone number and page 1 does real-name
 * verification. A PopupConfig in the arguments, under key "PopupConfig", picks the starting page
 * and whether page 1 shows its close button. An ID-card UI type read from the engine conduits
 * picks which verification fragment fills page 1. A local broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, records whether verification may be dismissed; a close
 * on page 1 is blocked with a toast when it says no. Closing is handed to the host activity
 * through OnRealNameVerifyListener.
 */
package com.hn669.sdk.inner.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.hn669.sdk.inner.core.HttpEngineApi;
import com.hn669.sdk.inner.params.bean.PopupConfig;
import com.hn669.sdk.inner.ui.assist.LoginBindPagerAdapter;
import com.hn669.sdk.inner.ui.assist.OnFinishActivityListener;
import com.hn669.sdk.inner.ui.view.ExViewPager;
import com.hn669.sdk.inner.utils.WL;

import java.util.Arrays;

public class LoginBindDialogFragment extends BaseDialogFragment implements View.OnClickListener {
	
	private final static String TAG = "LoginBindDialogFragment";
	
	private ImageButton mCloseWindowBtn;
	private TextView mTitleTextView;
	private TextView mSubTitleTextView;
	private ExViewPager mExViewPager;
	private LoginBindPagerAdapter mPagerAdapter;
	
	/**
	 * Stays null if onCreate had no context; onClick checks for null before reading it.
	 */
	private ForceRealNameCertifiesBroadcastReceiver mBroadcastReceiver;
	
	public static LoginBindDialogFragment newInstance(Bundle bundle) {
		LoginBindDialogFragment fragment = new LoginBindDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isNullContext()) {
			mBroadcastReceiver = new ForceRealNameCertifiesBroadcastReceiver();
			IntentFilter intentFilter = new IntentFilter("hnssn.intent.action.FORCE_REALNAME_CERTIFIES");
			// Registered in onCreate, before any view exists, so a broadcast sent while the dialog
			// is being built is still caught.
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, intentFilter);
		} else {
			WL.i(TAG, "onCreate ========> Context is null ......");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!isNullContext()) {
			// Unregisters the same instance created in onCreate, using the same local broadcast
			// manager.
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
		} else {
			WL.i(TAG, "onDestroy ========> Context is null ......");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View currentRootView = doInflateContentView(inflater, container, getLayoutIdentifier("inner_activity_bind_phone"));
		mExViewPager        = (ExViewPager) currentRootView.findViewById(getViewIdentifier("activity_bindphone_viewpager"));
		mTitleTextView      = (TextView) currentRootView.findViewById(getViewIdentifier("activity_bindphone_title_name"));
		mSubTitleTextView   = (TextView) currentRootView.findViewById(getViewIdentifier("activity_bindphone_title_subtitle"));
		mCloseWindowBtn     = (ImageButton) currentRootView.findViewById(getViewIdentifier("activity_bindphone_finish_btn"));
		
		mCloseWindowBtn.setOnClickListener(this);
		mExViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int state) { }
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			
			@Override
			public void onPageSelected(int position) {
				// Position 0 (or below) shows the phone-binding title and clears the subtitle. The
				// close button's visibility is left as page 1 last set it.
				if (position <= 0) {
					mTitleTextView.setText(getStringIdentifier("hnssn_bind_bingphone")); // 绑定手机号
					mSubTitleTextView.setText("");
				} else {
					String idcard = HttpEngineApi.getInstance().getEngineConduits().readIdcardMsg();
					// The stored ID-card text is shown in parentheses; for example, a value abc
					// shows "(abc)", and an empty value shows nothing.
					mSubTitleTextView.setText(TextUtils.isEmpty(idcard) ? "" : ("(" + idcard + ")"));
					mTitleTextView.setText(getStringIdentifier("hnssn_bind_realname_authentication"));  // 实名认证
					
					// 根据弹窗配置决定实名认证页面是否显示关闭按钮
					PopupConfig popupConfig = getPopupConfig();
					// The close button is hidden only when a config exists and disables closing;
					// with no config it stays visible.
					if (popupConfig != null && !popupConfig.isIdcardPopupCloseEnable()) {
						mCloseWindowBtn.setVisibility(View.GONE);
					} else {
						mCloseWindowBtn.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		
		// A UI type of 1 selects RealnameVerifyWithPhoneFragment with a wrap_content pager height.
		// Any other value selects RealnameVerifyFragment.
		boolean switchIdcardUi = (HttpEngineApi.getInstance().getEngineConduits().readIDcardUiType() == 1);
		Fragment[] fragments = null;
		if (switchIdcardUi) {
			// isNextRealNameVerify is read before any adapter is set, so the pager is still at
			// item 0. It therefore yields the config's isIdcardPopup, or true when there is no
			// config.
			fragments = new Fragment[]{
					BindPhoneFragment.newInstance(isNextRealNameVerify()),
					RealnameVerifyWithPhoneFragment.newInstance(getArguments())};
			
			// Set the layout height of view pager by wrap_content in special type.
			ViewGroup.LayoutParams layoutParams = mExViewPager.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mExViewPager.setLayoutParams(layoutParams);
		} else {
			fragments = new Fragment[]{
					BindPhoneFragment.newInstance(isNextRealNameVerify()),
					RealnameVerifyFragment.newInstance(getArguments())};
		}
		// The child fragment manager makes the two pages belong to this fragment rather than to
		// the activity.
		mPagerAdapter = new LoginBindPagerAdapter(getChildFragmentManager(), Arrays.asList(fragments));
		
		mExViewPager.setAdapter(mPagerAdapter);
		
		// Must run after setAdapter, since moving to page 1 needs the pages to exist.
		onInitData();
		
		return currentRootView;
	}
	
	/**
	 * Scrolls with animation; the adapter holds two pages, so item is 0 or 1.
	 */
	public void setCurrentItem(int item) {
		mExViewPager.setCurrentItem(item, true);
	}
	
	/**
	 * Gets the {@code PopupConfig} bind in current Bundle,
	 * which tells whether to prompt phone binding or realname verify.
	 * 
	 * @return PopupConfig, or null if there are no arguments
	 */
	PopupConfig getPopupConfig() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			return arguments.getParcelable("PopupConfig");
		}
		return null;
	}
	
	/**
	 * Judge the current popup view display logic, 
	 * determine if you need to redirect to the phone binding page.
	 */
	private void onInitData() {
		PopupConfig popupConfig = getPopupConfig();
		if (popupConfig != null) {
			// The phone popup takes precedence; only an ID-card popup alone starts on page 1, and
			// every other case starts on page 0.
			if (popupConfig.isPhonePopup()) {
				mExViewPager.setCurrentItem(0, true);
			} else if (popupConfig.isIdcardPopup()) {
				mExViewPager.setCurrentItem(1, true);
			} else {
				mExViewPager.setCurrentItem(0, true);
			}
		} else {
			mExViewPager.setCurrentItem(0, true);
		}
	}
	
	/**
	 * Determine if the current interface jumped to the realname verify view.
	 * 
	 * @return boolean
	 */
	public boolean isNextRealNameVerify() {
		// On page 0 this returns the config's ID-card flag, or true without a config. On any later
		// page it returns false.
		if (mExViewPager.getCurrentItem() <= 0) {
			PopupConfig popupConfig = getPopupConfig();
			return (popupConfig != null) ? popupConfig.isIdcardPopup() : true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == mCloseWindowBtn) {
			// Closing is blocked only on page 1, and only after a broadcast has reported that
			// closing is disabled.
			if (mExViewPager.getCurrentItem() == 1) {
				// Judging  realname verify popup status, that is user is whether if forced to real name
				
				if (mBroadcastReceiver != null && (!mBroadcastReceiver.isIdcardPopupCloseEnable())) {
					Toast.makeText(getContext(), getStringIdentifier("hnssn_certifies_toast_message"), Toast.LENGTH_LONG).show();
					return;
				}
			}
			finishActivity();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WL.d(TAG, "onActivityResult ======> requestCode: " + requestCode);
	}

	
	private void finishActivity() {
		OnRealNameVerifyListener listener = getOnRealNameVerifyListener();
		if (listener != null) {
			listener.doFinishActivity(this);
		}
	}
	
	/**
	 * Retrieve a handle to the {@link OnRealNameVerifyListener} associated with the given context.
	 * 
	 * @return OnRealNameVerifyListener
	 */
	private OnRealNameVerifyListener getOnRealNameVerifyListener() {
		if (isNullContext()) {
			return null;
		} else {
			FragmentActivity activity = getActivity();
			if (activity instanceof OnRealNameVerifyListener) {
				return (OnRealNameVerifyListener) activity;
			}
		}
		return null;
	}
	
	// Receives whether the realname verify popup may be closed.
	private class ForceRealNameCertifiesBroadcastReceiver extends BroadcastReceiver {
		
		/**
		 * Starts as true, so closing is allowed until a broadcast says otherwise.
		 */
		private boolean isIdcardPopupCloseEnable = true;
		
		public ForceRealNameCertifiesBroadcastReceiver() {
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.hasExtra("isIdcardPopupCloseEnable")) {
				// Only broadcasts that carry the extra change the flag. The default true applies
				// only if the extra is not a boolean.
				isIdcardPopupCloseEnable = intent.getBooleanExtra("isIdcardPopupCloseEnable", true);
				WL.i(TAG, "onReceive ========> Value of the intent is " + isIdcardPopupCloseEnable);
			}
		}
		
		public boolean isIdcardPopupCloseEnable() {
			return isIdcardPopupCloseEnable;
		}
	}
	
	
	/**
	 *  LoginBindDialogFragment 对应的接口回调
	 */
	public interface OnRealNameVerifyListener extends OnFinishActivityListener {
		
		/**
		 * Carries the phone, verify code, name and ID-card values the host needs to bind or
		 * verify.
		 */
		void doBindOrRealNameVerify(String phone, String vertifyCode, String name, String idcard);
		
	}
}
